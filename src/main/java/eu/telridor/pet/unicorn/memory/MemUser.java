/*
 * Stores the player's skill levels and food stock through MultiPref, one key per enum constant,
 * built as PRE plus the constant's string form in the skills or foods path. Levels default to 1
 * and food counts to 0. updateFood adds a delta and clamps at zero, and updateFoods and getFoods
 * carry the six foods to and from a FoodAmounts. The scores path also keeps a timestamp, and its
 * setter first locks three UNICORN_GOOD_KEEP achievements.
 */
package eu.telridor.pet.unicorn.memory;

import android.content.Context;

import eu.telridor.achievements.AchievementManager;
import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.pet.unicorn.achievements.Achievements;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.enums.Skills;
import eu.telridor.pet.unicorn.memory.capsules.FoodAmounts;

public class MemUser {
	private static final String	PRE				= "userXdescX";

	private static final String	PATH_WALLET		= PRE + "pathXwallet";
	private static final String	PATH_ITEMS		= PRE + "pathXitems";
	private static final String	PATH_SCORES		= PRE + "pathXscores";
	private static final String	PATH_TRAINER	= PRE + "pathXtrainer";
	private static final String	PATH_FOODS		= PRE + "pathXfoods";
	private static final String	PATH_SKILLS		= PRE + "pathXskills";
	private static final String	PATH_ACHIEVEMENTS	= PRE + "pathXachivements";

	
	private static final String	KEY_STATS_TIME	= PRE + "keyXstatsXtime";
	
	public static String getPathWallet() {
		return PATH_WALLET;
	}

	public static String getPathItems() {
		return PATH_ITEMS;
	}

	public static String getPathScores() {
		return PATH_SCORES;
	}

	public static String getPathTrainer() {
		return PATH_TRAINER;
	}

	public static String getPathFoods() {
		return PATH_FOODS;
	}

	public static String getPathSkills() {
		return PATH_SKILLS;
	}
	
	public static String getPathAchievements() {
		return PATH_ACHIEVEMENTS;
	}

	public static void reset(Context context) {
	}
	//-------------------------------------------------------------------------- SKILLS
	public static int getSkillLevel(Context context, Skills skill) {
		// The key is PRE + skill, which uses the enum's toString, so changing the text that yields
		// moves the stored level; a skill never saved reads as level 1.
		return MultiPref.readInt(context, getPathSkills(), PRE + skill, 1);
	}

	public static void setSkillLevel(Context context, Skills skill, int level) {
		MultiPref.saveInt(context, getPathSkills(), PRE + skill, level);
	}
	//-------------------------------------------------------------------------- FOODS
	public static int getFood(Context context, Foods foodType) {
		return MultiPref.readInt(context, getPathFoods(), PRE + foodType, 0);
	}

	public static void setFood(Context context, Foods foodType, int amount) {
		MultiPref.saveInt(context, getPathFoods(), PRE + foodType, amount);
	}

	/**
	 * Clamps only at zero: 3 apples updated by -5 store 0, and there is no upper limit.
	 */
	public static void updateFood(Context context, Foods foodType, int updateValue) {
		int oldValue = getFood(context, foodType);
		int newValue = oldValue + updateValue;
		if (newValue < 0) {
			newValue = 0;
		}
		setFood(context, foodType, newValue);
	}
	
	/**
	 * Each FoodAmounts field is applied as a delta and clamped on its own, through six separate
	 * writes; a null argument changes nothing.
	 */
	public static void updateFoods(Context context, FoodAmounts foods) {
		if(foods != null) {
			updateFood(context, Foods.APPLE, foods.getApple());
			updateFood(context, Foods.CANDY, foods.getCandy());
			updateFood(context, Foods.CARROT, foods.getCarrot());
			updateFood(context, Foods.HAY, foods.getHay());
			updateFood(context, Foods.PIE, foods.getPie());
			updateFood(context, Foods.SUGAR, foods.getSugar());
		}
	}
	
	public static FoodAmounts getFoods(Context context) {
		// Counts are passed in the order hay, apple, sugar, carrot, pie, candy, which differs from
		// the order used in updateFoods.
		return new FoodAmounts(getFood(context, Foods.HAY),
				getFood(context, Foods.APPLE),
				getFood(context, Foods.SUGAR),
				getFood(context, Foods.CARROT),
				getFood(context, Foods.PIE),
				getFood(context, Foods.CANDY)
				);
	}
	
	//-------------------------------------------------------------------------- KEYS
	public static long getAchievementsStatsCurrentTime(Context context){
		// Falls back to the current time when nothing is saved, so on a first read, now minus the
		// result is near zero rather than the time since the epoch.
		return MultiPref.readLong(context, getPathScores(), KEY_STATS_TIME, System.currentTimeMillis());
	}
	
	/**
	 * The three achievements are locked before the new timestamp is saved; the returned boolean is
	 * MultiPref.saveLong's result.
	 */
	public static boolean setAchievementsStatsCurrentTime(Context context){
		AchievementManager.lock(context, Achievements.UNICORN_GOOD_KEEP_1D);
		AchievementManager.lock(context, Achievements.UNICORN_GOOD_KEEP_3D);
		AchievementManager.lock(context, Achievements.UNICORN_GOOD_KEEP_7D);
		return MultiPref.saveLong(context, getPathScores(), KEY_STATS_TIME, System.currentTimeMillis());
	}
}
