/*
 * Defines the Unicorn Pet achievement catalogue on top of AchievementsBase. createAchievements
 * reads localized titles and descriptions from the Context and builds each entry through a
 * createAchievement overload. Each result goes to addAchievement, and the int that call returns is
 * stored in a public static field for other code to read. The overload is picked by the trailing
 * arguments: two ints give points and coins, three ints add premiums, and two ints plus a String
 * add a package name. Within an overload, the Type picks PromoAchievement, RepeatableAchievement
 * or plain UniAchievement.
 */
package eu.telridor.pet.unicorn.achievements;

import android.content.Context;

import eu.telridor.achievements.Achievement;
import eu.telridor.achievements.AchievementsBase;
import eu.telridor.achievements.base.Description;
import eu.telridor.achievements.base.Reward;
import eu.telridor.achievements.base.Type;
import eu.telridor.pet.unicorn.achievements.types.PromoAchievement;
import eu.telridor.pet.unicorn.achievements.types.RepeatableAchievement;
import eu.telridor.pet.unicorn.achievements.types.UniAchievement;
import eu.telridor.unicornpet.R;

/**
 * This class is used to define Unicorn Pet achievements, rewards and criteria.
 *
 */
public class Achievements extends AchievementsBase {

    // Promotions
    public static int PROMOTION_LANDER;
    /**
     * Each static int in this class stays 0, the Java default, until createAchievements assigns it
     * from addAchievement. Because the fields are static, a later createAchievements call on any
     * instance overwrites the values for all readers.
     */
    public static int PROMOTION_DP;
    public static int PROMOTION_VR_DP;
    public static int PROMOTION_RDP;
    public static int PROMOTION_LJ;

    // Achievements
    public static int GOOD_START;
    /**
     * The keep fields are the only REPEATABLE entries, so they are the only ones built as
     * RepeatableAchievement.
     */
    public static int UNICORN_GOOD_KEEP_1D;
    public static int UNICORN_GOOD_KEEP_3D;
    public static int UNICORN_GOOD_KEEP_7D;

    // Pet Trainer
    public static int PET_TRAINER_LEVEL_BRONZE;
    public static int PET_TRAINER_LEVEL_SILVER;
    public static int PET_TRAINER_LEVEL_GOLD;
    public static int PET_TRAINER_LEVEL_DIAMOND;

    // Unicorn Ride
    public static int UNICORN_RIDE_BRONZE;
    public static int UNICORN_RIDE_SILVER;
    public static int UNICORN_RIDE_GOLD;
    public static int UNICORN_RIDE_DIAMOND;

    // Unicorn Defender
    public static int UNICORN_DEFENDER_BRONZE;
    public static int UNICORN_DEFENDER_SILVER;
    public static int UNICORN_DEFENDER_GOLD;
    public static int UNICORN_DEFENDER_DIAMOND;
    public static int UNICORN_DEFENDER_BLOB_KILLER_BRONZE;
    public static int UNICORN_DEFENDER_BLOB_KILLER_SILVER;
    public static int UNICORN_DEFENDER_BLOB_KILLER_GOLD;
    public static int UNICORN_DEFENDER_BLOB_KILLER_DIAMOND;
    public static int UNICORN_DEFENDER_BLOB_BOSS_MASTER;
    public static int UNICORN_DEFENDER_FIREBALL_MASTER;

    // Flappy Unicorn
    public static int FLAPPY_BRONZE;
    public static int FLAPPY_SILVER;
    public static int FLAPPY_GOLD;
    public static int FLAPPY_TRAVELLER;

    // Game
    public static int FIRST_UNICORN_TEEN;
    public static int FIRST_UNICORN_ADULT;
    public static int PE_WINS;
    public static int PE_LOSES;
    public static int PE_WON_AMOUNT;
    public static int PE_LOST_AMOUNT;

    /**
     * Passes the context to AchievementsBase and keeps no field of its own. createAchievements
     * receives its own Context argument instead.
     */
    public Achievements(Context context) {
        super(context);
    }

    @Override
    protected Achievement createAchievement(Type type, String id, Description description, Reward reward) {

        return null;
    }

