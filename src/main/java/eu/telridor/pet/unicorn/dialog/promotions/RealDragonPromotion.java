package eu.telridor.pet.unicorn.dialog.promotions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import eu.telridor.dutils.tools.Common;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

public class RealDragonPromotion {

    private static final String PACKAGE = Promotion.APP_PACKAGE_REAL_DRAGON_PET;

    private static final String IMAGE_PATH = "file:///android_asset/gfx/logos/logo_rdp.png";

    public static final String GAME_NAME = "Real Dragon Pet";

    /**
     * Only the promotion dialog shows this value. grantReward adds and displays a literal 2000, so
     * changing this alone changes only the advertised amount.
     */
    public static final int INSTALLATION_REWARD = 2000;

    /**
     * Distinct from KEY_INSTALLATION, so recording the reward does not stop launch counting.
     */
    private static final String KEY_IS_INSTALLED = "KEY_RDP_INSTALLATION";

    // keys for the Promotion
    private static final String KEY_COUNT = "rdpXXXcount001";

    private static final String KEY_INSTALLATION = "rdpXXXins001";

    private static final String KEY_DONTSHOW = "rdpXXXdont001";

    private static final int LAUNCHES_UNTIL_PROMPT = 10;  //launches until the promotion is shown

    /**
     * Returns whether the user was already rewarded.
     *
     * @param context
     */
    public static boolean wasUserRewarded(Context context) {
        // Mode 0 is MODE_PRIVATE. The result is false until setUserRewarded or grantReward has
        // committed the flag.
        SharedPreferences prefs = context.getSharedPreferences(Promotion.PATH_PROMOTION, 0);
        return prefs.getBoolean(KEY_IS_INSTALLED, false);
    }

    /**
     * sets the reward to TRUE
     *
     * @param context
     */
    public static void setUserRewarded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Promotion.PATH_PROMOTION, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_IS_INSTALLED, true);
        editor.commit();
    }

    /**
     * Checks whether the installation reward can be granted.
     *
     * @param context
     */
    public static boolean canGrantReward(Context context) {
        // Any exception while checking counts as "cannot grant".
        boolean canGrantReward = false;
        try {
            canGrantReward = validateReward(context);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return canGrantReward;
    }

    /**
     * Validates if the user has already downloaded the application.
     */
    private static boolean validateReward(Context context) {
        boolean shouldGrant = false;
        SharedPreferences prefs = context.getSharedPreferences(Promotion.PATH_PROMOTION, 0);
        // The reward is granted at most once: the game must be installed and the reward flag still
        // unset.
        if (Common.isApplicationInstalled(context, PACKAGE) && !prefs.getBoolean(KEY_IS_INSTALLED, false)) {
            shouldGrant = true;
        }
        return shouldGrant;
    }

    /**
     * Shows a message dialog to confirm the user about the reward
     * - rewards the user
     * - shows a message to the user
     * - stores into the database the fact, that the user has already a reward.
     *
     * @param activity
     */
    public static boolean grantReward(final Activity activity) {
        // This performs no eligibility check, so callers check canGrantReward first; otherwise
        // 2000 coins are added on every call.
        boolean shouldShow = false;
        try {
            shouldShow = true;
            Context context = activity.getApplicationContext();
            // stores the information
            SharedPreferences prefs = context.getSharedPreferences(Promotion.PATH_PROMOTION, 0);
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                // The flag is committed before the coins are added. If the wallet throws, the
                // reward stays recorded as given and false is returned.
                editor.putBoolean(KEY_IS_INSTALLED, true);
                editor.commit();
            }
            Wallet wallet = new UWallet(context);
            wallet.add(Currency.COINS, 2000);

            Promotion.openRewardDialog(activity, GAME_NAME, 2000);
        } catch (Exception e) {
            e.printStackTrace();
            shouldShow = false;
        }
        return shouldShow;
    }

    /**
     * Can call the promotion dialog
     */
    public static boolean canPromote(Context context) {
        boolean shouldShow = false;
        try {
            // checks if the promotion should be displayed
            shouldShow = validatePromotion(context);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return shouldShow;
    }

    /**
     * Validates if the given context is valid for the promotion and update the calls.
     *
     * @param context
     */
    private static boolean validatePromotion(Context context) {
        boolean showPromotion = false;

        final SharedPreferences prefs = context.getSharedPreferences(Promotion.PATH_PROMOTION, 0);
        SharedPreferences.Editor editor = prefs.edit();

        // if it is installed, then exit
        if (!prefs.getBoolean(KEY_INSTALLATION, false)) {
            // Increment launch counter
            long launch_count = prefs.getLong(KEY_COUNT, 0) + 1;
            editor.putLong(KEY_COUNT, launch_count);

            // Wait at least n launches before opening
            if (launch_count > LAUNCHES_UNTIL_PROMPT) {
                // After promote resets the count and sets KEY_DONTSHOW, the counter climbs back to
                // 10 and from then on every call returns false.
                if (!prefs.getBoolean(KEY_DONTSHOW, false)) {
                    showPromotion = true;
                }
            } else {
                // Counts 1 to 10 are committed. From the 11th call on, the new count is dropped
                // with the uncommitted editor, so the stored value stays 10 and each call computes
                // 11.
                editor.commit();
            }
        }

        return showPromotion;
    }

    /**
     * Shows the promotion dialog and marks the promotion as shown.
     */
    public static boolean promote(Activity activity) {
        boolean shouldShow = false;
        try {
            shouldShow = true;
            // updates the table preferences
            Context context = activity.getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences(Promotion.PATH_PROMOTION, 0);
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                // The state is committed before the dialog opens. If the dialog then fails, the
                // promotion is still not offered again and true is returned.
                editor.putLong(KEY_COUNT, 0);
                editor.putBoolean(KEY_DONTSHOW, true);
                editor.commit();
            }
            // opens the promotion dialog => includes the feedback
            Promotion.openPromotionDialog(activity, PACKAGE, IMAGE_PATH, INSTALLATION_REWARD);
        } catch (Exception e) {
            e.printStackTrace();
            shouldShow = false;
        }
        return shouldShow;
    }

    public static String getImagePath() {
        return IMAGE_PATH;
    }
}
