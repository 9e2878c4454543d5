/*
 * Persists the unicorn's state in two preference paths: PATH_CONST holds name, type, stadium,
 * evolution and age, while PATH_CHANGES holds hunger, happiness, hygiene, sparkles and the sick
 * and sleep flags. Single values go through MultiPref, but getAttributes and setAttributes open
 * both paths directly as SharedPreferences in MODE_MULTI_PROCESS to move the four counters and
 * evolution together. The update methods read a value, add a delta, cap the top and write it back;
 * updateAttributes does the same read, merge and write for a whole Attributes object. reset clears
 * both paths.
 */
package eu.telridor.pet.unicorn.memory;

import android.content.Context;
import android.content.SharedPreferences;

import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.memory.capsules.Attributes;

public class MemUni {
	private static final String	PRE				= "uniXdescX";
	private static final String	PATH_CONST		= PRE + "path";
	private static final String	PATH_CHANGES	= PRE + "pathXchanges";

	private static final String	NAME			= PRE + "name";
	private static final String	TYPE			= PRE + "type";
	/**
	 * Although listed beside the PATH_CONST keys, sparkles is read and written in PATH_CHANGES by
	 * every method here.
	 */
	private static final String	SPARKLES		= PRE + "sparkles";
	private static final String	STADIUM			= PRE + "stadium";
	private static final String	EVOLUTION		= PRE + "evolution";
	private static final String	AGE				= PRE + "age";

	private static final String	HUNGER			= PRE + "hunger";
	private static final String	HAPPINESS		= PRE + "happiness";
	private static final String	HYGIENE			= PRE + "hygiene";
	private static final String	SICK			= PRE + "sick";
	private static final String	SLEEP			= PRE + "sleep";

	public static void reset(Context context) {
		MultiPref.reset(context, PATH_CONST);
		MultiPref.reset(context, PATH_CHANGES);
	}
	//-------------------------------------------------------------------------- SETTERS
	public static void setName(Context context, String value) {
		MultiPref.saveString(context, getPath(), NAME, value);
	}
	
	public static void setType(Context context, String value) {
		MultiPref.saveString(context, getPath(), TYPE, value);
	}

	public static void setStadium(Context context, String value) {
		MultiPref.saveString(context, getPath(), STADIUM, value);
	}
	public static void setHunger(Context context, int value) {
		MultiPref.saveInt(context, getPathChanges(), HUNGER, value);
	}
	
	public static void setHappiness(Context context, int value) {
		MultiPref.saveInt(context, getPathChanges(), HAPPINESS, value);
	}

	public static void setHygiene(Context context, int value) {
		MultiPref.saveInt(context, getPathChanges(), HYGIENE, value);
	}

	public static void setSparkles(Context context, int value) {
		MultiPref.saveInt(context, getPathChanges(), SPARKLES, value);
	}

	public static void setEvolution(Context context, float value) {
		MultiPref.saveFloat(context, getPath(), EVOLUTION, value);
	}

	public static void setAge(Context context, long value) {
		MultiPref.saveLong(context, getPath(), AGE, value);
	}
	
