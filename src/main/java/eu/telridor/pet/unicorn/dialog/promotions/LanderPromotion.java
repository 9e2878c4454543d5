/*
 * Manages a one-time coin reward for having another game's package installed, and a launch-counted
 * prompt to install it. State is kept in a private shared preferences file whose name matches the
 * other promotion classes. canGrantReward is true only while the package is installed and the
 * reward flag is unset; grantReward sets that flag, adds coins and opens the reward dialog.
 * canPromote counts a launch only while the package is missing, and reports a prompt once the
 * count passes the threshold and KEY_DONTSHOW is unset. promote resets the count, sets
 * KEY_DONTSHOW and shows the promotion dialog. The can methods print exceptions and answer false.
 */
package eu.telridor.pet.unicorn.dialog.promotions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import eu.telridor.dutils.tools.Common;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

public class LanderPromotion {

    private static final String IMAGE_PATH = "file:///android_asset/gfx/logos/logo_lander.png";
    private static final String KEY_IS_INSTALLED = "ilXXXisins001";
    private static final String KEY_COUNT = "ilXXXcount001";
    private static final String KEY_DONTSHOW = "ilXXXdont001";
    private static final String KEY_INSTALLATION = "ilXXXins001";
    private static final String PACKAGE = "eu.telridor.interstellar.lander";
    /**
     * Number of counted calls that are committed before a prompt can be reported.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 6;
    /**
     * Coins added by grantReward.
     */
    public static final int INSTALLATION_REWARD = 1500;
    public static final String GAME_NAME = "Interstellar Lander";

    public static boolean wasUserRewarded(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. grantReward and setUserRewarded set this flag, and no
        // code here resets it.
        SharedPreferences prefs = context.getSharedPreferences("one_time_xx_aa_2030", 0);
        return prefs.getBoolean(KEY_IS_INSTALLED, false);
    }

    public static void setUserRewarded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("one_time_xx_aa_2030", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_INSTALLED, true);
        editor.commit();
    }

    public static boolean canGrantReward(Context context) {
        boolean validate = false;

        try {
            validate = validateReward(context);
        } catch (Exception exc) {
            // A thrown exception is printed and yields false, so callers never see it.
            exc.printStackTrace();
        }

        return validate;
    }

    private static boolean validateReward(Context context) {
        boolean grant = false;

        SharedPreferences prefs = context.getSharedPreferences("one_time_xx_aa_2030", 0);

        // The package must be installed and the reward not yet recorded, so each stored
        // preferences file grants the reward at most once.
        if (Common.isApplicationInstalled(context, PACKAGE)) {
            if (!prefs.getBoolean(KEY_IS_INSTALLED, false)) {
                grant = true;
            }
        }

        return grant;
    }

    public static boolean grantReward(Activity activity) {
        boolean result = true;

        try {
            Context context = activity.getApplicationContext();

            SharedPreferences prefs = context.getSharedPreferences("one_time_xx_aa_2030", 0);
            SharedPreferences.Editor editor = prefs.edit();

            if (editor != null) {
                // The flag is committed first, so if adding coins or opening the dialog fails, the
                // reward is still recorded and the method returns false.
                editor.putBoolean(KEY_IS_INSTALLED, true);
                editor.commit();
            }

            Wallet wallet = new UWallet(context);
            wallet.add(Currency.COINS, INSTALLATION_REWARD);
            Promotion.openRewardDialog(activity, GAME_NAME, INSTALLATION_REWARD);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static boolean canPromote(Context context) {
        boolean validate = false;

        try {
            // An installed package skips counting entirely, so the counter only advances while the
            // package is missing.
            if (!Common.isApplicationInstalled(context, PACKAGE)) {
                if (validatePromotion(context)) {
                    validate = true;
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return validate;
    }

    private static boolean validatePromotion(Context context) {
        boolean prompt = false;

        SharedPreferences prefs = context.getSharedPreferences("one_time_xx_aa_2030", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // While the KEY_INSTALLATION flag is set, no launch is counted and no prompt is reported.
        if (!prefs.getBoolean(KEY_INSTALLATION, false)) {
            long launch_count = prefs.getLong(KEY_COUNT, 0) + 1;
            editor.putLong(KEY_COUNT, launch_count);

            // Counts 1 to 6 are committed and return false. On the 7th and later calls the new
            // value is not committed, so the stored count stays 6 and each call computes 7 again.
            // A prompt is reported until KEY_DONTSHOW is set.
            if (launch_count <= LAUNCHES_UNTIL_PROMPT) {
                editor.commit();
            } else {
                if (!prefs.getBoolean(KEY_DONTSHOW, false)) {
                    prompt = true;
                }
            }
        }

        return prompt;
    }

    public static boolean promote(Activity activity) {
        boolean result = true;

        try {
            Context context = activity.getApplicationContext();

            SharedPreferences prefs = context.getSharedPreferences("one_time_xx_aa_2030", 0);
            SharedPreferences.Editor editor = prefs.edit();

            if (editor != null) {
                // Resetting the count and setting KEY_DONTSHOW makes validatePromotion count from
                // 1 again without ever prompting.
                editor.putLong(KEY_COUNT, 0);
                editor.putBoolean(KEY_DONTSHOW, true);
                editor.commit();
            }

            // Any exception from the preferences or the dialog is printed and makes promote return
            // false.
            Promotion.openPromotionDialog(activity, PACKAGE, IMAGE_PATH, INSTALLATION_REWARD);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static String getImagePath() {
        return IMAGE_PATH;
    }
}
