/*
 * Stores each high score as a name and a value in the private SharedPreferences file named by
 * URConfig.HIGHSCORE. The slot index is appended to each key prefix, so slot 3 uses keys ending in
 * "3".
 */
package eu.telridor.pet.uniride.highscore;

import android.content.Context;
import android.content.SharedPreferences;

import eu.telridor.pet.uniride.URConfig;

/**
 * This class is for saving and reading high scores from memory
 * 
 * 
 */
public class MemScores {

	public static final String KEY_SCORE_NAME = "21x" + "KEY_SCORE_NAME";
	public static final String KEY_SCORE_VALUE = "21x" + "KEY_SCORE_VALUE";

	public static String getPath() {
		return URConfig.HIGHSCORE;
	}

	public static String getScoreNameKey(int index) {
		return KEY_SCORE_NAME + index;
	}

	public static String getScoreValueKey(int index) {
		return KEY_SCORE_VALUE + index;
	}

	public static void saveScore(Context context, HighScore score, int index) {
		SharedPreferences memory;
		memory = context.getSharedPreferences(getPath(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = memory.edit();
		editor.putString(getScoreNameKey(index), score.name);
		editor.putInt(getScoreValueKey(index), score.score);
		// commit writes synchronously before returning, so a later read sees the value.
		editor.commit();
	}

	public static HighScore readScore(Context context, int index) {
		SharedPreferences memory;
		memory = context.getSharedPreferences(getPath(), Context.MODE_PRIVATE);

		// A slot never written gives a null name and score -1, which the comparator sorts below
		// any real score.
		String name = memory.getString(getScoreNameKey(index), null);
		int score = memory.getInt(getScoreValueKey(index), -1);

		return new HighScore(name, score);
	}

}
