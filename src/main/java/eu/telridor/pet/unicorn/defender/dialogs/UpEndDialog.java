/*
 * Points the shared end-of-game dialog at the unicorn layout and its counter and button IDs. On
 * request, it passes the player's lifetime statistics to the unicorn achievement unlocker.
 */
package eu.telridor.pet.unicorn.defender.dialogs;

import android.app.Activity;

import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.dialog.EndDialog;
import eu.telridor.defender.game.DefenderGame;
import eu.telridor.defender.memory.DefenderMemory;
import eu.telridor.dutils.tools.Common;
import eu.telridor.pet.unicorn.achievements.Unlocker;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class UpEndDialog extends EndDialog {

	public UpEndDialog(Activity context, DefenderGame game, DefenderMemory memory,
			AudioManager audioManager, Wallet wallet) {
		super(context, game, memory, audioManager, wallet);
	}
	
	protected int getLayoutId() {
		return R.layout.defender_dialog_end;
	}

	/**
	 * Called by UnicornDefender right after the dialog is shown.
	 */
	public void validateAchievements(Activity context) {
		// lifetimeCounts is inherited. When it is null, no achievements are checked.
		if (!Common.isNull(lifetimeCounts)) {
			// Passes the highest level, destroyed enemies, destroyed bosses and created bullets,
			// in that order.
			Unlocker.validateUniDefenderLevelAchievements(
					context,
					lifetimeCounts.getHighestLevel(),
					lifetimeCounts.getDestroyedEnemies(),
					lifetimeCounts.getDestroyedBosses(),
					lifetimeCounts.getCreatedBullets());
		}
	}

	/**
	 * Counter and button IDs that the base dialog looks up in the defender_dialog_end layout.
	 */
	protected int getCounterDestroyed() {
		return R.id.destroyed_counter;
	}

	protected int getCounterBestScore() {
		return R.id.best_score_counter;
	}

	protected int getCounterScore() {
		return R.id.score_counter;
	}

	protected int getCounterRound() {
		return R.id.round_counter;
	}

	protected int getCounterCoins() {
		return R.id.coins_counter;
	}

	protected int getButtonNext() {
		return R.id.button_next;
	}

}
