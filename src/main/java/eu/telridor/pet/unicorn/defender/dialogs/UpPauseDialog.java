/*
 * Adapts the shared pause dialog to the unicorn pause layout and its resume and end button IDs,
 * adding no behaviour of its own.
 */
package eu.telridor.pet.unicorn.defender.dialogs;

import android.app.Activity;

import eu.telridor.defender.dialog.PauseDialog;
import eu.telridor.defender.game.DefenderGame;
import eu.telridor.unicornpet.R;

public class UpPauseDialog extends PauseDialog {

	public UpPauseDialog(final Activity context, final DefenderGame game) {
		super(context, game);
	}

	protected int getLayoutId() {
		return R.layout.defender_dialog_pause;
	}

	protected int getButtonResume() {
		return R.id.button_resume;
	}

	protected int getButtonEnd() {
		return R.id.button_end;
	}
	
}
