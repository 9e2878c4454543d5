/*
 * Shows one-time install promotions for sibling apps, and the dialogs around them.
 * validatePromotion asks each per-app promotion class, in a fixed order, whether it is due. The
 * first one that is due calls promote, which opens the dialog built here, and the grantReward
 * methods later call openRewardDialog. The promotion classes shown store their counters and flags
 * in the one SharedPreferences file named by PATH_PROMOTION, each under its own keys.
 */
package eu.telridor.pet.unicorn.dialog.promotions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import eu.telridor.Helper;
import eu.telridor.dutils.tools.Common;
import eu.telridor.dutils.tools.Formats;
import eu.telridor.unicornpet.R;

public class Promotion {

    public static final String APP_PACKAGE_EJ_FREE = "eu.telridor.elementaljewels.free";

    public static final String APP_PACKAGE_EJ_PAID = "eu.telridor.elementaljewels";

    public static final String APP_PACKAGE_DRAGON_PET = "eu.telridor.dragopet";

    public static final String APP_PACKAGE_UNICORN_PET = "eu.telridor.unicornpet";

    public static final String APP_PACKAGE_UNICORN_RIDE = "eu.telridor.unicornride";

    public static final String APP_PACKAGE_LANDER = "eu.telridor.interstellar.lander";

    public static final String APP_PACKAGE_LABORATORY_JEWELS = "eu.telridor.laboratory.jewels";

    public static final String APP_PACKAGE_LABORATORY_JEWELS_HD = "eu.telridor.best.laboratory.jewels";

    public static final String APP_PACKAGE_REAL_DRAGON_PET = "eu.telridor.real.dragon.pet";

    public static final String APP_PACKAGE_VR_DRAGON_PET = "eu.telridor.vr.dragon.pet";

    /**
     * This is the SharedPreferences file name that the promotion classes shown open with mode 0,
     * which is private.
     */
    public static final String PATH_PROMOTION = "one_time_xx_aa_2030";

    /**
     * Shows the first promotion that is due, in a fixed order.
     *
     * @return true if a promotion was shown
     */
    public static boolean validatePromotion(Activity activity) {
        // The else-if chain short-circuits. A class's canPromote runs only when every earlier one
        // returned false. In the classes shown, canPromote may also advance that app's launch
        // counter, so the order decides which counters move. The result is whatever promote
        // reports, and that stays true even if the dialog failed, because openPromotionDialog
        // swallows its own exceptions.
        if (VRDragonPetPromotion.canPromote(activity)) {
            return VRDragonPetPromotion.promote(activity);
        } else if( LanderPromotion.canPromote(activity) ) {
            return LanderPromotion.promote(activity);
        } else if( RealDragonPromotion.canPromote(activity) ) {
            return RealDragonPromotion.promote(activity);
        } else if( DragonPetPromotion.canPromote(activity) ) {
            return DragonPetPromotion.promote(activity);
        } else if( LaboratoryPromotion.canPromote(activity) ) {
            return LaboratoryPromotion.promote(activity);
        }
        return false;
    }

    /**
     * Opens the promotion dialog
     */
    public static void openPromotionDialog(final Activity activity, final String applicationPackage, final String imagePath, int coins) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.dialog_promo_installation);
            // Back presses and outside taps cannot close the dialog, so only the two buttons below
            // dismiss it.
            dialog.setCancelable(false);
            dialog.show();
            View buttonClose = dialog.findViewById(R.id.button_close);
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.playButtonFeedback();
                    dialog.dismiss();
                }
            });
            View buttonShow = dialog.findViewById(R.id.button_show);
            buttonShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.playButtonFeedback();
                    // This opens the store page for the promoted package and then dismisses the
                    // dialog; no reward is granted here.
                    Common.openApplicationGooglePlayPage(activity, applicationPackage);
                    dialog.dismiss();
                }
            });
            TextView textValue = (TextView) dialog.findViewById(R.id.reward_value);
            textValue.setText(Formats.formatNumber(coins));
            ImageView image = (ImageView) dialog.findViewById(R.id.promo_image);
            Picasso.with(activity)
                    .load(imagePath)
                    .resizeDimen(R.dimen.promo_mini_logo_width, R.dimen.promo_mini_logo_height)
                    .into(image);
        } catch (Exception exc) {
            // Any failure, such as a missing view, is only logged, so callers cannot tell that no
            // dialog appeared.
            exc.printStackTrace();
        }
    }

    /**
     * Opens the dialog that informs the user about the granted reward.
     */
    public static void openRewardDialog(final Activity activity, final String gameName, int coins) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.promo_dialog_grant_reward);
            dialog.setCancelable(false);
            dialog.show();
            // This button only dismisses the dialog. In the grantReward methods shown, the coins
            // are already added before this dialog opens.
            View buttonClose = dialog.findViewById(R.id.dialog_message_button);
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.playButtonFeedback();
                    dialog.dismiss();
                }
            });
            // updates this dialog
            TextView textName = (TextView) dialog.findViewById(R.id.reward_name);
            textName.setText(gameName);
            TextView textCoins = (TextView) dialog.findViewById(R.id.reward_value);
            textCoins.setText(Formats.formatNumber(coins));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Checks whether the given package is installed.
     */
    public static boolean isAppInstalled(Context context, String applicationPackage) {
        // A null context counts as not installed instead of throwing.
        if (context == null) {
            return false;
        }
        boolean installed = false;
        try {
            PackageManager pm = context.getPackageManager();
            try {
                // Presence is decided by whether this lookup throws NameNotFoundException;
                // GET_ACTIVITIES only requests extra detail.
                pm.getPackageInfo(applicationPackage, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        } catch (Exception exc) {
            // Any other failure leaves installed false, so errors read as not installed.
            exc.printStackTrace();
        }
        return installed;
    }

    public static Uri createPackageUri(String applicationPackage) {
        return Uri.parse("market://details?id=" + applicationPackage);
    }
}
