/*
 * Reads and writes the music, sound and vibration switches through MultiPref in the preference
 * file named by URConfig.SETTINGS, using the keys in MemKeys. When a switch has never been saved,
 * music and sound read as on and vibration as off.
 */
package eu.telridor.pet.uniride.memory;

import android.content.Context;

import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.pet.uniride.URConfig;
import eu.telridor.pet.uniride.highscore.MemScores;

public class MemSettings {

	public static String getPath() {
		return URConfig.SETTINGS;
	}

	public static boolean loadOptionMusic(Context context) {
		return MultiPref.readBoolean(context, getPath(), MemKeys.KEY_MUSIC,
				true);
	}

	public static boolean loadOptionSound(Context context) {
		return MultiPref.readBoolean(context, getPath(), MemKeys.KEY_SOUND,
				true);
	}

	public static boolean loadOptionVibration(Context context) {
		return MultiPref.readBoolean(context, getPath(),
				MemKeys.KEY_VIBRATIONS, false);
	}

	public static void saveOptionMusic(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPath(), MemKeys.KEY_MUSIC, value);

	}

	public static void saveOptionSound(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPath(), MemKeys.KEY_SOUND, value);

	}

	public static void saveOptionVibration(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPath(), MemKeys.KEY_VIBRATIONS, value);

	}

	/**
	 * Resets the high score preference file as well as the settings file, so one call covers both
	 * options and stored scores.
	 */
	public static void restart(Context context) {
		MultiPref.reset(context, getPath());
		MultiPref.reset(context, MemScores.getPath());
	}

}
