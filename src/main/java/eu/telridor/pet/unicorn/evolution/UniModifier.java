/*
 * Changes the saved unicorn by writing a class name string through MemUni. makeEvolutionThings
 * reads the current type string from MemUni, maps it to a Unicorns value with UnicornFactory, and
 * for a baby or teen writes the name of the next stage. changeUniTo instead writes the name that
 * matches a Unicorns value the caller gives. Both paths end in initializeNextStadium, which stores
 * the name and sets evolution to 0f, so every change restarts progress. Values with no case fall
 * to default and leave memory unchanged.
 */
package eu.telridor.pet.unicorn.evolution;

import android.app.Activity;
import android.content.Context;

import eu.telridor.pet.unicorn.enums.Unicorns;
import eu.telridor.pet.unicorn.game.unicorns.UnicornFactory;
import eu.telridor.pet.unicorn.memory.MemUni;

public class UniModifier {
    /**
     * Context for the MemUni reads and writes in makeEvolutionThings only; changeUniTo takes its
     * own Context and does not use this field.
     */
    private final Activity activity;

    public UniModifier(Activity activity) {
        this.activity = activity;
    }

    /**
     * Moves the saved unicorn one stage forward per call: a BABY value gets its TEEN name and a
     * TEEN value gets its ADULT name. Example: saved BASIC_BABY writes "UnicornBasicTeen" and
     * evolution 0f. A second call, if that string maps back to BASIC_TEEN, writes
     * "UnicornBasicAdult". A third call reaches default and changes nothing, evolution included.
     */
    public void makeEvolutionThings(boolean isEvolutionDone) {

        // Reads the saved type name, which initializeNextStadium below replaces through
        // MemUni.setType.
        String petClass = MemUni.getType(activity);
        // Turns the name into a Unicorns value for the switch. Switching on an enum needs a
        // non-null value, because a null one throws NullPointerException before any case runs.
        Unicorns uniType = UnicornFactory.getUnicornType(petClass);

        // Only BABY and TEEN values have cases here. ADULT values reach default, so an adult stays
        // as it is and its evolution value is not reset.
        switch (uniType) {
            case BASIC_BABY:
                initializeNextStadium(activity, "UnicornBasicTeen");
                break;
            case BASIC_TEEN:
                initializeNextStadium(activity, "UnicornBasicAdult");
                break;

            case SOLDIER_BABY:
                initializeNextStadium(activity, "UnicornSoldierTeen");
                break;
            case SOLDIER_TEEN:
                initializeNextStadium(activity, "UnicornSoldierAdult");
                break;

            case HIPSTER_BABY:
                initializeNextStadium(activity, "UnicornHipsterTeen");
                break;
            case HIPSTER_TEEN:
                initializeNextStadium(activity, "UnicornHipsterAdult");
                break;

            case ROCKMAN_BABY:
                initializeNextStadium(activity, "UnicornRockTeen");
                break;
            case ROCKMAN_TEEN:
                initializeNextStadium(activity, "UnicornRockAdult");
                break;

            // JOLERO cases store names built on "Philanderer", and the ROCKMAN cases above store
            // names built on "Rock". Because the case name and the stored string do not share a
            // stem, edits must follow this table and not the enum names.
            case JOLERO_BABY:
                initializeNextStadium(activity, "UnicornPhilandererTeen");
                break;
            case JOLERO_TEEN:
                initializeNextStadium(activity, "UnicornPhilandererAdult");
                break;

            case SWEET_BABY:
                initializeNextStadium(activity, "UnicornSweetTeen");
                break;
            case SWEET_TEEN:
                initializeNextStadium(activity, "UnicornSweetAdult");

                break;
            case FIRE_BABY:
                initializeNextStadium(activity, "UnicornFireTeen");
                break;
            case FIRE_TEEN:
                initializeNextStadium(activity, "UnicornFireAdult");

                break;
            case FREAK_BABY:
                initializeNextStadium(activity, "UnicornFreakTeen");
                break;
            case FREAK_TEEN:
                initializeNextStadium(activity, "UnicornFreakAdult");

                break;
            case STEAMPUNK_BABY:
                initializeNextStadium(activity, "UnicornSteampunkTeen");
                break;
            case STEAMPUNK_TEEN:
                initializeNextStadium(activity, "UnicornSteampunkAdult");

                break;
            case EMO_BABY:
                initializeNextStadium(activity, "UnicornEmoTeen");
                break;
            case EMO_TEEN:
                initializeNextStadium(activity, "UnicornEmoAdult");

                break;
            case JUNGLE_BABY:
                initializeNextStadium(activity, "UnicornJungleTeen");
                break;
            case JUNGLE_TEEN:
                initializeNextStadium(activity, "UnicornJungleAdult");

                break;
            case ZOMBIE_BABY:
                initializeNextStadium(activity, "UnicornZombieTeen");
                break;
            case ZOMBIE_TEEN:
                initializeNextStadium(activity, "UnicornZombieAdult");

                break;

            case NIGHT_BABY:
                initializeNextStadium(activity, "UnicornNightTeen");
                break;
            case NIGHT_TEEN:
                initializeNextStadium(activity, "UnicornNightAdult");

                break;

            case SANTA_BABY:
                initializeNextStadium(activity, "UnicornSantaTeen");
                break;
            case SANTA_TEEN:
                initializeNextStadium(activity, "UnicornSantaAdult");

                break;

            // No write happens here, so memory keeps both the type string and the evolution value.
            default:
                break;

        }
    }

