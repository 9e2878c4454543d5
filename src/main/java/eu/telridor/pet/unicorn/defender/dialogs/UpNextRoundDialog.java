/*
 * Adapts the shared between-rounds dialog to the unicorn layout and IDs and gives it a wallet
 * built on the given activity.
 */
package eu.telridor.pet.unicorn.defender.dialogs;

import android.app.Activity;

import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.dialog.NextRoundDialog;
import eu.telridor.defender.game.DefenderGame;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class UpNextRoundDialog extends NextRoundDialog {

	public UpNextRoundDialog(Activity context, DefenderGame game, AudioManager audioManager) {
		super(context, game, audioManager);
	}

	@Override
	protected Wallet getWallet(final Activity context) {
		return new UWallet(context);
	}

	protected int getLayoutId() {
		return R.layout.defender_dialog_next_round;
	}

	/**
	 * View showing the repair cost, next to the repair button below.
	 */
	protected int getCounterRepairCost() {
		return R.id.cost_counter;
	}

	protected int getButtonRepair() {
		return R.id.button_repair;
	}

	protected int getButtonEnd() {
		return R.id.button_end;
	}

	protected int getButtonNextRound() {
		return R.id.button_next_round;
	}

}
