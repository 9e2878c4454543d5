/*
 * Full-screen, untitled dialog on a transparent background whose layout, back button and contents
 * come from a subclass; constructing it also shows it.
 */
package eu.telridor.defender.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Lists the achievements. It shows itself; the back button closes it.
 */
public abstract class AchievementsDialog extends Dialog {

    /**
     * The constructor calls the abstract methods, so subclass versions run before the subclass's
     * own field initializers and constructor body and must not depend on fields those set.
     */
    public AchievementsDialog(final Activity context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The content must be set before findViewById can find the back button.
        setContentView(getLayoutId());
        findViewById(getBackButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Filled before show(), so the dialog appears with its contents in place.
        fillComponents(context);
        show();
    }

    protected abstract int getLayoutId();

    protected abstract int getBackButtonId();

    protected abstract void fillComponents(Activity context);
}
