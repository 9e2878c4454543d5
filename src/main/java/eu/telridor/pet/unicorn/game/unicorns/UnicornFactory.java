/*
 * Rebuilds the player's unicorn from what MemUni has saved. createUnicorn reads the stored name
 * and type string, getUnicornType turns that string into a Unicorns constant, and a switch on that
 * constant calls the matching concrete class's (context, name) constructor. The strings matched
 * are the simple names of the concrete classes, so two enum words differ from their class words:
 * ROCKMAN builds Rock and JOLERO builds Philanderer. No state is kept between calls, and each call
 * builds a fresh object. getUnicornClassName goes the other way by asking an existing unicorn for
 * its class name.
 */
package eu.telridor.pet.unicorn.game.unicorns;

import android.content.Context;

import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.enums.Unicorns;
import eu.telridor.pet.unicorn.game.unicorns.basic.UnicornBasicAdult;
import eu.telridor.pet.unicorn.game.unicorns.basic.UnicornBasicBaby;
import eu.telridor.pet.unicorn.game.unicorns.basic.UnicornBasicTeen;
import eu.telridor.pet.unicorn.game.unicorns.emo.UnicornEmoAdult;
import eu.telridor.pet.unicorn.game.unicorns.emo.UnicornEmoBaby;
import eu.telridor.pet.unicorn.game.unicorns.emo.UnicornEmoTeen;
import eu.telridor.pet.unicorn.game.unicorns.fire.UnicornFireAdult;
import eu.telridor.pet.unicorn.game.unicorns.fire.UnicornFireBaby;
import eu.telridor.pet.unicorn.game.unicorns.fire.UnicornFireTeen;
import eu.telridor.pet.unicorn.game.unicorns.freak.UnicornFreakAdult;
import eu.telridor.pet.unicorn.game.unicorns.freak.UnicornFreakBaby;
import eu.telridor.pet.unicorn.game.unicorns.freak.UnicornFreakTeen;
import eu.telridor.pet.unicorn.game.unicorns.hipster.UnicornHipsterAdult;
import eu.telridor.pet.unicorn.game.unicorns.hipster.UnicornHipsterBaby;
import eu.telridor.pet.unicorn.game.unicorns.hipster.UnicornHipsterTeen;
import eu.telridor.pet.unicorn.game.unicorns.jungle.UnicornJungleAdult;
import eu.telridor.pet.unicorn.game.unicorns.jungle.UnicornJungleBaby;
import eu.telridor.pet.unicorn.game.unicorns.jungle.UnicornJungleTeen;
import eu.telridor.pet.unicorn.game.unicorns.night.UnicornNightAdult;
import eu.telridor.pet.unicorn.game.unicorns.night.UnicornNightBaby;
import eu.telridor.pet.unicorn.game.unicorns.night.UnicornNightTeen;
import eu.telridor.pet.unicorn.game.unicorns.philanderer.UnicornPhilandererAdult;
import eu.telridor.pet.unicorn.game.unicorns.philanderer.UnicornPhilandererBaby;
import eu.telridor.pet.unicorn.game.unicorns.philanderer.UnicornPhilandererTeen;
import eu.telridor.pet.unicorn.game.unicorns.rock.UnicornRockAdult;
import eu.telridor.pet.unicorn.game.unicorns.rock.UnicornRockBaby;
import eu.telridor.pet.unicorn.game.unicorns.rock.UnicornRockTeen;
import eu.telridor.pet.unicorn.game.unicorns.santa.UnicornSantaAdult;
import eu.telridor.pet.unicorn.game.unicorns.santa.UnicornSantaBaby;
import eu.telridor.pet.unicorn.game.unicorns.santa.UnicornSantaTeen;
import eu.telridor.pet.unicorn.game.unicorns.soldier.UnicornSoldierAdult;
import eu.telridor.pet.unicorn.game.unicorns.soldier.UnicornSoldierBaby;
import eu.telridor.pet.unicorn.game.unicorns.soldier.UnicornSoldierTeen;
import eu.telridor.pet.unicorn.game.unicorns.steampunk.UnicornSteampunkAdult;
import eu.telridor.pet.unicorn.game.unicorns.steampunk.UnicornSteampunkBaby;
import eu.telridor.pet.unicorn.game.unicorns.steampunk.UnicornSteampunkTeen;
import eu.telridor.pet.unicorn.game.unicorns.sweet.UnicornSweetAdult;
import eu.telridor.pet.unicorn.game.unicorns.sweet.UnicornSweetBaby;
import eu.telridor.pet.unicorn.game.unicorns.sweet.UnicornSweetTeen;
import eu.telridor.pet.unicorn.game.unicorns.zombie.UnicornZombieAdult;
import eu.telridor.pet.unicorn.game.unicorns.zombie.UnicornZombieBaby;
import eu.telridor.pet.unicorn.game.unicorns.zombie.UnicornZombieTeen;
import eu.telridor.pet.unicorn.memory.MemUni;

