/*
 * Opens the back-button dialog of the pet activity. The same icon serves for both the enabled and
 * disabled states, and the action is not switchable.
 */
package eu.telridor.pet.unicorn.actions;

import android.app.Activity;

import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.dialog.DialogHelper;

public class SettingsAction extends UnicornAction {
	private final PetActivity activity;
	
	public SettingsAction(final Activity activity, final int iconEnabledAndDisabledResId) {
		super(iconEnabledAndDisabledResId, iconEnabledAndDisabledResId, false);
		// Throws ClassCastException at construction if the activity is not a PetActivity.
		this.activity = (PetActivity) activity;
	}

	@Override
	public void action() {
		DialogHelper.openBackButtonDialog(activity);
	}
}
