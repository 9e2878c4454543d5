/*
 * Static checks that unlock achievements through AchievementManager from game progress: score,
 * level and counter thresholds, the pet's growth stage, installed companion apps, and how long the
 * pet's hunger, happiness and hygiene have all stayed at 45 or more. Most methods receive the
 * current numbers or a memory object from the caller. validateGoodKeep and validateStadium instead
 * read stored state through MemUni, MemUser and Utils using the application context. Every
 * validate method wraps its checks in a try/catch that prints the stack trace, so an exception
 * skips that method's remaining checks instead of reaching the caller. validateGoodKeep keeps a
 * streak start time in MemUser, which it resets and reads on later calls.
 */
package eu.telridor.pet.unicorn.achievements;

import android.app.Activity;
import android.content.Context;

import eu.telridor.achievements.AchievementManager;
import eu.telridor.dutils.tools.Common;
import eu.telridor.flappydragon.memory.FlappyMem;
import eu.telridor.pet.unicorn.enums.Stadiums;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.memory.capsules.Attributes;
import eu.telridor.pet.unicorn.peteggs.PEMemory;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.thirdparties.analytics.Analytics;
import eu.telridor.thirdparties.analytics.events.PromoInstallationEvent;

/**
 * Holds only static members. Each threshold below is an inclusive lower bound compared with >= in
 * the validate methods.
 */
public class Unlocker {
    /**
     * Returned unchanged by getPath; nothing else in this class reads it.
     */
    private static final String PATH = "up13xx27un33locker";
    /**
     * FLAPPY_BRONZE, SILVER and GOLD are compared with the best score and FLAPPY_TRAVELLER with
     * the total distance. They are declared out of tier order, but each check is independent, so
     * the order does not matter.
     */
    public static final int FLAPPY_BRONZE = 25;
    public static final int FLAPPY_GOLD = 250;
    public static final int FLAPPY_SILVER = 100;
    public static final int FLAPPY_TRAVELLER = 50000;
    /**
     * Compared with the score passed to validateUniRideScores; a score of 30000 passes BRONZE and
     * SILVER only.
     */
    public static final int UNICORN_RIDE_BRONZE = 10000;
    public static final int UNICORN_RIDE_SILVER = 25000;
    public static final int UNICORN_RIDE_GOLD = 50000;
    public static final int UNICORN_RIDE_DIAMOND = 75000;
    /**
     * Compared with the trainer level passed in; a level of 12 passes BRONZE, SILVER and GOLD but
     * not DIAMOND.
     */
    public static final int TRAINER_LEVEL_BRONZE = 4;
    public static final int TRAINER_LEVEL_SILVER = 7;
    public static final int TRAINER_LEVEL_GOLD = 10;
    public static final int TRAINER_LEVEL_DIAMOND = 15;
    /**
     * Defender level tiers, followed by tiers for the count of killed blobs and single thresholds
     * for killed bosses and fireballs.
     */
    public static final int UNICORN_DEFENDER_BRONZE = 5;
    public static final int UNICORN_DEFENDER_SILVER = 10;
    public static final int UNICORN_DEFENDER_GOLD = 50;
    public static final int UNICORN_DEFENDER_DIAMOND = 100;
    public static final int UNICORN_DEFENDER_BLOB_KILLER_BRONZE = 50;
    public static final int UNICORN_DEFENDER_BLOB_KILLER_SILVER = 250;
    public static final int UNICORN_DEFENDER_BLOB_KILLER_GOLD = 1000;
    public static final int UNICORN_DEFENDER_BLOB_KILLER_DIAMOND = 10000;
    public static final int UNICORN_DEFENDER_BLOB_BOSS_MASTER = 250;
    public static final int UNICORN_DEFENDER_FIREBALL_MASTER = 2000;
    /**
     * Each value is compared with one counter from PEMemory: wins, losses, amount won and amount
     * lost.
     */
    public static final int PE_WINS = 50;
    public static final int PE_LOSES = 50;
    public static final int PE_WON_AMOUNT = 10000;
    public static final int PE_LOST_AMOUNT = 10000;
    /**
     * One day in milliseconds, 86,400,000, so it can be compared directly with differences of
     * System.currentTimeMillis values; 7*DAY is 604,800,000.
     */
    public static final long DAY = 1000L*60L*60L*24L;

