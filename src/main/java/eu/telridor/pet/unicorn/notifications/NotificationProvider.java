/*
 * Builds the status-bar notification that shows how the pet is doing, and starts its refresh
 * through a broadcast. updateNotification only sends a broadcast with ACTION_NOTIFICATION to
 * GameReceiver. getProperNotification is the building step: it applies the stored language,
 * reduces a PetStatus to one Warnings value, then turns that value into an icon and into a message
 * chosen by the current unicorn type. The language must be set before any getString call, because
 * every text in the notification comes from resources. The file shares no state between calls
 * apart from the JVM default locale and the resource configuration that changeLang rewrites.
 */
package eu.telridor.pet.unicorn.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import eu.telridor.pet.unicorn.activity.ULoaderActivity;
import eu.telridor.pet.unicorn.enums.Types;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.receiver.GameReceiver;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.unicornpet.R;

import java.util.Locale;

/**
 * Core class which provides notifications for the status of the pet
 */
public class NotificationProvider {
    
    /**
     * Fixed id passed to NotificationManager.notify by NotificationRunnable; posting again under
     * the same id replaces the earlier pet notification instead of stacking a new one.
     */
    public static final int NOTIFICATION_ID = 29051984;

    /**
     * Requests a refresh without building anything here: the broadcast is wrapped in a
     * PendingIntent and fired at once, so the work happens wherever GameReceiver handles
     * ACTION_NOTIFICATION. A null context does nothing.
     */
    public static void updateNotification(Context context) {
        if (context != null) {
            try {
                Intent it = new Intent(context, GameReceiver.class).setAction(GameReceiver.ACTION_NOTIFICATION);
                // Request code 0 together with FLAG_UPDATE_CURRENT makes repeated calls reuse one
                // matching PendingIntent rather than create new ones.
                PendingIntent pit = PendingIntent.getBroadcast(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
                pit.send();
            } catch (Exception ex) {
                // Any failure is printed and swallowed, for example the CanceledException that
                // send can throw, so callers never see an error from this method.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns proper notification { @see Notification } for appropriate status of the pet 
     * @param context Android context 
     * @param pet Pet data 
     * @return { @see Notification } instance to show
     */
    public static Notification getProperNotification(Context context, PetStatus pet) {
        // Runs first so that every later getString resolves in the stored language; if loading or
        // applying the language fails, the current resource locale stays in effect and the
        // notification is still built.
        try {
            changeLang(context, MemGame.loadLanguage(context));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The warning is computed once and then drives both the icon and the text, so the two
        // always match even when getWarning picks at random.
        Warnings warnings = getWarning(context, pet);
        // Tapping the notification opens the loader activity through this PendingIntent; request
        // code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each refresh.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, getNotificationIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(getIcon(context, warnings));
        builder.setContentText(getDescription(context, warnings));
        builder.setContentIntent(contentIntent);
        // The title is always the game name, whatever the warning; only the icon and the content
        // text change.
        builder.setContentTitle(context.getString(R.string.game_name));
        
        return builder.getNotification();
    }

    /**
     * Returns { @see Intent } to be opened when the notification is clicked 
     * @param context Android context
     * @return Intent to open
     */
    private static Intent getNotificationIntent(Context context) {
        // Builds a launcher-style intent, with ACTION_MAIN and CATEGORY_LAUNCHER, aimed explicitly
        // at ULoaderActivity, so a tap enters the app the same way its launcher icon does.
        Intent notificationIntent = new Intent();
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClass(context, ULoaderActivity.class);
        return notificationIntent;
    }

    /**
     * Initialize the application with current language
     * @param context Android context 
     * @param lang Language code
     */
    private static void changeLang(Context context, String lang) {
        // An empty code leaves the configuration untouched. A null code throws here, and
        // getProperNotification catches that.
        if (!lang.equalsIgnoreCase("")) {
            Locale myLocale = new Locale(lang);
            // Changes the process-wide default locale as well as the resources, so other code that
            // formats with Locale.getDefault also follows the stored language.
            Locale.setDefault(myLocale);
            // A fresh Configuration carries only the locale, which updateConfiguration then
            // applies to the context's resources with the current display metrics.
            Configuration config = new Configuration();
            config.locale = myLocale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Returns proper warning for the status of the pet 
     * @param pet Pet data object 
     * @return Warning 
     */
    private static Warnings getWarning(Context context, PetStatus pet) {
        // A missing pet counts as OK, so a notification can still be built without status data.
        Warnings warning = Warnings.OK;
        if (pet == null) {
            warning = Warnings.OK;
        } else {
            final int hunger = pet.getHunger();
            final int sparkles = pet.getSparkling();
            final int hygiene = pet.getHygiene();
            final int happiness = pet.getHappiness();

            // When all four attributes are below 70, one warning is drawn at random.
            // Math.random()*4 truncates to 0–3: 1 gives DIRTY, 2 SAD, 3 TIRED, and 0 falls to the
            // default branch, HUNGRY. Each warning therefore has a one-in-four chance, and
            // SLEEPING can never be drawn here.
            if (hunger < 70 && sparkles < 70 && hygiene < 70 && happiness < 70) {
                int rand = (int) (Math.random() * 4);
                switch (rand) {
                    case 1:
                        warning = Warnings.DIRTY;
                        break;
                    case 2:
                        warning = Warnings.SAD;
                        break;
                    case 3:
                        warning = Warnings.TIRED;
                        break;
                    default:
                        warning = Warnings.HUNGRY;
                }
            } else if (sparkles < 70) {
                warning = Warnings.TIRED;
            } else if (hunger < 70) {
                warning = Warnings.HUNGRY;
            } else if (hygiene < 70) {
                warning = Warnings.DIRTY;
            } else if (happiness < 70) {
                warning = Warnings.SAD;
            } else {
                // Only a pet with all four attributes at 70 or more can be reported as SLEEPING; a
                // sleeping pet that is low on anything shows that need instead.
                if (!pet.isSleeping()) {
                    warning = Warnings.OK;
                } else {
                    warning = Warnings.SLEEPING;
                }
            }
        }
        return warning;
    }

    /**
     * Returns icon for the current warning 
     * @param context Android context
     * @param warnings Current warning 
     * @return int drawable of appropriate icon
     */
    private static int getIcon(Context context, Warnings warnings) {
        // TIRED uses the low-energy icon. OK and SLEEPING have no case of their own, so both fall
        // to the default icon_danger drawable.
        int resId;
        switch (warnings) {
            case SAD:
                resId = R.drawable.notification_icon_sad;
                break;
            case DIRTY:
                resId = R.drawable.notification_icon_dirty;
                break;
            case HUNGRY:
                resId = R.drawable.notification_icon_hungry;
                break;
            case TIRED:
                resId = R.drawable.notification_icon_low_energy;
                break;
            default:
                resId = R.drawable.icon_danger;
        }
        return resId;
    }

    /**
     * Returns description for the current warning 
     * @param context Android context 
     * @param warnings Current warning 
     * @return Description of the warning and the appropriate pet type
     */
    private static String getDescription(Context context, Warnings warnings) {
        // The text is the type-specific message, plus a sleep suffix when the warning is SLEEPING.
        StringBuilder sb = new StringBuilder();

        // The unicorn type picks the message set. Each listed type has its own method, and any
        // other type falls back to the basic messages.
        final Types petType = Utils.getUnicornType(context);
        switch (petType) {
            case EMO:
                sb.append(getUnicornEmoMessage(context, warnings));
                break;
            case HIPSTER:
                sb.append(getUnicornHipsterMessage(context, warnings));
                break;
            case PHILANDERER:
                sb.append(getUnicornPhilandererMessage(context, warnings));
                break;
            case ROCKMAN:
                sb.append(getUnicornRockmanMessage(context, warnings));
                break;
            case SOLDIER:
                sb.append(getUnicornSoldierMessage(context, warnings));
                break;
            case SWEET:
                sb.append(getUnicornSweetMessage(context, warnings));
                break;
            case FIRE:
                sb.append(getUnicornFireMessage(context, warnings));
                break;
            case FREAK:
                sb.append(getUnicornFreakMessage(context, warnings));
                break;
            case STEAMPUNK:
                sb.append(getUnicornSteampunkMessage(context, warnings));
                break;
            case JUNGLE:
                sb.append(getUnicornJungleMessage(context, warnings));
                break;
            case ZOMBIE:
                sb.append(getUnicornZombieMessage(context, warnings));
                break;
            case NIGHT:
                sb.append(getUnicornNightMessage(context, warnings));
                break;
            case SANTA:
                sb.append(getUnicornSantaMessage(context, warnings));
                break;
            default:
                sb.append(getUnicornBasicMessage(context, warnings));
                break;
        }

        // The suffix comes after the type message and is separated by one space, so a sleeping pet
        // gets two sentences.
        if (warnings == Warnings.SLEEPING) {
            sb.append(" ").append(getSleepingAppender(context));
        }
        return sb.toString();
    }

    /**
     * Alternates between two sleep phrases using the current time. An even millisecond count gives
     * the sleeping text and an odd one the snoring text, so over repeated refreshes the choice is
     * roughly a coin toss.
     */
    private static String getSleepingAppender(Context context) {
        String message = context.getString(R.string.notification_message_snoring);
        if ((System.currentTimeMillis() % 2) == 0) {
            message = context.getString(R.string.notification_message_sleeping);
        }
        return message;
    }

    /**
     * Every get…Message method below follows the same pattern: the warning selects that type's
     * sad, mess, hungry, sparkle or sleeping string, and OK falls to the default branch and the
     * type's ok string. DIRTY maps to the mess resource and TIRED to the sparkle resource.
     */
    private static String getUnicornNightMessage(Context context, Warnings warnings) {
        // The initial value is never returned, because the switch has a default branch that always
        // assigns a string.
        String message = "...";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.night_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.night_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.night_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.night_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.night_sleeping1);
                break;
            default:
                message = context.getString(R.string.night_ok1);
        }
        return message;
    }

    /**
     * Santa messages use the santa_ resources, with OK handled by the default branch.
     */
    private static String getUnicornSantaMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.santa_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.santa_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.santa_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.santa_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.santa_sleeping1);
                break;
            default:
                message = context.getString(R.string.santa_ok1);
        }
        return message;
    }

    /**
     * Zombie messages use the zombie_ resources, with OK handled by the default branch.
     */
    private static String getUnicornZombieMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.zombie_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.zombie_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.zombie_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.zombie_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.zombie_sleeping1);
                break;
            default:
                message = context.getString(R.string.zombie_ok1);
        }
        return message;
    }

    /**
     * Jungle messages use the jungle_ resources, with OK handled by the default branch.
     */
    private static String getUnicornJungleMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.jungle_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.jungle_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.jungle_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.jungle_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.jungle_sleeping1);
                break;
            default:
                message = context.getString(R.string.jungle_ok1);
        }
        return message;
    }

    /**
     * Fallback set, used by getDescription for any type that has no case of its own.
     */
    private static String getUnicornBasicMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.basic_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.basic_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.basic_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.basic_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.basic_sleeping1);
                break;
            default:
                message = context.getString(R.string.basic_ok1);
        }
        return message;
    }

    /**
     * Emo messages use the emo_ resources, with OK handled by the default branch.
     */
    private static String getUnicornEmoMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.emo_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.emo_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.emo_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.emo_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.emo_sleeping1);
                break;
            default:
                message = context.getString(R.string.emo_ok1);
        }
        return message;
    }

    /**
     * Hipster messages use the hipster_ resources, with OK handled by the default branch.
     */
    private static String getUnicornHipsterMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.hipster_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.hipster_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.hipster_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.hipster_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.hipster_sleeping1);
                break;
            default:
                message = context.getString(R.string.hipster_ok1);
        }
        return message;
    }

    /**
     * The PHILANDERER type reads strings with the dzolero_ prefix, not a prefix that matches the
     * enum name.
     */
    private static String getUnicornPhilandererMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.dzolero_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.dzolero_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.dzolero_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.dzolero_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.dzolero_sleeping1);
                break;
            default:
                message = context.getString(R.string.dzolero_ok1);
        }
        return message;
    }

    /**
     * Rockman messages use the rockman_ resources, with OK handled by the default branch.
     */
    private static String getUnicornRockmanMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.rockman_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.rockman_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.rockman_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.rockman_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.rockman_sleeping1);
                break;
            default:
                message = context.getString(R.string.rockman_ok1);
        }
        return message;
    }

    /**
     * Soldier messages use the soldier_ resources, with OK handled by the default branch.
     */
    private static String getUnicornSoldierMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.soldier_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.soldier_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.soldier_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.soldier_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.soldier_sleeping1);
                break;
            default:
                message = context.getString(R.string.soldier_ok1);
        }
        return message;
    }

    /**
     * Sweet messages use the sweet_ resources, with OK handled by the default branch.
     */
    private static String getUnicornSweetMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.sweet_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.sweet_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.sweet_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.sweet_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.sweet_sleeping1);
                break;
            default:
                message = context.getString(R.string.sweet_ok1);
        }
        return message;
    }

    /**
     * Fire messages use the fire_ resources, with OK handled by the default branch.
     */
    private static String getUnicornFireMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.fire_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.fire_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.fire_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.fire_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.fire_sleeping1);
                break;
            default:
                message = context.getString(R.string.fire_ok1);
        }
        return message;
    }

    /**
     * Freak messages use the freak_ resources, with OK handled by the default branch.
     */
    private static String getUnicornFreakMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.freak_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.freak_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.freak_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.freak_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.freak_sleeping1);
                break;
            default:
                message = context.getString(R.string.freak_ok1);
        }
        return message;
    }

    /**
     * Steampunk messages use the steampunk_ resources, with OK handled by the default branch.
     */
    private static String getUnicornSteampunkMessage(Context context, Warnings warnings) {
        String message = "";
        switch (warnings) {
            case SAD:
                message = context.getString(R.string.steampunk_sad1);
                break;
            case DIRTY:
                message = context.getString(R.string.steampunk_mess1);
                break;
            case HUNGRY:
                message = context.getString(R.string.steampunk_hungry1);
                break;
            case TIRED:
                message = context.getString(R.string.steampunk_sparkle1);
                break;
            case SLEEPING:
                message = context.getString(R.string.steampunk_sleeping1);
                break;
            default:
                message = context.getString(R.string.steampunk_ok1);
        }
        return message;
    }
}
