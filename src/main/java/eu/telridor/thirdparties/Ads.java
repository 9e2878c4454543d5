/*
 * Keeps a saved ads-on/off flag in MultiPref and checks how much time has passed since timestamps
 * that MemGame stores. All methods are static. The enable and disable methods write the same path
 * and key that isAdsEnabled reads, so the flag stays on until one of them has run.
 */
package eu.telridor.thirdparties;

import android.content.Context;

import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.pet.unicorn.memory.MemGame;

public class Ads {

	private static final boolean DEFAULT = true;
	private static final String PATH = "13xx27xx99xx0303";
	private static final String KEY = "aa1988dd05ss29";
	
	private static String getPath() {
		return PATH;
	}
	
	private static String getKey() {
		return KEY;
	}
	
	/**
	 * Writes false, and if the first save reports failure, tries once more. The result of the
	 * second attempt is not checked.
	 */
	public static void disableAds(Context context) {
		boolean status = MultiPref.saveBoolean(context, getPath(), getKey(), false);
		if (!status) {
			MultiPref.saveBoolean(context, getPath(), getKey(), false);
		}
	}
	
	public static void enableAds(Context context) {
		boolean status = MultiPref.saveBoolean(context, getPath(), getKey(), true);
		if (!status) {
			MultiPref.saveBoolean(context, getPath(), getKey(), true);
		}
	}
	
	public static boolean isAdsEnabled(Context context) {
		return MultiPref.readBoolean(context, getPath(), getKey(), DEFAULT);
	}
	
	/**
	 * True once at least a full day (86400000 ms) has passed since the stored MM time.
	 */
	public static boolean checkMMTime(Context context) {
		long now = System.currentTimeMillis();
		long last = MemGame.getMMTime(context);
		// 24 hours
		return ((now - last) >= 86400000L);
	}
	
	public static boolean checkOfferTime(Context context) {
		long now = System.currentTimeMillis();
		long last = MemGame.getOfferTime(context);
		// 15 minutes
		return ((now - last) >= 900000L);
	}
	
	/**
	 * A stored time of 1000 passes from now = 7201000 on.
	 */
	public static boolean checkAdsTime(Context context) {
		long now = System.currentTimeMillis();
		long last = MemGame.getAdsTime(context);
		// 2 hours
		return ((now - last) >= 7200000L);
	}
	
	/**
	 * Uses the same comparison with caller-chosen values; last 10000 with delay 5000 becomes true
	 * from now = 15000.
	 */
	public static boolean checkAdsTime(long last, long delay) {
		long now = System.currentTimeMillis();
		return ((now - last) >= delay);
	}
	
}
