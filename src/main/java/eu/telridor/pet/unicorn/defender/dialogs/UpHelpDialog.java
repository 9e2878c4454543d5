/*
 * Shows the help screen and fills its health and energy bars and counters with fixed sample
 * values.
 */
package eu.telridor.pet.unicorn.defender.dialogs;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.telridor.defender.dialog.HelpDialog;
import eu.telridor.unicornpet.R;

public class UpHelpDialog extends HelpDialog {

	protected ProgressBar barHealth;
    protected ProgressBar barEnergy;
    protected TextView counterHealth;
    protected TextView counterEnergy;

	public UpHelpDialog(Activity context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.defender_layout_help;
	}

    @Override
    protected void initComponents() {
        // The base components are set up first; the extra bars and counters are looked up
        // afterwards.
        super.initComponents();
        barHealth = findViewById(R.id.progress_bar_health);
        barEnergy = findViewById(R.id.progress_bar_energy);
        counterHealth = findViewById(R.id.health_counter);
        counterEnergy = findViewById(R.id.energy_counter);
        // Each view is null-checked, so a help layout without some of these bars or counters still
        // opens.
        if (barHealth != null) {
            barHealth.setMax(100);
            barHealth.setProgress(75);
        }
        if (barEnergy != null) {
            barEnergy.setMax(100);
            barEnergy.setProgress(90);
        }
        if (counterHealth != null) {
            // The text is set on its own and does not follow the bars; health reads 75.5 beside a
            // bar at 75 of 100, and energy reads 91.0 beside a bar at 90.
            counterHealth.setText("75.5");
        }
        if (counterEnergy != null) {
            counterEnergy.setText("91.0");
        }
    }

    @Override
	protected int getBackButtonId() {
		return R.id.button_back;
	}

}