	public static void setSick(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPathChanges(), SICK, value);
	}

	public static void setSleep(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPathChanges(), SLEEP, value);
	}
	//-------------------------------------------------------------------------- UPDATES (capped at the top)
	public static void updateHunger(Context context, int value){
		int hunger = getHunger(context);
		hunger += value;
		if(hunger > Unicorn.ATTRIBUTE_LIMIT){
			hunger = Unicorn.ATTRIBUTE_LIMIT;
		}
		MultiPref.saveInt(context, getPathChanges(), HUNGER, hunger);
	}
	
	public static void updateHappiness(Context context, int value){
		int happiness = getHappiness(context);
		happiness += value;
		if(happiness > Unicorn.ATTRIBUTE_LIMIT){
			happiness = Unicorn.ATTRIBUTE_LIMIT;
		}
		MultiPref.saveInt(context, getPathChanges(), HAPPINESS, happiness);
	}
	
	public static void updateHygiene(Context context, int value){
		int hygiene = getHygiene(context);
		hygiene += value;
		if(hygiene > Unicorn.ATTRIBUTE_LIMIT){
			hygiene = Unicorn.ATTRIBUTE_LIMIT;
		}
		MultiPref.saveInt(context, getPathChanges(), HYGIENE, hygiene);
	}
	
	public static void updateSparkles(Context context, int value){
		int sparkles = getSparkles(context);
		sparkles += value;
		if(sparkles > Unicorn.ATTRIBUTE_LIMIT){
			sparkles = Unicorn.ATTRIBUTE_LIMIT;
		}
		MultiPref.saveInt(context, getPathChanges(), SPARKLES, sparkles);
	}
	
	/**
	 * Same add-then-cap pattern, but the ceiling is Unicorn.EVOLUTION_COUNTER, the value is a
	 * float kept in PATH_CONST, and a missing value starts from 0f.
	 */
	public static void updateEvolution(Context context, float value){
		float evolution = getEvolution(context);
		evolution += value;
		if(evolution > Unicorn.EVOLUTION_COUNTER){
			evolution = Unicorn.EVOLUTION_COUNTER;
		}
		MultiPref.saveFloat(context, getPath(), EVOLUTION, evolution);
	}
	
	/**
	 * Only the five values Attributes carries are rewritten, after Attributes.update merges the
	 * argument into the stored copy; sick, sleep and the PATH_CONST strings stay as they are.
	 */
	public static void updateAttributes(Context context, Attributes attr){
		Attributes old = getAttributes(context);
		old.update(attr);
		setAttributes(context, old);
	}
	
	/**
	 * The counters are committed to PATH_CHANGES before evolution is committed to PATH_CONST, as
	 * two separate synchronous commits whose boolean results are discarded.
	 */
	public static void setAttributes(Context context, Attributes attr){
		 SharedPreferences pathPreferences = context.getSharedPreferences(getPath(), Context.MODE_MULTI_PROCESS);
		 SharedPreferences.Editor pathEditor = pathPreferences.edit();
	
		 SharedPreferences changesPreferences = context.getSharedPreferences(getPathChanges(), Context.MODE_MULTI_PROCESS);
		 SharedPreferences.Editor changesEditor = changesPreferences.edit();
         	
         changesEditor.putInt(HUNGER, attr.getHunger());
         changesEditor.putInt(SPARKLES, attr.getSparkles());
 		 changesEditor.putInt(HAPPINESS, attr.getHappiness());
 		 changesEditor.putInt(HYGIENE, attr.getHygiene());
 		changesEditor.commit();
 		 
		 pathEditor.putFloat(EVOLUTION, attr.getEvolution());
		 pathEditor.commit();
	}

	/**
	 * Defaults match the single getters, ATTRIBUTE_DEFAULT for the counters and 0f for evolution,
	 * so both ways of reading fall back to the same values. The constructor order evolution,
	 * hunger, sparkles, happiness, hygiene differs from the order written in setAttributes.
	 */
	public static Attributes getAttributes(Context context){
		SharedPreferences pathPreferences = context.getSharedPreferences(getPath(), Context.MODE_MULTI_PROCESS);
		SharedPreferences changesPreferences = context.getSharedPreferences(getPathChanges(), Context.MODE_MULTI_PROCESS);
		
		int hunger = changesPreferences.getInt(HUNGER, Unicorn.ATTRIBUTE_DEFAULT);
		int sparkles = changesPreferences.getInt(SPARKLES, Unicorn.ATTRIBUTE_DEFAULT);
		int happiness = changesPreferences.getInt(HAPPINESS, Unicorn.ATTRIBUTE_DEFAULT);
		int hygiene = changesPreferences.getInt(HYGIENE, Unicorn.ATTRIBUTE_DEFAULT);
		float evolution = pathPreferences.getFloat(EVOLUTION, 0f);
		
		return new Attributes(evolution, hunger, sparkles, happiness, hygiene);
	}
	
	//-------------------------------------------------------------------------- GETTERS
	public static String getPath() {
		return PATH_CONST;
	}

	public static String getPathChanges() {
		return PATH_CHANGES;
	}

	/**
	 * No default is passed here, so the result for a missing name comes from MultiPref.readString;
	 * MemGame.hasPet counts any non-null result as a pet.
	 */
	public static String getName(Context context) {
		return MultiPref.readString(context, getPath(), NAME);
	}
	
	public static String getType(Context context) {
		return MultiPref.readString(context, getPath(), TYPE);
	}

	public static String getStadium(Context context) {
		return MultiPref.readString(context, getPath(), STADIUM);
	}

	public static int getHunger(Context context) {
		return MultiPref.readInt(context, getPathChanges(), HUNGER, Unicorn.ATTRIBUTE_DEFAULT);
	}

	public static int getHappiness(Context context) {
		return MultiPref.readInt(context, getPathChanges(), HAPPINESS, Unicorn.ATTRIBUTE_DEFAULT);
	}

	public static int getHygiene(Context context) {
		return MultiPref.readInt(context, getPathChanges(), HYGIENE, Unicorn.ATTRIBUTE_DEFAULT);
	}

	public static int getSparkles(Context context) {
		return MultiPref.readInt(context, getPathChanges(), SPARKLES, Unicorn.ATTRIBUTE_DEFAULT);
	}

	public static float getEvolution(Context context) {
		return MultiPref.readFloat(context, getPath(), EVOLUTION, 0f);
	}
	
	/**
	 * Age defaults to 0L, and setAge stores whatever long it is given, with no unit fixed here.
	 */
	public static long getAge(Context context) {
		return MultiPref.readLong(context, getPath(), AGE, 0L);
	}

	/**
	 * Both flags read as false until set.
	 */
	public static boolean isSleeping(Context context){
		return MultiPref.readBoolean(context, getPathChanges(), SLEEP, false);
	}
	
	public static boolean isSick(Context context){
		return MultiPref.readBoolean(context, getPathChanges(), SICK, false);
	}
}
