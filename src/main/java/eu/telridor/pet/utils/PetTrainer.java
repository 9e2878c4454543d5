package eu.telridor.pet.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.pet.unicorn.achievements.Unlocker;
import eu.telridor.pet.unicorn.activity.FBActivity;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.thirdparties.analytics.Analytics;
import eu.telridor.thirdparties.analytics.events.TrainerEvent;
import eu.telridor.trainer.Trainer;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

/**
 * Pet trainer that allows player to get levels and rewards based on gained
 * points.
 */
public class PetTrainer implements Trainer {

    /**
     * The three influence caps share one value: a bonus never exceeds 50%, however high the level.
     */
    private static final float INF_FOOD_FACTOR_MAX = 50f;
    private static final float INF_UPGRADES_FACTOR_MAX = 50f;
    private static final float INF_EVOLUTION_FACTOR_MAX = 50f;
    /**
     * Preference keys and PATH locate the saved level, points and restore flag. Changing any of
     * them makes stored progress read back as its default.
     */
    private static final String KEY_LEVEL = "55lvl22pt33xx11";
    private static final String KEY_POINTS = "55pt11ps11xx22";
    private static final int REWARD_COINS_BASE = 500;
    private static final int REWARD_PREMIUM_BASE = 2;
    private static final int LEVEL_BASE = 600;
    /**
     * Each level's limit is LEVEL_BASE * LEVEL_FACTOR * level = 675 * level points, so level 1
     * needs 675 and level 3 needs 2025.
     */
    private static final float LEVEL_FACTOR = 1.125f;
    private static final int INF_FOOD_MIN = 3;
    private static final float INF_FOOD_FACTOR = 1.5f;
    private static final int INF_UPGRADES_MIN = 5;
    private static final float INF_UPGRADES_FACTOR = 1.25f;
    private static final int INF_EVOLUTION_MIN = 2;
    private static final float INF_EVOLUTION_FACTOR = 1.25f;
    private static final String PATH = "55pt22up00xx15";
    private final Activity activity;

    /**
     * Key to define if data has been restored.
     */
    private static final String KEY_RESTORE = "55re66sto77re";

    /**
     * Only the instance getLevel() uses this activity; all other members are static and take their
     * own context.
     */
    public PetTrainer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Updates level and points by adding the given reward points.
     *
     * @param context
     * @param rewardPoints Points to add.
     */
    public synchronized static void update(Activity context, long rewardPoints) {
        // Static synchronized, so concurrent awards lock on the class and cannot interleave their
        // read-sum-write of points and level.
        try {
            // Get points.
            long points = getPoints(context);

            // Get level.
            int level = getLevel(context);

            // Sum new points.
            points += rewardPoints;

            // Get limit level.
            int limit = getLevelLimit(level);

            // The points toast is shown for every award, whether or not the sum causes a level-up.
            sendToast(context, context.getString(R.string.pet_trainer_points_up, PetUtils.formatNumber(rewardPoints)));

            // If points are higher than limit level: level up.
            if (points >= limit) {
                // Find new level.
                Level newLevel = findNewLevel(points, level, limit);

                // Set new level.
                setLevel(context, newLevel.level);

                // Set points (without the exceeding part).
                setPoints(context, newLevel.points);

                // Reward new level.
                int diffLevel = newLevel.level - level;
                // The reward scales with levels gained: jumping from level 2 to 4 grants 1000
                // coins and 4 premium.
                int coins = REWARD_COINS_BASE * diffLevel;
                int premiums = REWARD_PREMIUM_BASE * diffLevel;
                grantReward(context, coins, premiums);

                // Notify.
                try {
                    // Dialog and achievement run in separate try blocks so a failure in one does
                    // not skip the other.
                    newLevelDialog(context, newLevel.level, level);
                } catch (Exception exc1) {
                    exc1.printStackTrace();
                }
                try {
                    validateAchievement(context, newLevel.level);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            } else {
                // Add points.
                addPoints(context, points);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Launch dialog for new level.
     *
     * @param context
     */
    private static void newLevelDialog(final Activity context, final int newLevel, final int oldLevel) {
        // A Dialog needs a thread with a Looper. Looper.prepare gives this new thread one, and
        // Looper.loop then serves its messages until the dialog is dismissed.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Looper.prepare();
                    openNewLevelDialog(context, newLevel, oldLevel);
                    Looper.loop();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        }).start();
    }

    private static void validateAchievement(final Activity context, final int newLevel) {
        // On the UI thread: the reward dialog loads its icon with Picasso, which works only there.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Unlocker.validatePetTrainerLevel(context, newLevel);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        });
    }

    /**
     * Send a message to display toast concerning points up.
     *
     * @param context
     * @param message
     */
    public static void sendToast(final Activity context, final String message) {
        // Callers include worker threads; a Toast needs a Looper, so it is made on the UI thread.
        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The inflated root is cast straight to TextView, so pet_trainer_points must
                    // have a TextView as its root element.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.pet_trainer_points, null);
                    TextView text = (TextView) layout;
                    text.setText(message);
                    Toast toast = new Toast(context);
                    toast.setView(layout);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        });
    }