    /**
     * Builds an achievement with points and coins but no premiums reward and no package. The null
     * goes to the String overload below, which drops the premiums argument.
     */
    protected Achievement createAchievement(
            Type type,
            String id,
            String name,
            String description,
            int largeIconId,
            int rewardPoints,
            int rewardCoins) {
        return createAchievement(type, id, name, description, largeIconId, rewardPoints, rewardCoins, null);
    }

    /**
     * With no package argument, the trailing null can only bind to the String parameter of the
     * nine-argument overload. So PROMO entries built here get a null package.
     */
    protected Achievement createAchievement(
            Type type,
            String id,
            String name,
            String description,
            int largeIconId,
            int rewardPoints,
            int rewardCoins,
            int rewardPremiums) {
        // Same as the full overload, but without a package name. Calls that end in three ints
        // (points, coins, premiums) land here.
        return createAchievement(type, id, name, description, largeIconId, rewardPoints, rewardCoins, rewardPremiums, null);
    }

    /**
     * Only PROMO receives applicationPackage. The REPEATABLE and default branches ignore it, so a
     * package passed with any other type is dropped.
     */
    protected Achievement createAchievement(
            Type type,
            String id,
            String name,
            String description,
            int largeIconId,
            int rewardPoints,
            int rewardCoins,
            int rewardPremiums,
            String applicationPackage) {
        // Declared as UniAchievement so all three branches share one variable. This compiles only
        // because PromoAchievement and RepeatableAchievement are assignable to UniAchievement.
        UniAchievement achievement;

        // A switch on an enum reference throws NullPointerException when type is null, so callers
        // must always pass a Type.
        switch (type) {
            case PROMO:
                achievement = new PromoAchievement(
                        id, name, description, largeIconId, rewardPoints, rewardCoins,
                        rewardPremiums, applicationPackage);
                break;
            case REPEATABLE:
                // RepeatableAchievement gets the same reward values as the default branch,
                // including premiums, but no package.
                achievement = new RepeatableAchievement(
                        id, name, description, largeIconId, rewardPoints, rewardCoins,
                        rewardPremiums);
                break;
            default:
                // Every type other than PROMO and REPEATABLE ends here, including ONE_TIME. For
                // example, FIRST_UNICORN_TEEN arrives with 500, 0, 3 and becomes a UniAchievement
                // paying 3 premiums.
                achievement = new UniAchievement(
                        id, name, description, largeIconId, rewardPoints, rewardCoins,
                        rewardPremiums);
        }

        return achievement;
    }

    /**
     * Overload for calls that end in two ints and a String. It gives no premiums reward, and as
     * above the package reaches only PromoAchievement.
     */
    @Override
    protected Achievement createAchievement(
            Type type,
            String id,
            String name,
            String description,
            int largeIconId,
            int rewardPoints,
            int rewardCoins,
            String applicationPackage) {
        // Mirrors the switch in the premiums overload. A type added there must also be added here,
        // or the two paths create different classes for it.
        UniAchievement achievement;

        // As in the premiums overload, a null type throws NullPointerException before any branch
        // runs.
        switch (type) {
            case PROMO:
                // The PromoAchievement constructor without a premiums argument is used. The
                // package is the only thing that separates this from the plain path.
                achievement = new PromoAchievement(
                        id, name, description, largeIconId, rewardPoints, rewardCoins,
                        applicationPackage);
                break;
            case REPEATABLE:
                // The applicationPackage parameter is unused in this branch, so a REPEATABLE entry
                // built with a package keeps no trace of it.
                achievement = new RepeatableAchievement(
                        id, name, description, largeIconId, rewardPoints, rewardCoins);
                break;
            default:
                // ONE_TIME entries with two trailing ints, such as GOOD_START (100 points, 50
                // coins), reach this branch through the plain overload and a null package.
                achievement = new UniAchievement(
                        id, name, description, largeIconId, rewardPoints, rewardCoins);
        }

        return achievement;
    }

