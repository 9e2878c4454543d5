package eu.telridor.dutils.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores each value under its plain key, with its own type, in the SharedPreferences file named
 * by path, opened for use by several processes (the pet service reads the same files). Code that
 * opens these files directly sees the same keys and types.
 */
public class MultiPref {

	@SuppressWarnings("deprecation")
	private static SharedPreferences getPreferences(Context context, String path) {
		return context.getSharedPreferences(path, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}

	/**
	 * Removes every key of the file.
	 */
	public static void reset(Context context, String path) {
		getPreferences(context, path).edit().clear().commit();
	}

	public static boolean saveBoolean(Context context, String path, String key, boolean value) {
		return getPreferences(context, path).edit().putBoolean(key, value).commit();
	}

	public static boolean readBoolean(Context context, String path, String key, boolean defValue) {
		return getPreferences(context, path).getBoolean(key, defValue);
	}

	public static boolean saveInt(Context context, String path, String key, int value) {
		return getPreferences(context, path).edit().putInt(key, value).commit();
	}

	public static int readInt(Context context, String path, String key, int defValue) {
		return getPreferences(context, path).getInt(key, defValue);
	}

	public static boolean saveLong(Context context, String path, String key, long value) {
		return getPreferences(context, path).edit().putLong(key, value).commit();
	}

	public static long readLong(Context context, String path, String key, long defValue) {
		return getPreferences(context, path).getLong(key, defValue);
	}

	/**
	 * Gives 0 when the key is absent.
	 */
	public static long readLong(Context context, String path, String key) {
		return readLong(context, path, key, 0L);
	}

	public static boolean saveFloat(Context context, String path, String key, float value) {
		return getPreferences(context, path).edit().putFloat(key, value).commit();
	}

	public static float readFloat(Context context, String path, String key, float defValue) {
		return getPreferences(context, path).getFloat(key, defValue);
	}

	public static boolean saveString(Context context, String path, String key, String value) {
		return getPreferences(context, path).edit().putString(key, value).commit();
	}

	public static String readString(Context context, String path, String key, String defValue) {
		return getPreferences(context, path).getString(key, defValue);
	}

	/**
	 * Gives null when the key is absent, so callers can tell "never saved" from an empty value.
	 */
	public static String readString(Context context, String path, String key) {
		return readString(context, path, key, null);
	}

}
