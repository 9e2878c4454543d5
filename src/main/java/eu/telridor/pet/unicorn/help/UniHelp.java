/*
 * Shows three help dialogs over an Activity and keeps two flags in a SharedPreferences file that
 * decide whether the basic and gesture help appear again. The basic and gesture dialogs first read
 * their flag, which defaults to true, and show nothing when it is false. A tap on the help image
 * moves to the next page or closes the dialog, and a ticked don't-show-again box at close stores
 * false. The extended help shows on every call. Each dialog created replaces the one held in the
 * shared dialogHelp field.
 */
package eu.telridor.pet.unicorn.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import eu.telridor.unicornpet.R;

public class UniHelp {

    /**
     * Name of the preferences file that holds both flags, basic_help and gesture_help.
     */
    private static final String HELP_PATH = "uni_help_01";
    
    private Dialog dialogHelp;
    /**
     * Page of the basic help now shown: 1 is the basic image and 2 the zoom image. It reaches 3
     * only briefly, just before it is reset.
     */
    private int counter = 1;
    
    public void createBasicHelpDialog(final Activity activity) {
        if (canShowBasicHelp(activity)) {
            this.dialogHelp = new Dialog(activity);
            this.dialogHelp.getWindow().setGravity(Gravity.CENTER);
            this.dialogHelp.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.dialogHelp.setContentView(R.layout.layout_help);
            this.dialogHelp.setCancelable(true);
            this.dialogHelp.show();
            // Starts on the first page, also when an earlier dialog was closed with back.
            counter = 1;

            final CheckBox check = (CheckBox) this.dialogHelp.findViewById(R.id.help_check_dont_show_again);
            final LinearLayout helpImg = (LinearLayout) this.dialogHelp.findViewById(R.id.help_drawable);
            helpImg.setBackgroundResource(R.drawable.help_basic);
            helpImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Worked trace: the first tap raises 1 to 2 and swaps in the zoom image. The
                    // second tap raises 2 to 3, dismisses the dialog and resets the page to 1, so
                    // a later dialog starts on page one.
                    counter++;
                    if (counter == 2) {
                        helpImg.setBackgroundResource(R.drawable.help_zoom);
                    }
                    if (counter == 3) {
                        dialogHelp.dismiss();
                        counter = 1;
                        // The box is read only at close, so ticking and unticking it earlier has
                        // no effect. An unticked box leaves the flag true, and the help appears
                        // again next time.
                        if (check.isChecked()) {
                            setBasicHelp(activity, false);
                        }
                    }
                }
            });
        }
    }
    
    public void createCommonHelpDialog(final Activity activity) {
        // Uses a full-screen translucent theme with no title, unlike the other two dialogs, and
        // checks no stored flag before showing.
        this.dialogHelp = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.dialogHelp.getWindow().setGravity(Gravity.CENTER);
        this.dialogHelp.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.dialogHelp.setContentView(R.layout.dialog_help_extended);
        this.dialogHelp.setCancelable(true);
        // Besides back, a touch outside the content also closes it.
        this.dialogHelp.setCanceledOnTouchOutside(true);
        this.dialogHelp.show();
        
        final Button closeButton = (Button) this.dialogHelp.findViewById(R.id.help_extended_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogHelp.dismiss();
            }
        });
    }

    public void createGesturesHelpDialog(final Activity activity) {
        if (canShowGestureHelp(activity)) {
            this.dialogHelp = new Dialog(activity);
            this.dialogHelp.getWindow().setGravity(Gravity.CENTER);
            this.dialogHelp.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.dialogHelp.setContentView(R.layout.layout_help);
            this.dialogHelp.setCancelable(true);
            this.dialogHelp.show();

            final CheckBox check = (CheckBox) this.dialogHelp.findViewById(R.id.help_check_dont_show_again);
            final LinearLayout helpImg = (LinearLayout) this.dialogHelp.findViewById(R.id.help_drawable);
            helpImg.setBackgroundResource(R.drawable.help_gestures);
            // This help has one page only, so the first tap closes the dialog.
            helpImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogHelp.dismiss();
                    if (check.isChecked()) {
                        setGestureHelp(activity, false);
                    }
                }
            });
        }
    }
    
    private boolean canShowBasicHelp(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(HELP_PATH, Context.MODE_MULTI_PROCESS);
        // A missing key yields true, so on a fresh install both help dialogs show until a close
        // with the box ticked stores false.
        return prefs.getBoolean("basic_help", true);
    }
    
    private boolean canShowGestureHelp(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(HELP_PATH, Context.MODE_MULTI_PROCESS);
        return prefs.getBoolean("gesture_help", true);
    }

    private void setBasicHelp(Activity activity, boolean basicHelp) {
        SharedPreferences prefs = activity.getSharedPreferences(HELP_PATH, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("basic_help", basicHelp);
        // commit writes the change to storage before it returns, so a check made right afterwards
        // already sees the new value.
        editor.commit();
    }

    private void setGestureHelp(Activity activity, boolean gestureHelp) {
        SharedPreferences prefs = activity.getSharedPreferences(HELP_PATH, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("gesture_help", gestureHelp);
        // Same synchronous write as setBasicHelp, but for the gesture_help key in the same file.
        editor.commit();
    }

}