    /**
     * Each entry is built and registered in one expression, so every static field receives its
     * value as its own line runs. The shared strings fetched at the top are reused as format
     * arguments in the titles and descriptions further down.
     */
    @Override
    public void createAchievements(Context context) {

        // Games
        String titleDefender = context.getString(R.string.mini_game_title_defender);
        // The defender and ride game titles are fetched once. Each is passed as the last format
        // argument of that game's description strings, not of the titles.
        String titleRider = context.getString(R.string.mini_game_title_rider);

        // Badges
        String bronze = context.getString(R.string.achievement_badge_bronze);
        // The badge words fill the title format of the trainer, rider, defender and destroyer
        // tiers. The flappy tiers instead use the separate R.string.bronze, silver and gold
        // resources as their whole title.
        String silver = context.getString(R.string.achievement_badge_silver);
        String gold = context.getString(R.string.achievement_badge_gold);
        String diamond = context.getString(R.string.achievement_badge_diamond);

        // Day/Days
        String text_day = context.getString(R.string.text_day);
        // The singular or plural word is chosen by hand for each call: text_day goes with the
        // count 1, and text_days with 3 and 7.
        String text_days = context.getString(R.string.text_days);

        // Ending with a String selects the package overload: 1000 points, 2000 coins, and a package
        // name that PromoAchievement receives.
        PROMOTION_RDP = addAchievement(createAchievement(
                Type.PROMO, "ach_prom_rdp",
                context.getString(R.string.achievement_title_rdp),
                context.getString(R.string.achievement_description_rdp),
                R.drawable.icon_rdp, 1000, 2000, "eu.telridor.real.dragon.pet"
        ));

        // Lander pays 1500 coins where the dragon-pet promotions pay 2000. All promos pay 1000
        // points except PROMOTION_DP, which pays 1500.
        PROMOTION_LANDER = addAchievement(createAchievement(
                Type.PROMO, "ach_prom_lander",
                context.getString(R.string.achievement_title_lander),
                context.getString(R.string.achievement_description_lander),
                R.drawable.icon_lander, 1000, 1500, "eu.telridor.interstellar.lander"
        ));

        // Like every promo here, this ends in a String, so the package reaches PromoAchievement
        // and no premiums are given.
        PROMOTION_VR_DP = addAchievement(createAchievement(
                Type.PROMO, "ach_prom_vr_dp",
                context.getString(R.string.achievement_title_vr_dp),
                context.getString(R.string.achievement_description_vr_dp),
                R.drawable.icon_dp_vr, 1000, 2000, "eu.telridor.vr.dragon.pet"
        ));

        // Pays the same as the lander promotion: 1000 points and 1500 coins.
        PROMOTION_LJ = addAchievement(createAchievement(
                Type.PROMO, "ach_prom_lj",
                context.getString(R.string.achievement_title_promo_lj),
                context.getString(R.string.achievement_description_promo_lj),
                R.drawable.icon_lj_free, 1000, 1500, "eu.telridor.laboratory.jewels"
        ));

        // Highest-paying promo: 1500 points and 2000 coins.
        PROMOTION_DP = addAchievement(createAchievement(
                Type.PROMO, "ach_prom_dp",
                context.getString(R.string.achievement_title_dragon_guardian),
                context.getString(R.string.achievement_description_dragon_guardian),
                R.drawable.icon_dp, 1500, 2000, "eu.telridor.dragopet"
        ));

        // Ending with two ints selects the plain overload: 100 points, 50 coins, no premiums, no
        // package.
        GOOD_START = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_good_start",
                context.getString(R.string.achievement_title_good_start),
                context.getString(R.string.achievement_description_good_start),
                R.drawable.icon, 100, 50
        ));

        // Unicorn care achievements
        UNICORN_GOOD_KEEP_1D = addAchievement(createAchievement(
                Type.REPEATABLE, "ach_UNICORN_keep1d",
                context.getString(R.string.achievement_title_good_keep, 1, text_day),
                context.getString(R.string.achievement_description_good_keep, 1, text_day, "25%"),
                R.drawable.icon, 50, 100
        ));

        // The same title and description resources as the one-day entry, with the count 3 and the
        // plural word. Rewards rise from 50/100 to 150/250.
        UNICORN_GOOD_KEEP_3D = addAchievement(createAchievement(
                Type.REPEATABLE, "ach_UNICORN_keep3d",
                context.getString(R.string.achievement_title_good_keep, 3, text_days),
                context.getString(R.string.achievement_description_good_keep, 3, text_days, "25%"),
                R.drawable.icon, 150, 250
        ));

        // Seven days pays 500 points and 500 coins. All three keep entries pass the same literal
        // "25%" into the description format.
        UNICORN_GOOD_KEEP_7D = addAchievement(createAchievement(
                Type.REPEATABLE, "ach_UNICORN_keep7d",
                context.getString(R.string.achievement_title_good_keep, 7, text_days),
                context.getString(R.string.achievement_description_good_keep, 7, text_days, "25%"),
                R.drawable.icon, 500, 500
        ));

        // The three trailing ints mean 500 points, 0 coins and 3 premiums. The teen/adult pair
        // rises to 1000 points and 6 premiums.
        FIRST_UNICORN_TEEN = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_UNICORN_first_teen",
                context.getString(R.string.achievement_title_first_teen),
                context.getString(R.string.achievement_description_first_teen),
                R.drawable.icon, 500, 0, 3
        ));

        // Doubles the teen reward. 1000, 0, 6 selects the premiums overload, so the coins are
        // explicitly zero.
        FIRST_UNICORN_ADULT = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_UNICORN_first_adult",
                context.getString(R.string.achievement_title_first_adult),
                context.getString(R.string.achievement_description_first_adult),
                R.drawable.icon, 1000, 0, 6
        ));

        // Pet Trainer achievements
        PET_TRAINER_LEVEL_BRONZE = addAchievement(createAchievement(Type.ONE_TIME,
                "trainer_level_bronze",
                context.getString(R.string.achievement_title_trainer, bronze),
                context.getString(R.string.achievement_description_trainer_level, Unlocker.TRAINER_LEVEL_BRONZE),
                R.drawable.icon, 250, 1000
        ));

        // The level numbers 4, 7, 10 and 15 come from Unlocker, which compares the trainer level
        // against them.
        PET_TRAINER_LEVEL_SILVER = addAchievement(createAchievement(Type.ONE_TIME,
                "trainer_level_silver",
                context.getString(R.string.achievement_title_trainer, silver),
                context.getString(R.string.achievement_description_trainer_level, Unlocker.TRAINER_LEVEL_SILVER),
                R.drawable.icon, 500, 2000
        ));

        // Each trainer tier supplies only its badge word to the shared title format. The
        // description takes the level from Unlocker, so the displayed number follows that
        // constant.
        PET_TRAINER_LEVEL_GOLD = addAchievement(createAchievement(Type.ONE_TIME,
                "trainer_level_gold",
                context.getString(R.string.achievement_title_trainer, gold),
                context.getString(R.string.achievement_description_trainer_level, Unlocker.TRAINER_LEVEL_GOLD),
                R.drawable.icon, 750, 4000
        ));

        // The diamond tier switches to the premiums overload: 1000 points, 0 coins, 10 premiums.
        // The lower tiers pay points and coins only.
        PET_TRAINER_LEVEL_DIAMOND = addAchievement(createAchievement(Type.ONE_TIME,
                "trainer_level_diamond",
                context.getString(R.string.achievement_title_trainer, diamond),
                context.getString(R.string.achievement_description_trainer_level, Unlocker.TRAINER_LEVEL_DIAMOND),
                R.drawable.icon, 1000, 0, 10
        ));

        // Unicorn Ride achievements
        UNICORN_RIDE_BRONZE = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_ur_bronze",
                context.getString(R.string.achievement_title_rider, bronze),
                context.getString(R.string.achievement_description_achieve_score, Unlocker.UNICORN_RIDE_BRONZE, titleRider),
                R.drawable.unicorn_ride, 250, 500
        ));

        // Scores 10000, 25000, 50000 and 75000 are Unlocker's thresholds, so the text and the
        // check change together.
        UNICORN_RIDE_SILVER = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_ur_silver",
                context.getString(R.string.achievement_title_rider, silver),
                context.getString(R.string.achievement_description_achieve_score, Unlocker.UNICORN_RIDE_SILVER, titleRider),
                R.drawable.unicorn_ride, 500, 1000
        ));

        // Gold pays 800 points and 3000 coins through the plain overload. The score in the text is
        // Unlocker.UNICORN_RIDE_GOLD.
        UNICORN_RIDE_GOLD = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_ur_gold",
                context.getString(R.string.achievement_title_rider, gold),
                context.getString(R.string.achievement_description_achieve_score, Unlocker.UNICORN_RIDE_GOLD, titleRider),
                R.drawable.unicorn_ride, 800, 3000
        ));

        // Like the trainer diamond tier, this pays premiums (6) and no coins. The lower ride tiers
        // pay coins.
        UNICORN_RIDE_DIAMOND = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_ur_diamond",
                context.getString(R.string.achievement_title_rider, diamond),
                context.getString(R.string.achievement_description_achieve_score, Unlocker.UNICORN_RIDE_DIAMOND, titleRider),
                R.drawable.unicorn_ride, 1200, 0, 6
        ));

        // Unicorn Defender achievements
        UNICORN_DEFENDER_BRONZE = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_bronze",
                context.getString(R.string.achievement_title_defender, bronze),
                context.getString(R.string.achievement_description_reach_level, Unlocker.UNICORN_DEFENDER_BRONZE, titleDefender),
                R.drawable.unicorn_defender, 200, 250));

        // Defender tiers use the reach-level description, filled with an Unlocker level and the
        // defender title. Silver pays 300 points and 500 coins.
        UNICORN_DEFENDER_SILVER = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_silver",
                context.getString(R.string.achievement_title_defender, silver),
                context.getString(R.string.achievement_description_reach_level, Unlocker.UNICORN_DEFENDER_SILVER, titleDefender),
                R.drawable.unicorn_defender, 300, 500));

        // Gold pays equal points and coins, 1500 each, before the diamond tier switches to
        // premiums.
        UNICORN_DEFENDER_GOLD = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_gold",
                context.getString(R.string.achievement_title_defender, gold),
                context.getString(R.string.achievement_description_reach_level, Unlocker.UNICORN_DEFENDER_GOLD, titleDefender),
                R.drawable.unicorn_defender, 1500, 1500));

        // Level 100 pays 3000 points, 0 coins and 6 premiums. The lower defender tiers pay points
        // and coins.
        UNICORN_DEFENDER_DIAMOND = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_diamond",
                context.getString(R.string.achievement_title_defender, diamond),
                context.getString(R.string.achievement_description_reach_level, Unlocker.UNICORN_DEFENDER_DIAMOND, titleDefender),
                R.drawable.unicorn_defender, 3000, 0, 6));

        // The blob-killer tiers use the destroyer title and the elementals description, with
        // counts 50, 250, 1000 and 10000 taken from Unlocker.
        UNICORN_DEFENDER_BLOB_KILLER_BRONZE = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_bk_bronze",
                context.getString(R.string.achievement_title_destroyer, bronze),
                context.getString(R.string.achievement_description_destroy_elementals, Unlocker.UNICORN_DEFENDER_BLOB_KILLER_BRONZE, titleDefender),
                R.drawable.unicorn_defender, 150, 200));

        // Silver doubles bronze's coins, 200 to 400, while points go from 150 to 200.
        UNICORN_DEFENDER_BLOB_KILLER_SILVER = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_bk_silver",
                context.getString(R.string.achievement_title_destroyer, silver),
                context.getString(R.string.achievement_description_destroy_elementals, Unlocker.UNICORN_DEFENDER_BLOB_KILLER_SILVER, titleDefender),
                R.drawable.unicorn_defender, 200, 400));

        // Gold pays 500 points and 800 coins. Unlike the other defender tracks, the blob-killer
        // diamond tier below stays on points and coins.
        UNICORN_DEFENDER_BLOB_KILLER_GOLD = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_bk_gold",
                context.getString(R.string.achievement_title_destroyer, gold),
                context.getString(R.string.achievement_description_destroy_elementals, Unlocker.UNICORN_DEFENDER_BLOB_KILLER_GOLD, titleDefender),
                R.drawable.unicorn_defender, 500, 800));

        // No premiums at the top of this track: 1000 points and 2000 coins through the two-int
        // overload.
        UNICORN_DEFENDER_BLOB_KILLER_DIAMOND = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_bk_diamond",
                context.getString(R.string.achievement_title_destroyer, diamond),
                context.getString(R.string.achievement_description_destroy_elementals, Unlocker.UNICORN_DEFENDER_BLOB_KILLER_DIAMOND, titleDefender),
                R.drawable.unicorn_defender, 1000, 2000));

        // The title takes no badge argument. The description uses the bosses text with Unlocker's
        // boss count and the defender title.
        UNICORN_DEFENDER_BLOB_BOSS_MASTER = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_boss_master",
                context.getString(R.string.achievement_title_elementals_boss_master),
                context.getString(R.string.achievement_description_destroy_bosses, Unlocker.UNICORN_DEFENDER_BLOB_BOSS_MASTER, titleDefender),
                R.drawable.unicorn_defender, 1500, 1500));

        // The title resource is the energy-ball one and the description resource the sparkle-balls
        // one, both for the same entry. It pays 1000 points and 1000 coins.
        UNICORN_DEFENDER_FIREBALL_MASTER = addAchievement(createAchievement(Type.ONE_TIME,
                "ach_ud_fireball_master",
                context.getString(R.string.achievement_title_energy_ball_master),
                context.getString(R.string.achievement_description_sparkle_balls, Unlocker.UNICORN_DEFENDER_FIREBALL_MASTER, titleDefender),
                R.drawable.unicorn_defender, 1000, 1000));

        // Flappy Unicorn
        FLAPPY_BRONZE = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_fu_bronze",
                context.getString(R.string.bronze),
                context.getString(R.string.reach_score_in, Unlocker.FLAPPY_BRONZE, context.getString(R.string.title_flappy_game)),
                R.drawable.icon_flappy_game, 500, 0, 2
        ));

        // Titles are the bare badge strings rather than a game-specific title. Each flappy tier
        // pays points plus premiums: 500/2, 750/3, 1000/5.
        FLAPPY_SILVER = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_fu_silver",
                context.getString(R.string.silver),
                context.getString(R.string.reach_score_in, Unlocker.FLAPPY_SILVER, context.getString(R.string.title_flappy_game)),
                R.drawable.icon_flappy_game, 750, 0, 3
        ));

        // Same pattern as the other flappy tiers: the score comes from Unlocker and the game title
        // is fetched inline rather than cached like the defender and ride titles.
        FLAPPY_GOLD = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_fu_gold",
                context.getString(R.string.gold),
                context.getString(R.string.reach_score_in, Unlocker.FLAPPY_GOLD, context.getString(R.string.title_flappy_game)),
                R.drawable.icon_flappy_game, 1000, 0, 5
        ));

        // Unlike the other flappy tiers, this one pays 1000 points and 2000 coins with no premiums.
        // The distance 50000 is Unlocker's threshold.
        FLAPPY_TRAVELLER = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_fu_traveller",
                context.getString(R.string.achievement_title_flappy_traveller),
                context.getString(R.string.achievement_description_flappy_traveller, Unlocker.FLAPPY_TRAVELLER),
                R.drawable.icon_flappy_game, 1000, 2000
        ));

        // Pet Eggs
        PE_WINS = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_pe_wins", "Lucky fellow", "Win 50 times",
                R.drawable.pet_eggs, 500, 500
        ));

        // The Pet Eggs entries use hard-coded English titles and descriptions, not string
        // resources, so they are not localized. The counts in the text are written literally
        // rather than taken from a constant, so a threshold changed elsewhere will not change
        // these words.
        PE_LOSES = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_pe_loses", "Unlucky fellow", "Lose 50 times",
                R.drawable.pet_eggs, 500, 500
        ));

        // Pays 1000 points and 1000 coins, twice the win and loss count entries.
        PE_WON_AMOUNT = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_pe_won_amount", "Great Winner", "Win 10000 PetCoins",
                R.drawable.pet_eggs, 1000, 1000
        ));

        // Mirrors PE_WON_AMOUNT exactly in reward and wording pattern. Being the last call, it is
        // the final static field assigned by createAchievements.
        PE_LOST_AMOUNT = addAchievement(createAchievement(
                Type.ONE_TIME, "ach_pe_lost_amount", "Great Loser", "Lose 10000 PetCoins",
                R.drawable.pet_eggs, 1000, 1000
        ));
    }
}