/**
 * Has only static methods and no fields, so callers need no instance and calls share no state.
 */
public class UnicornFactory {
	
	/**
	 * Create a new Unicorn based on stored preferences
	 */
	public static Unicorn createUnicorn(Context context) {
		// Stays null if the switch below finds no case for the type, and that null is what the
		// caller receives.
		Unicorn unicorn = null;
		
		// read info from stored prefs
		final String unicornName = MemUni.getName(context);
		// This stored string, not the name, decides which concrete class is built.
		String className = MemUni.getType(context);
		// The lookup needs an exact, case-sensitive match. A stored value of "UnicornRockTeen"
		// yields ROCKMAN_TEEN, while any string not in the list yields null.
		final Unicorns uniType = getUnicornType(className);
		
		// create a proper type of unicorn
		UpDebug.print("Factory is creating Unicorn: "+className);
		// Switching on a null enum throws NullPointerException, so an unrecognised stored type
		// stops here instead of reaching the return. Each case assigns exactly one concrete class
		// and then breaks.
		switch (uniType) {
			// Every case passes the same context and stored name; only the class that is
			// instantiated differs.
			case BASIC_BABY: unicorn = new UnicornBasicBaby(context, unicornName);
				break;
			case BASIC_TEEN: unicorn = new UnicornBasicTeen(context, unicornName);
				break;
			case BASIC_ADULT: unicorn = new UnicornBasicAdult(context, unicornName);
				break;
			case SOLDIER_BABY: unicorn = new UnicornSoldierBaby(context, unicornName);
				break;
			case SOLDIER_TEEN: unicorn = new UnicornSoldierTeen(context, unicornName);
				break;
			case SOLDIER_ADULT: unicorn = new UnicornSoldierAdult(context, unicornName);
				break;
			case HIPSTER_BABY: unicorn = new UnicornHipsterBaby(context, unicornName);
				break;
			case HIPSTER_TEEN: unicorn = new UnicornHipsterTeen(context, unicornName);
				break;
			case HIPSTER_ADULT: unicorn = new UnicornHipsterAdult(context, unicornName);
				break;
			// The ROCKMAN constants build the Rock classes, matching the "UnicornRock..." strings
			// in getUnicornType.
			case ROCKMAN_BABY: unicorn = new UnicornRockBaby(context, unicornName);
				break;
			case ROCKMAN_TEEN: unicorn = new UnicornRockTeen(context, unicornName);
				break;
			case ROCKMAN_ADULT: unicorn = new UnicornRockAdult(context, unicornName);
				break;
			// The JOLERO constants build the Philanderer classes. Because the enum word and the
			// class word differ, a new type must be added under matching names both here and in
			// getUnicornType.
			case JOLERO_BABY: unicorn = new UnicornPhilandererBaby(context, unicornName);
				break;
			case JOLERO_TEEN: unicorn = new UnicornPhilandererTeen(context, unicornName);
				break;
			case JOLERO_ADULT: unicorn = new UnicornPhilandererAdult(context, unicornName);
				break;
			case SWEET_BABY: unicorn = new UnicornSweetBaby(context, unicornName);
				break;
			case SWEET_TEEN: unicorn = new UnicornSweetTeen(context, unicornName);
				break;
			case SWEET_ADULT: unicorn = new UnicornSweetAdult(context, unicornName);
				break;
			case FIRE_BABY: unicorn = new UnicornFireBaby(context, unicornName);
				break;
			case FIRE_TEEN: unicorn = new UnicornFireTeen(context, unicornName);
				break;
			case FIRE_ADULT: unicorn = new UnicornFireAdult(context, unicornName);
				break;
			case FREAK_BABY: unicorn = new UnicornFreakBaby(context, unicornName);
				break;
			case FREAK_TEEN: unicorn = new UnicornFreakTeen(context, unicornName);
				break;
			case FREAK_ADULT: unicorn = new UnicornFreakAdult(context, unicornName);
				break;
			case STEAMPUNK_BABY: unicorn = new UnicornSteampunkBaby(context, unicornName);
				break;
			case STEAMPUNK_TEEN: unicorn = new UnicornSteampunkTeen(context, unicornName);
				break;
			case STEAMPUNK_ADULT: unicorn = new UnicornSteampunkAdult(context, unicornName);
				break;
			case EMO_BABY: unicorn = new UnicornEmoBaby(context, unicornName);
				break;
			case EMO_TEEN: unicorn = new UnicornEmoTeen(context, unicornName);
				break;
			case EMO_ADULT: unicorn = new UnicornEmoAdult(context, unicornName);
				break;
			case JUNGLE_BABY: unicorn = new UnicornJungleBaby(context, unicornName);
				break;
			case JUNGLE_TEEN: unicorn = new UnicornJungleTeen(context, unicornName);
				break;
			case JUNGLE_ADULT: unicorn = new UnicornJungleAdult(context, unicornName);
				break;
			case ZOMBIE_BABY: unicorn = new UnicornZombieBaby(context, unicornName);
				break;
			case ZOMBIE_TEEN: unicorn = new UnicornZombieTeen(context, unicornName);
				break;
			case ZOMBIE_ADULT: unicorn = new UnicornZombieAdult(context, unicornName);
				break;
			case NIGHT_BABY: unicorn = new UnicornNightBaby(context, unicornName);
				break;
			case NIGHT_TEEN: unicorn = new UnicornNightTeen(context, unicornName);
				break;
			case NIGHT_ADULT: unicorn = new UnicornNightAdult(context, unicornName);
				break;
			case SANTA_BABY: unicorn = new UnicornSantaBaby(context, unicornName);
				break;
			case SANTA_TEEN: unicorn = new UnicornSantaTeen(context, unicornName);
				break;
			// This is the last case. A Unicorns constant with no case here skips every branch and
			// leaves unicorn null.
			case SANTA_ADULT: unicorn = new UnicornSantaAdult(context, unicornName);
				break;
		}
		
		// The result is null only when the enum value matched none of the cases above.
		return unicorn;
	}
	
