/*
 * Starts drinking through the game when a game is attached and StateManager allows the unicorn to
 * drink, passing the action manager along. Failures are only logged.
 */
package eu.telridor.pet.unicorn.actions;

import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.game.StateManager;
import eu.telridor.pet.unicorn.game.UniGame;

public class DrinkAction extends UnicornAction {
	private UniGame game;
	
	public DrinkAction(final int iconEnabledResId, final int iconDisabledResId, final boolean isSwitchable) {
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
		if (game != null && StateManager.canDrink(game.getUnicorn())) {
			try {
				game.performDrinkingAction(manager);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}
}
