/*
 * Keeps Flappy results in the app's private "flappy_dragon_mem" preferences file, one int or float
 * key per figure. Each write commits synchronously, and absent keys read as 0. saveBestScore
 * overwrites without comparing, so the caller decides whether a score beats the best.
 */
package eu.telridor.flappydragon.memory;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the Flappy results in shared preferences; the distance is the total of all games.
 */
public class DragonFlappyMem implements FlappyMem {

	private static final String PATH = "flappy_dragon_mem";

	private static final String KEY_BEST_SCORE = "best_score";
	private static final String KEY_TOTAL_DISTANCE = "total_distance";
	private static final String KEY_PLAYED_GAMES = "played_games";

	private final SharedPreferences preferences;

	public DragonFlappyMem(Context context) {
		preferences = context.getSharedPreferences(PATH, Context.MODE_PRIVATE);
	}

	@Override
	public int getBestScore() {
		return preferences.getInt(KEY_BEST_SCORE, 0);
	}

	@Override
	public void saveBestScore(int score) {
		preferences.edit().putInt(KEY_BEST_SCORE, score).commit();
	}

	@Override
	public float getTotalDistance() {
		return preferences.getFloat(KEY_TOTAL_DISTANCE, 0);
	}

	@Override
	public void addDistance(float distance) {
		// Read then write, e.g. a total of 120.5 plus 30 becomes 150.5. Two concurrent adds can
		// lose one of them.
		preferences.edit().putFloat(KEY_TOTAL_DISTANCE, getTotalDistance() + distance).commit();
	}

	@Override
	public void addPlayedGame() {
		// Same read-then-write counting; the first game turns an absent key into 1.
		preferences.edit().putInt(KEY_PLAYED_GAMES, preferences.getInt(KEY_PLAYED_GAMES, 0) + 1).commit();
	}

}
