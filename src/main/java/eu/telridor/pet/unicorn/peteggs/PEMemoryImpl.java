/*
 * Keeps the game counters in one shared preferences file, read through preferences and written
 * through one editor that validateMem creates lazily. Each update reads the current value through
 * its getter, writes the new value and commits. The timestamp update only stages its value until
 * the next commit on this editor. When nothing is stored, trials default to three and the
 * timestamp to zero.
 */
package eu.telridor.pet.unicorn.peteggs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import eu.telridor.PetUtils;

/**
 * Stores the Pet Eggs statistics and trials in shared preferences.
 */
public class PEMemoryImpl implements PEMemory {

	private final Context context;
	private static final String PATH = "upXpeXpath";

	private static final String KEY_NUMBER_OF_TRIALS = "upXpeXnotr";
	private static final String KEY_WINS = "upXpeXwins";
	private static final String KEY_LOSES = "upXpeXloses";
	private static final String KEY_LOST_AMOUNT = "upXpeXlam";
	private static final String KEY_WON_AMOUNT = "upXpeXwam";
	private static final String KEY_REPLENISH_TIMESTAMP = "upXpeXreptime";

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public PEMemoryImpl(Context context) {
		this.context = context;
		validateMem();
	}

	/**
	 * Uses multi-process mode from Honeycomb onward and private mode before it; every public
	 * method calls this first, so both fields are set before use.
	 */
	@SuppressLint("InlinedApi")
	private void validateMem() {
		if (preferences == null) {
			preferences = context.getSharedPreferences(
					PATH,
					PetUtils.getAndroidVersion() >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS
							: Context.MODE_PRIVATE);
		}
		if (editor == null) {
			editor = preferences.edit();
		}
	}

	@Override
	public int getWins() {
		validateMem();
		return preferences.getInt(KEY_WINS, 0);
	}

	@Override
	public int getLoses() {
		validateMem();
		return preferences.getInt(KEY_LOSES, 0);
	}

	@Override
	public int getLostAmount() {
		validateMem();
		return preferences.getInt(KEY_LOST_AMOUNT, 0);
	}

	@Override
	public int getWonAmount() {
		validateMem();
		return preferences.getInt(KEY_WON_AMOUNT, 0);
	}

	@Override
	public void updateWins() {
		validateMem();
		// Counters are read, changed and written back: with 4 wins stored, this writes 5.
		editor.putInt(KEY_WINS, getWins() + 1).commit();
	}

	@Override
	public void updateLoses() {
		validateMem();
		editor.putInt(KEY_LOSES, getLoses() + 1).commit();
	}

	@Override
	public void updateLostAmount(int amount) {
		validateMem();
		editor.putInt(KEY_LOST_AMOUNT, getLostAmount() + amount).commit();
	}

	@Override
	public void updateWonAmount(int amount) {
		validateMem();
		editor.putInt(KEY_WON_AMOUNT, getWonAmount() + amount).commit();
	}

	@Override
	public long getReplenishTimestamp() {
		validateMem();
		return preferences.getLong(KEY_REPLENISH_TIMESTAMP, 0L);
	}
	
	@Override
	public void updateReplenishTimestamp() {
		validateMem();
		editor.putLong(KEY_REPLENISH_TIMESTAMP, System.currentTimeMillis());
	}

	@Override
	public int getNumberOfTrials() {
		validateMem();
		return preferences.getInt(KEY_NUMBER_OF_TRIALS, 3);
	}

	@Override
	public void updateNumberOfTrials() {
		validateMem();
		// Decrements with no lower bound, so callers check for a positive count first; with
		// nothing stored, the default of three makes the first call store 2.
		editor.putInt(KEY_NUMBER_OF_TRIALS, getNumberOfTrials() - 1).commit();
	}

	@Override
	public void setNumberOfTrials(int value) {
		validateMem();
		editor.putInt(KEY_NUMBER_OF_TRIALS, value).commit();
	}
}
