package eu.telridor.achievements;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Holds the achievements in use and the preference path where their completed flags are stored.
 * Achievements are reached by their index in the list. Before init nothing is completed, unlocked
 * or locked.
 */
public final class AchievementManager {

	private static String memPath;
	private static AchievementsBase achievements;

	private AchievementManager() {
	}

	/**
	 * Replaces the achievements and the path on every call.
	 */
	public static void init(Context context, String path, AchievementsBase list) {
		memPath = path;
		achievements = list;
	}

	public static String getMemPath() {
		return memPath;
	}

	public static ArrayList<Achievement> getAchievements() {
		return achievements == null ? new ArrayList<Achievement>() : achievements.getList();
	}

	public static boolean isCompleted(Context context, int index) {
		return achievements != null && achievements.getList().get(index).isCompleted(context);
	}

	/**
	 * @return true when the achievement was completed now and its reward paid
	 */
	public static boolean unlock(Activity activity, int index) {
		return achievements != null && achievements.getList().get(index).unlock(activity);
	}

	/**
	 * Clears the completed flag, so the achievement can be earned again.
	 */
	public static void lock(Context context, int index) {
		if (achievements != null)
			achievements.getList().get(index).lock(context);
	}
}
