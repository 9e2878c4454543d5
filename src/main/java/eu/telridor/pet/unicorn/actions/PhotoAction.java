/*
 * Asks the attached game to take a photo. It does nothing until addGame supplies a non-null game,
 * and a later null game never replaces one already set.
 */
package eu.telridor.pet.unicorn.actions;

import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.game.UniGame;

public class PhotoAction extends UnicornAction {
	private UniGame game;
	
	public PhotoAction(final int iconEnabledResId, final int iconDisabledResId, final boolean isSwitchable) {
		super(iconEnabledResId, iconDisabledResId, isSwitchable);
	}

	@Override
	public void addGame(final UniGame aGame) {
		if (aGame != null) {
			this.game = aGame;
		}
	}

	@Override
	public void action() {
		if (game != null) {
			game.makePhotoAction();
		}
	}
}
