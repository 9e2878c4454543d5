/*
 * Provides the pre-game menu: its layout and button IDs, and the dialogs for achievements, help
 * and the skill shop. The activity's memory, skill shop and wallet are kept here and handed on to
 * the shop dialog. When a new game is started, openConfirmDialog starts it at once if the saved
 * last round is 2 or lower; otherwise it first asks for confirmation.
 */
package eu.telridor.pet.unicorn.defender.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import eu.telridor.decorator.SkillShop;
import eu.telridor.defender.dialog.InitialDialog;
import eu.telridor.defender.game.DefenderGame;
import eu.telridor.defender.memory.DefenderMemory;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class UpInitialDialog extends InitialDialog {

	private final Wallet wallet;
	private final SkillShop skillShop;

	public UpInitialDialog(final Activity context, final DefenderGame game,
						   final DefenderMemory memory, final SkillShop skillShop,
						   final Wallet wallet) {
		super(context, game, memory);
		this.skillShop = skillShop;
		this.wallet = wallet;
	}

	@Override
	protected void openConfirmDialog(final Activity context, final DefenderGame game) {
		// For example, a saved last round of 2 starts the game at once, while 3 opens the restart
		// confirmation; a null game also goes to the confirmation.
		if (memory.getLastRound() <= 2 && game != null) {
			game.start();
			dismiss();
		} else {
			// Full-screen dialog with a transparent background over the menu; because it is
			// cancelable, back closes it just as the no button does.
			final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setContentView(R.layout.defender_dialog_restart_confirmation);
			dialog.setCancelable(true);
			dialog.show();
			dialog.findViewById(R.id.button_yes).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starts the game, then closes both the confirmation and the menu behind it.
					game.start();
					dialog.dismiss();
					UpInitialDialog.this.dismiss();
				}
			});
			dialog.findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	public void show() {
		super.show();
	}

	protected int getLayoutId() {
		return R.layout.defender_dialog_initial;
	}

	@Override
	protected int getCounterBestScore() {
		return R.id.best_score_value;
	}

	@Override
	protected void openAchievementsDialog(final Activity context) {
		new UpAchievementsDialog(context);
	}

	@Override
	protected void openHelpDialog(final Activity context) {
		new UpHelpDialog(context);
	}

	@Override
	protected void openShopDialog(final Activity context) {
		// Creates and shows a new shop dialog on every call, sharing the same memory, skill shop
		// and wallet.
		new UpShopDialog(context, this.memory, this.skillShop, this.wallet).show();
	}

	@Override
	protected int getButtonAchievements() {
		return R.id.button_achievements;
	}

	@Override
	protected int getButtonContinue() {
		return R.id.button_continue;
	}

	@Override
	protected int getButtonStart() {
		return R.id.button_start;
	}

	@Override
	protected int getButtonShop() {
		return R.id.button_shop;
	}

	@Override
	protected int getButtonHelp() {
		return R.id.button_help;
	}

	@Override
	protected int getButtonEnd() {
		return R.id.button_end;
	}

}
