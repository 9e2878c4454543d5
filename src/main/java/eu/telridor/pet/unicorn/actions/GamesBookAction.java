/*
 * Opens the games book on the hosting activity. It needs no game attached and does nothing if the
 * activity is not a PetActivity.
 */
package eu.telridor.pet.unicorn.actions;

import android.app.Activity;

import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.activity.PetActivity;

public class GamesBookAction extends UnicornAction {
	private final Activity activity;
	
	public GamesBookAction(final Activity activity, final int iconEnabledResId, final int iconDisabledResId, final boolean isSwitchable) {
		super(iconEnabledResId, iconDisabledResId, isSwitchable);
		this.activity = activity;
	}

	@Override
	public void action() {
		if (activity instanceof PetActivity) {
			PetActivity pa = (PetActivity) activity;
			pa.openGamesBook();
		}
	}
}