    public static String getPath() {
        return PATH;
    }

    /**
     * The isCompleted check means unlock is only called while GOOD_START is not yet completed.
     */
    public static void validateGoodStart(Activity activity) {
        try {
            if (!AchievementManager.isCompleted(activity, Achievements.GOOD_START)) {
                AchievementManager.unlock(activity, Achievements.GOOD_START);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs five independent blocks, one per companion app package. Each block is skipped if its
     * achievement is already completed; otherwise, if the package is installed, it unlocks the
     * achievement and registers one PromoInstallationEvent naming that package.
     */
    public static void validatePromotions(Activity activity) {
        try {
            if (!AchievementManager.isCompleted(activity, Achievements.PROMOTION_LJ)) {
                if (Common.isApplicationInstalled(activity, "eu.telridor.laboratory.jewels")) {
                    AchievementManager.unlock(activity, Achievements.PROMOTION_LJ);
                    // The inner try catches both Exception and Error, so a failure while reporting
                    // analytics neither undoes the unlock nor stops the later blocks.
                    try {
                        Analytics.registerEvent(activity, new PromoInstallationEvent("eu.telridor.laboratory.jewels"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (Error er) {
                        er.printStackTrace();
                    }
                }
            }
            // The blocks do not depend on each other, so a missing or already credited app earlier
            // in the method does not affect this one.
            if (!AchievementManager.isCompleted(activity, Achievements.PROMOTION_LANDER)) {
                if (Common.isApplicationInstalled(activity, "eu.telridor.interstellar.lander")) {
                    AchievementManager.unlock(activity, Achievements.PROMOTION_LANDER);
                    try {
                        Analytics.registerEvent(activity, new PromoInstallationEvent("eu.telridor.interstellar.lander"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (Error er) {
                        er.printStackTrace();
                    }
                }
            }
            if (!AchievementManager.isCompleted(activity, Achievements.PROMOTION_RDP)) {
                if (Common.isApplicationInstalled(activity, "eu.telridor.real.dragon.pet")) {
                    AchievementManager.unlock(activity, Achievements.PROMOTION_RDP);
                    try {
                        Analytics.registerEvent(activity, new PromoInstallationEvent("eu.telridor.real.dragon.pet"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (Error er) {
                        er.printStackTrace();
                    }
                }
            }
            if (!AchievementManager.isCompleted(activity, Achievements.PROMOTION_VR_DP)) {
                if (Common.isApplicationInstalled(activity, "eu.telridor.vr.dragon.pet")) {
                    AchievementManager.unlock(activity, Achievements.PROMOTION_VR_DP);
                    try {
                        Analytics.registerEvent(activity, new PromoInstallationEvent("eu.telridor.vr.dragon.pet"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (Error er) {
                        er.printStackTrace();
                    }
                }
            }
            if (!AchievementManager.isCompleted(activity, Achievements.PROMOTION_DP)) {
                if (Common.isApplicationInstalled(activity, "eu.telridor.dragopet")) {
                    AchievementManager.unlock(activity, Achievements.PROMOTION_DP);
                    try {
                        Analytics.registerEvent(activity, new PromoInstallationEvent("eu.telridor.dragopet"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } catch (Error er) {
                        er.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The four ifs are independent, not else-if, so one call unlocks every tier the level reaches,
     * from DIAMOND down to BRONZE.
     */
    public static void validatePetTrainerLevel(Activity activity, int petTrainerLevel) {
        try {
            if (petTrainerLevel >= TRAINER_LEVEL_DIAMOND) {
                AchievementManager.unlock(activity, Achievements.PET_TRAINER_LEVEL_DIAMOND);
            }
            if (petTrainerLevel >= TRAINER_LEVEL_GOLD) {
                AchievementManager.unlock(activity, Achievements.PET_TRAINER_LEVEL_GOLD);
            }
            if (petTrainerLevel >= TRAINER_LEVEL_SILVER) {
                AchievementManager.unlock(activity, Achievements.PET_TRAINER_LEVEL_SILVER);
            }
            if (petTrainerLevel >= TRAINER_LEVEL_BRONZE) {
                AchievementManager.unlock(activity, Achievements.PET_TRAINER_LEVEL_BRONZE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tracks a streak during which all three care stats stay at 45 or more. Any low stat resets
     * the stored start time, and otherwise the elapsed time decides which duration tier unlocks.
     */
    public static void validateGoodKeep(Activity activity) {
        try {
            Context context = activity.getApplicationContext();
            Attributes attributes = MemUni.getAttributes(context);
            boolean is1dUnlocked = AchievementManager.isCompleted(activity, Achievements.UNICORN_GOOD_KEEP_1D);
            boolean is3dUnlocked = AchievementManager.isCompleted(activity, Achievements.UNICORN_GOOD_KEEP_3D);
            boolean is7dUnlocked = AchievementManager.isCompleted(activity, Achievements.UNICORN_GOOD_KEEP_7D);
            // Once all three tiers are completed the method does nothing, so the stored start time
            // is no longer reset or read.
            if (!is1dUnlocked || !is3dUnlocked || !is7dUnlocked) { // if some of achievements is not unlocked yet
                // A single stat below 45 restarts the streak; all three must be at least 45 for
                // time to count.
                if (attributes.hunger < 45 || attributes.happiness < 45 || attributes.hygiene < 45) {
                    MemUser.setAchievementsStatsCurrentTime(context);
                } else {
                    // The difference between now and the stored start is the current streak length
                    // in milliseconds.
                    long startTime = MemUser.getAchievementsStatsCurrentTime(context);
                    long now = System.currentTimeMillis();
                    long diff = now - startTime;
                    // The else-if chain unlocks at most one tier per call: the longest
                    // not-yet-completed tier whose duration is exceeded. With an 8-day streak and
                    // nothing unlocked, this call unlocks 7D; later calls unlock 3D and then 1D,
                    // because 8 days also exceeds those bounds. The comparisons are strict, so a
                    // streak of exactly one day does not yet count.
                    if (diff > 7*DAY && !is7dUnlocked) {
                        AchievementManager.unlock(activity, Achievements.UNICORN_GOOD_KEEP_7D);
                    } else if (diff > 3*DAY && !is3dUnlocked) {
                        AchievementManager.unlock(activity, Achievements.UNICORN_GOOD_KEEP_3D);
                    } else if (diff > DAY && !is1dUnlocked) {
                        AchievementManager.unlock(activity, Achievements.UNICORN_GOOD_KEEP_1D);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same descending, independent tier checks as the trainer level, applied to the score passed
     * in; 60000 unlocks GOLD, SILVER and BRONZE.
     */
    public static void validateUniRideScores(Activity activity, int scores) {
        try {
            if (scores >= UNICORN_RIDE_DIAMOND) {
                AchievementManager.unlock(activity, Achievements.UNICORN_RIDE_DIAMOND);
            }
            if (scores >= UNICORN_RIDE_GOLD) {
                AchievementManager.unlock(activity, Achievements.UNICORN_RIDE_GOLD);
            }
            if (scores >= UNICORN_RIDE_SILVER) {
                AchievementManager.unlock(activity, Achievements.UNICORN_RIDE_SILVER);
            }
            if (scores >= UNICORN_RIDE_BRONZE) {
                AchievementManager.unlock(activity, Achievements.UNICORN_RIDE_BRONZE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the current growth stage and grants the first-teen and first-adult achievements that
     * have not yet been completed.
     */
    public static void validateStadium(Activity activity) {
        try {
            Context context = activity.getApplicationContext();
            Stadiums stadium = Utils.getStadium(context);
            boolean isTeenUnlocked = AchievementManager.isCompleted(activity, Achievements.FIRST_UNICORN_TEEN);
            boolean isAdultUnlocked = AchievementManager.isCompleted(activity, Achievements.FIRST_UNICORN_ADULT);
            // ADULT also satisfies the teen condition, so a pet first seen as ADULT unlocks both
            // achievements in the same call.
            if (!isTeenUnlocked && (stadium == Stadiums.TEEN || stadium == Stadiums.ADULT)) {
                AchievementManager.unlock(activity, Achievements.FIRST_UNICORN_TEEN);
            }
            if (!isAdultUnlocked && stadium == Stadiums.ADULT) {
                AchievementManager.unlock(activity, Achievements.FIRST_UNICORN_ADULT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * All four counts come from the caller, and each one is checked against its own thresholds
     * with no dependency between groups.
     */
    public static void validateUniDefenderLevelAchievements(Activity activity,
                                                            int defenderLevel,
                                                            int killedBlobs,
                                                            int killedBosses,
                                                            int fireballs) {
        try {
            // Tiers are checked in ascending order here, but the ifs are independent, so the same
            // set unlocks in any order; level 20 unlocks BRONZE and SILVER.
            if (defenderLevel >= UNICORN_DEFENDER_BRONZE) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_BRONZE);
            }
            if (defenderLevel >= UNICORN_DEFENDER_SILVER) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_SILVER);
            }
            if (defenderLevel >= UNICORN_DEFENDER_GOLD) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_GOLD);
            }
            if (defenderLevel >= UNICORN_DEFENDER_DIAMOND) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_DIAMOND);
            }
            // A count of 300 killed blobs unlocks BRONZE and SILVER; GOLD needs 1000.
            if (killedBlobs >= UNICORN_DEFENDER_BLOB_KILLER_BRONZE) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_BLOB_KILLER_BRONZE);
            }
            if (killedBlobs >= UNICORN_DEFENDER_BLOB_KILLER_SILVER) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_BLOB_KILLER_SILVER);
            }
            if (killedBlobs >= UNICORN_DEFENDER_BLOB_KILLER_GOLD) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_BLOB_KILLER_GOLD);
            }
            if (killedBlobs >= UNICORN_DEFENDER_BLOB_KILLER_DIAMOND) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_BLOB_KILLER_DIAMOND);
            }
            // Bosses and fireballs each have one threshold, with no tiers.
            if (killedBosses >= UNICORN_DEFENDER_BLOB_BOSS_MASTER) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_BLOB_BOSS_MASTER);
            }
            if (fireballs >= UNICORN_DEFENDER_FIREBALL_MASTER) {
                AchievementManager.unlock(activity, Achievements.UNICORN_DEFENDER_FIREBALL_MASTER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each of the four PEMemory counters is compared with its own threshold, so any combination
     * can unlock in one call.
     */
    public static void validatePetEggsAchievements(Activity activity, PEMemory memory) {
        try {
            if (memory.getWins() >= PE_WINS) {
                AchievementManager.unlock(activity, Achievements.PE_WINS);
            }
            if (memory.getLoses() >= PE_LOSES) {
                AchievementManager.unlock(activity, Achievements.PE_LOSES);
            }
            if (memory.getWonAmount() >= PE_WON_AMOUNT) {
                AchievementManager.unlock(activity, Achievements.PE_WON_AMOUNT);
            }
            if (memory.getLostAmount() >= PE_LOST_AMOUNT) {
                AchievementManager.unlock(activity, Achievements.PE_LOST_AMOUNT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tier checks use the stored best score, not the score of a single run, so a best of 120
     * unlocks BRONZE and SILVER.
     */
    public static void validateFlappyAchievements(Activity activity, FlappyMem mem) {
        try {
            int bestScore = mem.getBestScore();
            if (bestScore >= FLAPPY_BRONZE) {
                AchievementManager.unlock(activity, Achievements.FLAPPY_BRONZE);
            }
            if (bestScore >= FLAPPY_SILVER) {
                AchievementManager.unlock(activity, Achievements.FLAPPY_SILVER);
            }
            if (bestScore >= FLAPPY_GOLD) {
                AchievementManager.unlock(activity, Achievements.FLAPPY_GOLD);
            }
            // Total distance is checked separately from the best score and can unlock TRAVELLER
            // even when no score tier is reached.
            if (mem.getTotalDistance() >= FLAPPY_TRAVELLER) {
                AchievementManager.unlock(activity, Achievements.FLAPPY_TRAVELLER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Error er) {
            er.printStackTrace();
        }
    }


}