	/**
	 * Delegates to the unicorn itself, so a null argument throws NullPointerException here.
	 */
	public static String getUnicornClassName(Unicorn unicorn) {
		return unicorn.getClassName();
	}
	
	/**
	 * Maps a stored class-name string to its Unicorns constant through a chain of String.equals
	 * tests, and the first match wins. Nothing is trimmed or case-folded, so "UnicornBasicBaby "
	 * with a trailing space matches nothing.
	 */
	public static Unicorns getUnicornType(String className) {
		// Stays null when no branch matches, which includes the empty string.
		Unicorns unicorn = null;
		
		// className must be non-null, because calling equals on null throws NullPointerException
		// before any comparison runs. For example, "UnicornPhilandererTeen" fails thirteen tests
		// and matches on the fourteenth, setting JOLERO_TEEN.
		if(className.equals("UnicornBasicBaby")) unicorn = Unicorns.BASIC_BABY;
		else if(className.equals("UnicornBasicTeen")) unicorn = Unicorns.BASIC_TEEN;
		else if(className.equals("UnicornBasicAdult")) unicorn = Unicorns.BASIC_ADULT;
		else if(className.equals("UnicornSoldierBaby")) unicorn = Unicorns.SOLDIER_BABY;
		else if(className.equals("UnicornSoldierTeen")) unicorn = Unicorns.SOLDIER_TEEN;
		else if(className.equals("UnicornSoldierAdult")) unicorn = Unicorns.SOLDIER_ADULT;
		else if(className.equals("UnicornHipsterBaby")) unicorn = Unicorns.HIPSTER_BABY;
		else if(className.equals("UnicornHipsterTeen")) unicorn = Unicorns.HIPSTER_TEEN;
		else if(className.equals("UnicornHipsterAdult")) unicorn = Unicorns.HIPSTER_ADULT;
		else if(className.equals("UnicornRockBaby")) unicorn = Unicorns.ROCKMAN_BABY;
		else if(className.equals("UnicornRockTeen")) unicorn = Unicorns.ROCKMAN_TEEN;
		else if(className.equals("UnicornRockAdult")) unicorn = Unicorns.ROCKMAN_ADULT;
		else if(className.equals("UnicornPhilandererBaby")) unicorn = Unicorns.JOLERO_BABY;
		else if(className.equals("UnicornPhilandererTeen")) unicorn = Unicorns.JOLERO_TEEN;
		else if(className.equals("UnicornPhilandererAdult")) unicorn = Unicorns.JOLERO_ADULT;
		else if(className.equals("UnicornSweetBaby")) unicorn = Unicorns.SWEET_BABY;
		else if(className.equals("UnicornSweetTeen")) unicorn = Unicorns.SWEET_TEEN;
		else if(className.equals("UnicornSweetAdult")) unicorn = Unicorns.SWEET_ADULT;
		else if(className.equals("UnicornEmoBaby")) unicorn = Unicorns.EMO_BABY;
		else if(className.equals("UnicornEmoTeen")) unicorn = Unicorns.EMO_TEEN;
		else if(className.equals("UnicornEmoAdult")) unicorn = Unicorns.EMO_ADULT;
		else if(className.equals("UnicornJungleBaby")) unicorn = Unicorns.JUNGLE_BABY;
		else if(className.equals("UnicornJungleTeen")) unicorn = Unicorns.JUNGLE_TEEN;
		else if(className.equals("UnicornJungleAdult")) unicorn = Unicorns.JUNGLE_ADULT;
		else if(className.equals("UnicornZombieBaby")) unicorn = Unicorns.ZOMBIE_BABY;
		else if(className.equals("UnicornZombieTeen")) unicorn = Unicorns.ZOMBIE_TEEN;
		else if(className.equals("UnicornZombieAdult")) unicorn = Unicorns.ZOMBIE_ADULT;
		else if(className.equals("UnicornNightBaby")) unicorn = Unicorns.NIGHT_BABY;
		else if(className.equals("UnicornNightTeen")) unicorn = Unicorns.NIGHT_TEEN;
		else if(className.equals("UnicornNightAdult")) unicorn = Unicorns.NIGHT_ADULT;
		else if(className.equals("UnicornFireBaby")) unicorn = Unicorns.FIRE_BABY;
		else if(className.equals("UnicornFireTeen")) unicorn = Unicorns.FIRE_TEEN;
		else if(className.equals("UnicornFireAdult")) unicorn = Unicorns.FIRE_ADULT;
		else if(className.equals("UnicornFreakBaby")) unicorn = Unicorns.FREAK_BABY;
		else if(className.equals("UnicornFreakTeen")) unicorn = Unicorns.FREAK_TEEN;
		else if(className.equals("UnicornFreakAdult")) unicorn = Unicorns.FREAK_ADULT;
		else if(className.equals("UnicornSteampunkBaby")) unicorn = Unicorns.STEAMPUNK_BABY;
		else if(className.equals("UnicornSteampunkTeen")) unicorn = Unicorns.STEAMPUNK_TEEN;
		else if(className.equals("UnicornSteampunkAdult")) unicorn = Unicorns.STEAMPUNK_ADULT;
		else if(className.equals("UnicornSantaBaby")) unicorn = Unicorns.SANTA_BABY;
		else if(className.equals("UnicornSantaTeen")) unicorn = Unicorns.SANTA_TEEN;
		else if(className.equals("UnicornSantaAdult")) unicorn = Unicorns.SANTA_ADULT;
		
		// Returns either the matched constant or null, so callers such as createUnicorn have to
		// cope with the null.
		return unicorn;
	}
}
