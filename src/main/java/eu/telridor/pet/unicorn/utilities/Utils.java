/*
 * Static helpers for the pet app: a multitouch check, the click sound, starting PetService,
 * wrappers for garbage collection and sleeping that print and swallow their exceptions, and color
 * parsing with a fallback value. The pet part converts between the style and stage enums and one
 * stored key string. getUnicornClassString builds the key. getUnicornType and getStadium each read
 * it through MemUni.getType and compare it against the same literal strings. The three sets of
 * literals must stay in step, because a key that matches nothing falls back to BASIC or BABY
 * without any error.
 */
package eu.telridor.pet.unicorn.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.enums.Stadiums;
import eu.telridor.pet.unicorn.enums.Types;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.service.PetService;

/**
 * Has no fields, so every result depends only on the arguments, the key stored through MemUni and
 * the shared UResources values.
 */
public class Utils {

    /**
     * @return true if multitouch supported
     */
    public static boolean supportsMultitouch(Activity activity) {
        // A null activity gives false instead of a NullPointerException.
        if (activity == null) {
            return false;
        }

        // The answer comes from the PackageManager feature list, which reports whether the device
        // supports basic two-point touch. No touch event is involved.
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    public static void buttonSound() {
        // Plays UResources.soundClick02 with the fixed values 0.8f and 1f and passes
        // UResources.isSound as the last argument, so every click uses the shared sound setting.
        DUtilsSfx.playSound(UResources.soundClick02, 0.8f, 1f, UResources.isSound);
    }

    public static void startPetService(Context context) {
        try {
            // The explicit intent names PetService directly. Any exception from startService is
            // printed and swallowed, such as the IllegalStateException Android throws when a
            // background app starts a service, so callers get no sign that the service did not
            // start.
            Intent intent = new Intent(context, PetService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void collectGarbage() {
        try {
            // System.gc only suggests a collection to the runtime and may do nothing. The catch
            // only prints what is thrown.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sleepThread(long timeout) {
        try {
            // An interrupt ends the sleep early and is only printed. Thread.sleep clears the
            // interrupted flag when it throws, so the caller cannot tell the thread was
            // interrupted.
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void sleepThread(long timeout, int ns) {
        try {
            // Only InterruptedException is caught. A negative timeout, or an ns outside 0 to
            // 999999, throws IllegalArgumentException to the caller.
            Thread.sleep(timeout, ns);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static int parseColor(Context context, int colorID) {
        // The caller gets 666 whenever getString or Color.parseColor throws, for example when the
        // resource text is not in a form Color.parseColor accepts, such as #RRGGBB or a named
        // color.
        int color = 666;

        try {
            // colorID is read as a string resource and its text is parsed. A null context throws
            // NullPointerException here, and the catch below handles that too.
            color = Color.parseColor(context.getString(colorID));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return color;
    }

    //** PET RELATED ********************************************************************************

    public static String getUnicornClassString(Context context, Stadiums stadium, Types type) {
        // Builds the stored pet type key from style and stage, e.g. JUNGLE with TEEN gives
        // "UnicornJungleTeen". Any stage other than BABY or TEEN yields the Adult key. BASIC, or
        // any style without its own case, yields a Basic key. These keys must match the strings
        // checked in getUnicornType and getStadium, or a stored pet reads back as BASIC or BABY. A
        // null type or stadium throws NullPointerException at the switch.
        String result = "";

        // The outer switch picks the style and each inner switch picks the stage. Every path
        // assigns result before its break, so the initial value never reaches the return.
        switch (type) {
            case BASIC:
            default:
                switch (stadium) {
                    case BABY:
                        result = "UnicornBasicBaby";
                        break;
                    case TEEN:
                        result = "UnicornBasicTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornBasicAdult";
                        break;
                }
                break;

            case EMO:
                switch (stadium) {
                    case BABY:
                        result = "UnicornEmoBaby";
                        break;
                    case TEEN:
                        result = "UnicornEmoTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornEmoAdult";
                        break;
                }
                break;

            // ROCKMAN's keys use the word Rock rather than the enum name. getUnicornType and
            // getStadium match this exact spelling.
            case ROCKMAN:
                switch (stadium) {
                    case BABY:
                        result = "UnicornRockBaby";
                        break;
                    case TEEN:
                        result = "UnicornRockTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornRockAdult";
                        break;
                }
                break;

            case HIPSTER:
                switch (stadium) {
                    case BABY:
                        result = "UnicornHipsterBaby";
                        break;
                    case TEEN:
                        result = "UnicornHipsterTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornHipsterAdult";
                        break;
                }
                break;

            case PHILANDERER:
                switch (stadium) {
                    case BABY:
                        result = "UnicornPhilandererBaby";
                        break;
                    case TEEN:
                        result = "UnicornPhilandererTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornPhilandererAdult";
                        break;
                }
                break;

            case SOLDIER:
                switch (stadium) {
                    case BABY:
                        result = "UnicornSoldierBaby";
                        break;
                    case TEEN:
                        result = "UnicornSoldierTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornSoldierAdult";
                        break;
                }
                break;

            case JUNGLE:
                switch (stadium) {
                    case BABY:
                        result = "UnicornJungleBaby";
                        break;
                    case TEEN:
                        result = "UnicornJungleTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornJungleAdult";
                        break;
                }
                break;

            case ZOMBIE:
                switch (stadium) {
                    case BABY:
                        result = "UnicornZombieBaby";
                        break;
                    case TEEN:
                        result = "UnicornZombieTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornZombieAdult";
                        break;
                }
                break;

            case NIGHT:
                switch (stadium) {
                    case BABY:
                        result = "UnicornNightBaby";
                        break;
                    case TEEN:
                        result = "UnicornNightTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornNightAdult";
                        break;
                }
                break;

            case SANTA:
                switch (stadium) {
                    case BABY:
                        result = "UnicornSantaBaby";
                        break;
                    case TEEN:
                        result = "UnicornSantaTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornSantaAdult";
                        break;
                }
                break;

            case SWEET:
                switch (stadium) {
                    case BABY:
                        result = "UnicornSweetBaby";
                        break;
                    case TEEN:
                        result = "UnicornSweetTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornSweetAdult";
                        break;
                }
                break;

            case FIRE:
                switch (stadium) {
                    case BABY:
                        result = "UnicornFireBaby";
                        break;
                    case TEEN:
                        result = "UnicornFireTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornFireAdult";
                        break;
                }
                break;

            case FREAK:
                switch (stadium) {
                    case BABY:
                        result = "UnicornFreakBaby";
                        break;
                    case TEEN:
                        result = "UnicornFreakTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornFreakAdult";
                        break;
                }
                break;

            case STEAMPUNK:
                switch (stadium) {
                    case BABY:
                        result = "UnicornSteampunkBaby";
                        break;
                    case TEEN:
                        result = "UnicornSteampunkTeen";
                        break;
                    case ADULT:
                    default:
                        result = "UnicornSteampunkAdult";
                        break;
                }
                break;
        }

        // Example: stadium TEEN with type ROCKMAN arrives here as UnicornRockTeen, and stadium
        // BABY with type BASIC arrives as UnicornBasicBaby.
        return result;
    }

    /**
     * Finds the style by exact, case-sensitive comparison against the three stage spellings of
     * each non-basic style. Example: a stored UnicornFireTeen returns FIRE. Basic keys have no
     * branch of their own, so they end at BASIC, as do null, empty and unrecognized keys.
     */
    public static Types getUnicornType(Context context) {
        // The key is fetched through MemUni.getType on every call. Nothing is cached in this
        // class.
        String petType = MemUni.getType(context);

        // The null check must come before equals, which would otherwise throw on a null key. The
        // length test sends an empty key straight to BASIC.
        if (petType != null && petType.length() > 0) {
            if (petType.equals("UnicornEmoAdult") || petType.equals("UnicornEmoTeen") || petType.equals("UnicornEmoBaby")) {
                return Types.EMO;
            } else if (petType.equals("UnicornRockAdult") || petType.equals("UnicornRockTeen") || petType.equals("UnicornRockBaby")) {
                return Types.ROCKMAN;
            } else if (petType.equals("UnicornHipsterAdult") || petType.equals("UnicornHipsterTeen") || petType.equals("UnicornHipsterBaby")) {
                return Types.HIPSTER;
            } else if (petType.equals("UnicornPhilandererAdult") || petType.equals("UnicornPhilandererTeen") || petType.equals("UnicornPhilandererBaby")) {
                return Types.PHILANDERER;
            } else if (petType.equals("UnicornSoldierAdult") || petType.equals("UnicornSoldierTeen") || petType.equals("UnicornSoldierBaby")) {
                return Types.SOLDIER;
            } else if (petType.equals("UnicornJungleAdult") || petType.equals("UnicornJungleTeen") || petType.equals("UnicornJungleBaby")) {
                return Types.JUNGLE;
            } else if (petType.equals("UnicornZombieAdult") || petType.equals("UnicornZombieTeen") || petType.equals("UnicornZombieBaby")) {
                return Types.ZOMBIE;
            } else if (petType.equals("UnicornNightAdult") || petType.equals("UnicornNightTeen") || petType.equals("UnicornNightBaby")) {
                return Types.NIGHT;
            } else if (petType.equals("UnicornSantaAdult") || petType.equals("UnicornSantaTeen") || petType.equals("UnicornSantaBaby")) {
                return Types.SANTA;
            } else if (petType.equals("UnicornSweetAdult") || petType.equals("UnicornSweetTeen") || petType.equals("UnicornSweetBaby")) {
                return Types.SWEET;
            } else if (petType.equals("UnicornFireAdult") || petType.equals("UnicornFireTeen") || petType.equals("UnicornFireBaby")) {
                return Types.FIRE;
            } else if (petType.equals("UnicornFreakAdult") || petType.equals("UnicornFreakTeen") || petType.equals("UnicornFreakBaby")) {
                return Types.FREAK;
            } else if (petType.equals("UnicornSteampunkAdult") || petType.equals("UnicornSteampunkTeen") || petType.equals("UnicornSteampunkBaby")) {
                return Types.STEAMPUNK;
            }
        }
        // basic style (default)
        return Types.BASIC;
    }

    /**
     * Finds the growth stage from the same stored key by checking every style's Baby spelling,
     * then Teen, then Adult. Example: UnicornJungleAdult misses the first two groups and returns
     * ADULT.
     */
    public static Stadiums getStadium(Context context) {
        String petType = MemUni.getType(context);

        // A null key counts as BABY. This check also keeps the equals calls below from throwing.
        if (petType == null) {
            return Stadiums.BABY;
        }

        if (petType.equals("UnicornBasicBaby") || petType.equals("UnicornEmoBaby") ||
                petType.equals("UnicornHipsterBaby") || petType.equals("UnicornPhilandererBaby") ||
                petType.equals("UnicornRockBaby") || petType.equals("UnicornSoldierBaby") ||
                petType.equals("UnicornJungleBaby") || petType.equals("UnicornZombieBaby") ||
                petType.equals("UnicornNightBaby") || petType.equals("UnicornSantaBaby") ||
                petType.equals("UnicornSweetBaby") || petType.equals("UnicornFireBaby") || petType.equals("UnicornFreakBaby") ||
                petType.equals("UnicornSteampunkBaby")) {
            return Stadiums.BABY;

        } else if (petType.equals("UnicornBasicTeen") || petType.equals("UnicornEmoTeen") ||
                petType.equals("UnicornHipsterTeen") || petType.equals("UnicornPhilandererTeen") ||
                petType.equals("UnicornRockTeen") || petType.equals("UnicornSoldierTeen") ||
                petType.equals("UnicornJungleTeen") || petType.equals("UnicornZombieTeen") ||
                petType.equals("UnicornNightTeen") || petType.equals("UnicornSantaTeen") ||
                petType.equals("UnicornSweetTeen") || petType.equals("UnicornFireTeen") ||
                petType.equals("UnicornFreakTeen") || petType.equals("UnicornSteampunkTeen")) {
            return Stadiums.TEEN;

        } else if (petType.equals("UnicornBasicAdult") || petType.equals("UnicornEmoAdult") ||
                petType.equals("UnicornHipsterAdult") || petType.equals("UnicornPhilandererAdult") ||
                petType.equals("UnicornRockAdult") || petType.equals("UnicornSoldierAdult") ||
                petType.equals("UnicornJungleAdult") || petType.equals("UnicornZombieAdult") ||
                petType.equals("UnicornNightAdult") || petType.equals("UnicornSantaAdult") ||
                petType.equals("UnicornSweetAdult") || petType.equals("UnicornFireAdult") ||
                petType.equals("UnicornFreakAdult") || petType.equals("UnicornSteampunkAdult")) {
            return Stadiums.ADULT;
        }

        // Empty keys, and keys spelled differently from every literal above, also read as BABY
        // without any error.
        return Stadiums.BABY;
    }
}