    /**
     * Create and open dialog for new level.
     *
     * @param context
     */
    private static void openNewLevelDialog(final Activity context, int level, int oldLevel) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.pet_trainer_levelup);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface d) {
                Looper.myLooper().quit();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.BounceDialogAnimation;
        dialog.show();
        // Set dialog button.
        Button button = (Button) dialog.findViewById(R.id.pet_trainer_levelup_ok_button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Set message.
        TextView text = (TextView) dialog.findViewById(R.id.pet_trainer_levelup_message);
        text.setText(context.getString(R.string.pet_trainer_level_new, level));
        TextView textFromLevel = (TextView) dialog.findViewById(R.id.pet_trainer_from_level_message);
        textFromLevel.setText(context.getString(R.string.pet_trainer_from_level, oldLevel));
        // Get reward.
        ViewGroup rewardLayout = (ViewGroup) dialog.findViewById(R.id.pet_trainer_levelup_reward_layout);
        // A layout without the reward container still shows the level text; only the reward views
        // are skipped.
        if (rewardLayout != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rewardCoins = inflater.inflate(R.layout.elem_reward, null);
            View rewardPremium = inflater.inflate(R.layout.elem_reward, null);
            // These show the per-level base amounts, not the coins and premium actually granted
            // for a multi-level jump.
            fillRewardView(rewardCoins, Currency.COINS, REWARD_COINS_BASE);
            fillRewardView(rewardPremium, Currency.PREMIUM, REWARD_PREMIUM_BASE);
            rewardLayout.removeAllViews();
            rewardLayout.addView(rewardCoins);
            rewardLayout.addView(rewardPremium);
        }

        try {
            Analytics.registerEvent(context, new TrainerEvent(level));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Try to share level-up with facebook.
        if (context != null && context instanceof FBActivity) {
            try {
                FBActivity fba = (FBActivity) context;
                fba.publishFeedDialog(dialog.findViewById(R.id.facebookShareButtonLayout), level);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * Grant player with coins and premium currency by adding them to the wallet.
     *
     * @param context
     * @param coins
     * @param premium
     */
    private static void grantReward(Context context, int coins, int premium) {
        try {
            Wallet wallet = new UWallet(context);
            wallet.add(Currency.COINS, coins);
            wallet.add(Currency.PREMIUM, premium);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Fill view with reward information.
     *
     * @param parent
     * @param payment
     * @param value
     */
    private static void fillRewardView(View parent, Currency payment, int value) {
        ImageView image = (ImageView) parent.findViewById(R.id.reward_image);
        TextView text = (TextView) parent.findViewById(R.id.reward_value);
        text.setText(String.valueOf(value));
        // Any currency other than PREMIUM gets the gold coin image.
        switch (payment) {
            case PREMIUM:
                image.setBackgroundResource(R.drawable.coin_premium);
                break;
            default:
                image.setBackgroundResource(R.drawable.coin_gold);
        }
    }

    /**
     * Fill the given layout with the pet trainer data.
     *
     * @param context
     * @param layout
     */
    public static void openPetTrainer(Activity context, ViewGroup layout) {
        try {
            fillLayout(context, layout);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Open the dialog that shows the pet trainer.
     *
     * @param context
     */
    public static void openPetTrainerDialog(Activity context) {
        try {
            // Create dialog.
            Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.pet_trainer);
            dialog.setCancelable(true);
            dialog.show();
            // Get layout ref.
            ViewGroup layout = (ViewGroup) dialog.findViewById(R.id.pet_trainer_layout);
            // Fill layout.
            fillLayout(context, layout);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Reads level and points once and fills level, points, progress bar and the three influence
     * rows from those values.
     */
    private static void fillLayout(final Activity context, final ViewGroup layout) {
        final int level = getLevel(context);
        final int levelLimit = getLevelLimit(level);
        final long points = getPoints(context);
        // Set level text.
        TextView textLevel = (TextView) layout.findViewById(R.id.pet_trainer_level);
        textLevel.setText("" + level);
        // Set points text.
        TextView textPointsCurrent = (TextView) layout.findViewById(R.id.pet_trainer_points_current);
        textPointsCurrent.setText("" + points);
        TextView textPointsMax = (TextView) layout.findViewById(R.id.pet_trainer_points_max);
        textPointsMax.setText("" + levelLimit);
        // Set bar.
        ProgressBar progress = (ProgressBar) layout.findViewById(R.id.progress_bar_pet_trainer);
        progress.setMax(levelLimit);
        // The cast to int is safe only while stored points stay below the level limit, which
        // update and restore keep.
        progress.setProgress((int) points);
        // Set influence on evolution point.
        String textInfEvolutionValue = getInfluenceEvolution(context, level, layout);
        TextView textInfEvolution = (TextView) layout.findViewById(R.id.pet_trainer_influence_evolution);
        textInfEvolution.setText(textInfEvolutionValue);
        // Set influence on food discount.
        String textInfFoodValue = getInfluenceFood(context, level, layout);
        TextView textInfFood = (TextView) layout.findViewById(R.id.pet_trainer_influence_discount_food);
        textInfFood.setText(textInfFoodValue);
        // Set influence on upgrade discount.
        String textInfUpgradesValue = getInfluenceUpgrades(context, level, layout);
        TextView textInfUpgrades = (TextView) layout.findViewById(R.id.pet_trainer_influence_discount_upgrades);
        textInfUpgrades.setText(textInfUpgradesValue);
    }

    /**
     * Method that saves current gained points.
     *
     * @param context
     * @param points
     */
    private static void addPoints(Context context, long points) {
        MultiPref.saveLong(context, getPath(), getPointsKey(), points);
    }

    /**
     * Method that find the new level.
     *
     * @param points Points of new level.
     * @param level Old level.
     * @param limit Old limit.
     *
     * @return New level and level points.
     */
    private static Level findNewLevel(long points, int level, long limit) {
        // The level's limit is truncated here but rounded in getLevelLimit. Both give 675 * level
        // because that product is a whole number.
        long limitNew = (long) (level * LEVEL_BASE * LEVEL_FACTOR);
        // A level of 0 yields 0 here, so the caller's limit (600 from getLevelLimit) is used
        // instead.
        if (limitNew <= 0) {
            limitNew = limit;
        }
        points -= limitNew;
        if (points < 0) {
            points = 0;
        }
        // Example: level 1 with 700 points gives limit 675, leaving 25, so the result is level 2
        // with 25 points.
        int newLevel = level + 1;
        limitNew = (long) (newLevel * LEVEL_BASE * LEVEL_FACTOR);
        // Each further level-up takes the limit of the level that is left. The strict comparison
        // keeps points that exactly equal that limit at the reached level.
        while (points > limitNew) {
            points -= limitNew;
            newLevel++;
            limitNew = (long) (newLevel * LEVEL_BASE * LEVEL_FACTOR);
            if (limitNew <= 0) {
                limitNew = limit;
            }
            if (points < 0) {
                points = 0;
            }
        }
        return new Level(newLevel, points);
    }

    /**
     * Get influence on evolution point. Used for internal computation.
     *
     * @param level
     * @return
     */
    public static float getInfluenceEvolution(int level) {
        // Worked values: level 1 gives 0, level 2 gives 2.5, and level 40 or above hits the 50
        // cap. The text variant below must use the same rule.
        float infEvValue = 0;
        if (level < INF_EVOLUTION_MIN) {
            infEvValue = 0;
        } else {
            infEvValue = level * INF_EVOLUTION_FACTOR;
            if (infEvValue >= INF_EVOLUTION_FACTOR_MAX) {
                infEvValue = INF_EVOLUTION_FACTOR_MAX;
            }
        }
        return infEvValue;
    }

    /**
     * Get influence on evolution point. Used for visualize text.
     *
     * @param context
     * @param level
     * @param layout
     * @return
     */
    private static String getInfluenceEvolution(Context context, int level, ViewGroup layout) {
        ImageView infEvImage = (ImageView) layout.findViewById(R.id.pet_trainer_influence_evolution_image);
        TextView infEv = (TextView) layout.findViewById(R.id.pet_trainer_influence_evolution);
        String textInfEvolutionValue;
        // "0.0%" matches how a zero float prints, so locked and unlocked rows share one format.
        if (level < INF_EVOLUTION_MIN) {
            showLock(context, infEvImage, infEv, INF_EVOLUTION_MIN);
            textInfEvolutionValue = "0.0%";
        } else {
            hideLock(infEvImage, infEv);
            float infEvValue = level * INF_EVOLUTION_FACTOR;
            if (infEvValue >= INF_EVOLUTION_FACTOR_MAX) {
                infEvValue = INF_EVOLUTION_FACTOR_MAX;
            }
            textInfEvolutionValue = "" + infEvValue + "%";
        }
        return textInfEvolutionValue;
    }

    /**
     * Get influence on food discount. Used for internal computation.
     *
     * @param level
     * @return
     */
    public static float getInfluenceFood(int level) {
        // Worked values: below level 3 gives 0, level 3 gives 4.5, and from level 34 (51) it is
        // capped to 50. The text variant repeats this.
        float foodInfValue = 0;
        if (level < INF_FOOD_MIN) {
            foodInfValue = 0;
        } else {
            foodInfValue = level * INF_FOOD_FACTOR;
            if (foodInfValue >= INF_FOOD_FACTOR_MAX) {
                foodInfValue = INF_FOOD_FACTOR_MAX;
            }
        }
        return foodInfValue;
    }

    /**
     * Get influence on food discount. Used for visualize text.
     *
     * @param context
     * @param level
     * @param layout
     * @return
     */
    private static String getInfluenceFood(Context context, int level, ViewGroup layout) {
        ImageView infFoodImage = (ImageView) layout.findViewById(R.id.pet_trainer_influence_discount_food_image);
        TextView infFood = (TextView) layout.findViewById(R.id.pet_trainer_influence_discount_food);
        String textInfFoodValue;
        if (level < INF_FOOD_MIN) {
            showLock(context, infFoodImage, infFood, INF_FOOD_MIN);
            textInfFoodValue = "0.0%";
        } else {
            hideLock(infFoodImage, infFood);
            float foodInfValue = level * INF_FOOD_FACTOR;
            if (foodInfValue >= INF_FOOD_FACTOR_MAX) {
                foodInfValue = INF_FOOD_FACTOR_MAX;
            }
            textInfFoodValue = "" + foodInfValue + "%";
        }
        return textInfFoodValue;
    }

    /**
     * Get influence on upgrade discount. Used for internal computation.
     *
     * @param level
     * @return
     */
    public static float getInfluenceUpgrades(int level) {
        // Worked values: below level 5 gives 0, level 5 gives 6.25, and level 40 or above hits the
        // 50 cap. The text variant repeats this.
        float result = 0;
        if (level < INF_UPGRADES_MIN) {
            result = 0;
        } else {
            result = level * INF_UPGRADES_FACTOR;
            if (result >= INF_UPGRADES_FACTOR_MAX) {
                result = INF_UPGRADES_FACTOR_MAX;
            }
        }
        return result;
    }

    /**
     * Get influence on upgrade discount. Used for visualize text.
     *
     * @param context
     * @param level
     * @param layout
     * @return
     */
    private static String getInfluenceUpgrades(Context context, int level, ViewGroup layout) {
        // Get views.
        ImageView infUpgradesImage = (ImageView) layout.findViewById(R.id.pet_trainer_influence_discount_upgrades_image);
        TextView infUpgrades = (TextView) layout.findViewById(R.id.pet_trainer_influence_discount_upgrades);
        // Compute new value.
        String textInfUpgradesValue;
        if (level < INF_UPGRADES_MIN) {
            showLock(context, infUpgradesImage, infUpgrades, INF_UPGRADES_MIN);
            textInfUpgradesValue = "0.0%";
        } else {
            hideLock(infUpgradesImage, infUpgrades);
            float result = level * INF_UPGRADES_FACTOR;
            if (result >= INF_UPGRADES_FACTOR_MAX) {
                result = INF_UPGRADES_FACTOR_MAX;
            }
            textInfUpgradesValue = "" + result + "%";
        }
        return textInfUpgradesValue;
    }

    /**
     * Method for hiding image and text that shows that a new level is required
     * to use influence bonus point.
     *
     * @param lockImage Lock icon.
     * @param valueText Text of the bonus value.
     */
    private static void hideLock(ImageView lockImage, TextView valueText) {
        // Lock icon and value text are shown alternately, never both; showLock is the inverse.
        lockImage.setVisibility(View.GONE);
        valueText.setVisibility(View.VISIBLE);
    }

    /**
     * Method for showing image and text that shows that a new level is required
     * to use influence bonus point.
     *
     * @param context Context.
     * @param lockImage Lock icon.
     * @param valueText Text of the bonus value.
     * @param minLevel Minimum level required to remove lock to influence bonus.
     */
    private static void showLock(final Context context, ImageView lockImage, TextView valueText, final int minLevel) {
        lockImage.setVisibility(View.VISIBLE);
        // Tapping the lock reports the minimum level needed to unlock this bonus.
        lockImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String message = context.getString(R.string.pet_trainer_required, minLevel);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
        valueText.setVisibility(View.GONE);
    }

    /**
     * Set total points.
     *
     * @param context
     * @param points
     */
    private static void setPoints(Context context, long points) {
        // Writes the same key as addPoints; both replace the stored value rather than adding to
        // it.
        MultiPref.saveLong(context, getPath(), getPointsKey(), points);
    }

    /**
     * Set level.
     *
     * @param context
     * @param level
     */
    private static void setLevel(Context context, int level) {
        MultiPref.saveInt(context, getPath(), getLevelKey(), level);
    }

    /**
     * Get level points.
     *
     * @param context
     * @return
     */
    public static long getPoints(Context context) {
        return MultiPref.readLong(context, getPath(), getPointsKey(), 0);
    }

    /**
     * Get level.
     *
     * @param context
     * @return
     */
    public static int getLevel(Context context) {
        // With no saved level this returns 0, which getLevelLimit maps to a limit of 600.
        return MultiPref.readInt(context, getPath(), getLevelKey(), 0);
    }

    /**
     * Get limit of the selected level.
     *
     * @param level
     * @return Limit of selected level.
     */
    public static int getLevelLimit(int level) {
        // Level 0 or below rounds to 0 or less, so the limit falls back to LEVEL_BASE (600).
        int limit = Math.round(LEVEL_BASE * LEVEL_FACTOR * level);
        if (limit <= 0) {
            limit = LEVEL_BASE;
        }
        return limit;
    }

    /**
     * Get level path.
     *
     * @return
     */
    public static String getPath() {
        return PATH;
    }

    /**
     * Get points key.
     *
     * @return
     */
    private static String getPointsKey() {
        return KEY_POINTS;
    }

    /**
     * Get level key.
     *
     * @return
     */
    private static String getLevelKey() {
        return KEY_LEVEL;
    }

    /**
     * Get restore key.
     *
     * @return
     */
    private static String getRestoreKey() {
        return KEY_RESTORE;
    }

    /**
     * Method to check if trainer data has been already restored.
     *
     * @param context
     *
     * @return If trainer data has been already restored.
     */
    public static boolean isRestored(Context context) {
        return MultiPref.readBoolean(context, getPath(), getRestoreKey(), false);
    }

    /**
     * Restores trainer data once, setting a level based on the pet age in days.
     */
    public static void restorePetTrainer(Context context, boolean hasDragon) {
        // The flag is saved before any data, and also when hasDragon is false, so restoring
        // happens at most once and is never retried.
        if (!isRestored(context)) {
            MultiPref.saveBoolean(context, getPath(), getRestoreKey(), true);
            if (hasDragon) {
                // Divides by the milliseconds in a day (86,400,000) to get whole days. Example: 15
                // days maps to level 3.
                int age = Math.round(MemUni.getAge(context) / (24 * 3600 * 1000));
                if (age < 3) {
                    setRestoredData(context, 1);
                } else if (age < 10) {
                    setRestoredData(context, 2);
                } else if (age < 20) {
                    setRestoredData(context, 3);
                } else if (age < 40) {
                    setRestoredData(context, 4);
                } else if (age < 100) {
                    setRestoredData(context, 5);
                } else if (age < 200) {
                    setRestoredData(context, 6);
                } else if (age < 300) {
                    setRestoredData(context, 7);
                } else {
                    setRestoredData(context, 8);
                }
            }
        }
    }

    /**
     * Set restored data.
     *
     * @param context
     * @param level
     */
    private static void setRestoredData(Context context, int level) {
        setLevel(context, level);
        setPoints(context, getRandomLevelPoints(level));
    }

    /**
     * Randomly get restore points based on given level.
     *
     * @param level The restored level.
     *
     * @return Random points related to the given level.
     */
    private static long getRandomLevelPoints(int level) {
        // Returns a random value in [0, 0.9 * limit), so restored points stay below the limit.
        // Level 3 (limit 2025) gives at most about 1822.
        return Math.round((Math.random() * getLevelLimit(level)) * 0.9f);
    }

    @Override
    public int getLevel() {
        return PetTrainer.getLevel(activity);
    }
}
