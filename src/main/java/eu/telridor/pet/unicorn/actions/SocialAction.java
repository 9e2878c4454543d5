/*
 * Opens SocialActivity from the pet screen when the bar action fires, using one icon for both
 * states.
 */
package eu.telridor.pet.unicorn.actions;

import android.app.Activity;
import android.content.Intent;

import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.activity.SocialActivity;

public class SocialAction extends UnicornAction {
    private final PetActivity activity;

    public SocialAction(final Activity activity, final int ico) {
        super(ico, ico, false);
        // The cast makes construction throw ClassCastException unless the activity passed in is a
        // PetActivity.
        this.activity = (PetActivity) activity;
    }

    @Override
    public void action() {
        activity.startActivity(new Intent(activity, SocialActivity.class));
    }
}
