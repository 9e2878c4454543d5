/*
 * Starts cleaning through the attached game and passes the action manager along. It stays inert
 * until addGame supplies a non-null game, and a null game never replaces one already set.
 */
package eu.telridor.pet.unicorn.actions;

import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.game.UniGame;

public class RemovePoopsAction extends UnicornAction {
	private UniGame game;
	
	public RemovePoopsAction(final int iconEnabledResId, final int iconDisabledResId, final boolean isSwitchable) {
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
			game.performCleaningAction(manager);
		}
	}
}
