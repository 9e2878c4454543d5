/*
 * Offers the shop choices in a full-screen translucent dialog centred on a transparent background.
 * Tapping the regular shop area starts DecoratorActivity, tapping the black-market area starts
 * BlackMarket, and either tap then closes the dialog; the close button only closes it. Each tap
 * target is looked up in the dialog after setContentView. Any exception while building the dialog
 * is printed and swallowed, so the tap does nothing visible.
 */
package eu.telridor.pet.unicorn.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.activity.BlackMarket;
import eu.telridor.pet.unicorn.activity.DecoratorActivity;
import eu.telridor.unicornpet.R;

public class ShopsAction extends UnicornAction {
    private final Activity activity;

    /**
     * The same icon serves as both enabled and disabled image, and the action is not switchable.
     */
    public ShopsAction(final Activity activity, final int ico) {
        super(ico, ico, false);
        this.activity = activity;
    }

    @Override
    public void action() {
        try {
            final Dialog dialog = new Dialog(
                    activity,
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.getWindow().
                    setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(R.layout.dialog_shops);
            dialog.show();

            // findViewById gives null for an id missing from dialog_shops, and the listener call
            // below would then throw into the catch, after the dialog is already showing.
            final View marketRegular =
                    dialog.findViewById(R.id.market_regular_layout);
            marketRegular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new screen starts first and the dialog closes afterwards; the listener
                    // reaches the dialog because it is a final local.
                    activity.startActivity(
                            new Intent(activity, DecoratorActivity.class));
                    dialog.dismiss();
                }
            });

            final View marketBlack =
                    dialog.findViewById(R.id.market_black_layout);
            marketBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.
                            startActivity(new Intent(activity, BlackMarket.class));
                    dialog.dismiss();
                }
            });

            final View button = dialog.findViewById(R.id.close_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