    /**
     * Sets the saved unicorn directly to the given value at any stage, without reading MemUni
     * first or stepping from the saved one. Example: passing FIRE_ADULT writes "UnicornFireAdult"
     * and sets evolution to 0f, even if the saved pet was a BASIC_BABY.
     */
    public void changeUniTo(Context activityContext, Unicorns petClass) {
        // Each listed value writes the same name that makeEvolutionThings writes when it advances
        // into that value, so the two switches share one naming table. Changing a name in one
        // switch means changing it in the other too.
        switch (petClass) {
            case BASIC_BABY:
                initializeNextStadium(activityContext, "UnicornBasicBaby");
                break;
            case BASIC_TEEN:
                initializeNextStadium(activityContext, "UnicornBasicTeen");
                break;
            case BASIC_ADULT:
                initializeNextStadium(activityContext, "UnicornBasicAdult");
                break;

            case SOLDIER_BABY:
                initializeNextStadium(activityContext, "UnicornSoldierBaby");
                break;
            case SOLDIER_TEEN:
                initializeNextStadium(activityContext, "UnicornSoldierTeen");
                break;
            case SOLDIER_ADULT:
                initializeNextStadium(activityContext, "UnicornSoldierAdult");
                break;

            case HIPSTER_BABY:
                initializeNextStadium(activityContext, "UnicornHipsterBaby");
                break;
            case HIPSTER_TEEN:
                initializeNextStadium(activityContext, "UnicornHipsterTeen");
                break;
            case HIPSTER_ADULT:
                initializeNextStadium(activityContext, "UnicornHipsterAdult");
                break;

            case ROCKMAN_BABY:
                initializeNextStadium(activityContext, "UnicornRockBaby");
                break;
            case ROCKMAN_TEEN:
                initializeNextStadium(activityContext, "UnicornRockTeen");
                break;
            case ROCKMAN_ADULT:
                initializeNextStadium(activityContext, "UnicornRockAdult");
                break;

            case JOLERO_BABY:
                initializeNextStadium(activityContext, "UnicornPhilandererBaby");
                break;
            case JOLERO_TEEN:
                initializeNextStadium(activityContext, "UnicornPhilandererTeen");
                break;
            case JOLERO_ADULT:
                initializeNextStadium(activityContext, "UnicornPhilandererAdult");
                break;

            case SWEET_BABY:
                initializeNextStadium(activityContext, "UnicornSweetBaby");
                break;
            case SWEET_TEEN:
                initializeNextStadium(activityContext, "UnicornSweetTeen");
                break;
            case SWEET_ADULT:
                initializeNextStadium(activityContext, "UnicornSweetAdult");
                break;

            case FIRE_BABY:
                initializeNextStadium(activityContext, "UnicornFireBaby");
                break;
            case FIRE_TEEN:
                initializeNextStadium(activityContext, "UnicornFireTeen");
                break;
            case FIRE_ADULT:
                initializeNextStadium(activityContext, "UnicornFireAdult");
                break;

            case FREAK_BABY:
                initializeNextStadium(activityContext, "UnicornFreakBaby");
                break;
            case FREAK_TEEN:
                initializeNextStadium(activityContext, "UnicornFreakTeen");
                break;
            case FREAK_ADULT:
                initializeNextStadium(activityContext, "UnicornFreakAdult");
                break;

            case STEAMPUNK_BABY:
                initializeNextStadium(activityContext, "UnicornSteampunkBaby");
                break;
            case STEAMPUNK_TEEN:
                initializeNextStadium(activityContext, "UnicornSteampunkTeen");
                break;
            case STEAMPUNK_ADULT:
                initializeNextStadium(activityContext, "UnicornSteampunkAdult");
                break;

            case EMO_BABY:
                initializeNextStadium(activityContext, "UnicornEmoBaby");
                break;
            case EMO_TEEN:
                initializeNextStadium(activityContext, "UnicornEmoTeen");
                break;
            case EMO_ADULT:
                initializeNextStadium(activityContext, "UnicornEmoAdult");
                break;

            case JUNGLE_BABY:
                initializeNextStadium(activityContext, "UnicornJungleBaby");
                break;
            case JUNGLE_TEEN:
                initializeNextStadium(activityContext, "UnicornJungleTeen");
                break;
            case JUNGLE_ADULT:
                initializeNextStadium(activityContext, "UnicornJungleAdult");
                break;

            case ZOMBIE_BABY:
                initializeNextStadium(activityContext, "UnicornZombieBaby");
                break;
            case ZOMBIE_TEEN:
                initializeNextStadium(activityContext, "UnicornZombieTeen");
                break;
            case ZOMBIE_ADULT:
                initializeNextStadium(activityContext, "UnicornZombieAdult");
                break;
            case NIGHT_BABY:
                initializeNextStadium(activityContext, "UnicornNightBaby");
                break;
            case NIGHT_TEEN:
                initializeNextStadium(activityContext, "UnicornNightTeen");
                break;
            case NIGHT_ADULT:
                initializeNextStadium(activityContext, "UnicornNightAdult");
                break;

            case SANTA_BABY:
                initializeNextStadium(activityContext, "UnicornSantaBaby");
                break;
            case SANTA_TEEN:
                initializeNextStadium(activityContext, "UnicornSantaTeen");
                break;
            case SANTA_ADULT:
                initializeNextStadium(activityContext, "UnicornSantaAdult");
                break;

            // Values with no case pass through with no write, leaving type and evolution
            // untouched.
            default:
                break;

        }
    }

    // Stores the new unicorn type and resets the evolution progress
    private void initializeNextStadium(Context context, String unicornClass) {
        // Overwrites the saved type with the given name. Whatever name is written here is what the
        // next makeEvolutionThings call reads back and maps.
        MemUni.setType(context, unicornClass);
        // Resetting to 0f means that each stage change, whether forward or direct, starts the new
        // stage's evolution from zero.
        MemUni.setEvolution(context, 0f);
    }
}
