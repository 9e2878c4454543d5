/*
 * Wraps MultiPref with static accessors for game-wide state, each value kept under a fixed key in
 * one of the named preference paths. The pet flag lives in PATH_GAME, the user settings and chosen
 * language in PATH_SETTINGS, and three ad timestamps in PATH_ADS. Readers pass their own defaults,
 * so with nothing saved, notifications, vibration, music and sound read as on, both volumes as 1f
 * and gallop as off. hasPet falls back to MemUni when its own flag is unset.
 */
package eu.telridor.pet.unicorn.memory;

import android.content.Context;

import eu.telridor.dutils.pref.MultiPref;

public class MemGame {
	/**
	 * Every path and key here except KEY_LANGUAGE begins with PRE, so editing it or any suffix
	 * points reads at new names and leaves values saved under the old ones unread.
	 */
	private static final String	PRE			= "gameXdescX";
	private static final String	PATH_GAME	= PRE + "pathXgame";
	private static final String	PATH_INFO	= PRE + "pathXinfo";
	private static final String	PATH_SETTINGS	= PRE + "pathXchanges";
	private static final String	PATH_SINGLE	= PRE + "pathXsingle";
	private static final String	PATH_ADS	= PRE + "pathXads";

	private static final String	PET			= PRE + "pet";
	private static final String	NOTIFICATION	= PRE + "notification";
	private static final String	VIBRATIONS	= PRE + "vibrations";
	private static final String	MUSIC		= PRE + "music";
	private static final String	MUSIC_VOLUME	= PRE + "musicXvolume";
	private static final String	SOUND		= PRE + "sounds";
	private static final String	SOUND_VOLUME	= PRE + "soundsXvolume";
	private static final String	GALLOP			= PRE + "gallop";
	
	/**
	 * Unlike the other keys this one has no PRE prefix, yet it is stored in the settings path, so
	 * it falls under whatever resetSettings and reset clear there.
	 */
	private static final String KEY_LANGUAGE= "upXlang";
	
	private static final String ADS_BANNER = PRE + "adsXbanner";
	private static final String ADS_MM = PRE + "adsXmm";
	private static final String ADS_OFFER = PRE + "adsXoffer";

	public static String getPathGame() {
		return PATH_GAME;
	}
	public static String getPathSettings() {
		return PATH_SETTINGS;
	}
	public static String getPathSingle() {
		return PATH_SINGLE;
	}
	public static String getPathInfo() {
		return PATH_INFO;
	}
	public static String getPathAds() {
		return PATH_ADS;
	}
	//-------------------------------------------------------------------------- RESET
	public static void reset(Context context) {
		MultiPref.reset(context, PATH_GAME);
		MultiPref.reset(context, PATH_SETTINGS);
	}
	public static void resetSettings(Context context) {
		MultiPref.reset(context, PATH_SETTINGS);
	}
	//-------------------------------------------------------------------------- HAS PET
	public static boolean hasPet(Context context){
		boolean status = MultiPref.readBoolean(context, getPathGame(), PET, false);
		
		if(status){
			return true;
		}else{
			String name = MemUni.getName(context);
			float evolution = MemUni.getEvolution(context);
			if(name != null || evolution > 0){
				// a stored pet without the flag still counts as existing
				return true;
			}
		}
		return false;
	}
	public static void setPet(Context context, boolean value){
		MultiPref.saveBoolean(context, getPathGame(), PET, value);
	}
	//-------------------------------------------------------------------------- GETTERS
	public static boolean canNotificate(Context context) {
		return MultiPref.readBoolean(context, getPathSettings(), NOTIFICATION, true);
	}
	public static boolean canVibrate(Context context) {
		return MultiPref.readBoolean(context, getPathSettings(), VIBRATIONS, true);
	}
	public static boolean getMusicMode(Context context) {
		return MultiPref.readBoolean(context, getPathSettings(), MUSIC, true);
	}
	public static float getMusicVolume(Context context) {
		return MultiPref.readFloat(context, getPathSettings(), MUSIC_VOLUME, 1f);
	}
	public static boolean getSoundMode(Context context) {
		return MultiPref.readBoolean(context, getPathSettings(), SOUND, true);
	}
	public static float getSoundVolume(Context context) {
		return MultiPref.readFloat(context, getPathSettings(), SOUND_VOLUME, 1f);
	}
	public static boolean getGallopMode(Context context){
		return MultiPref.readBoolean(context, getPathSettings(), GALLOP, false);
	}
	public static void setGallopMode(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPathSettings(), GALLOP, value);
	}
	//-------------------------------------------------------------------------- SETTERS
	public static void setNotificate(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPathSettings(), NOTIFICATION, value);
	}
	public static void setVibrate(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPathSettings(), VIBRATIONS, value);
	}
	public static void setMusicMode(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPathSettings(), MUSIC, value);
	}
	public static void setMusicVolume(Context context, float value) {
		MultiPref.saveFloat(context, getPathSettings(), MUSIC_VOLUME, value);
	}
	public static void setSoundMode(Context context, boolean value) {
		MultiPref.saveBoolean(context, getPathSettings(), SOUND, value);
	}
	public static void setSoundVolume(Context context, float value) {
		MultiPref.saveFloat(context, getPathSettings(), SOUND_VOLUME, value);
	}
	//-------------------------------------------------------------------------- LANGUAGE
	public static String loadLanguage(Context context) {
		return MultiPref.readString(context, getPathSettings(), KEY_LANGUAGE, "");
	}
	/**
	 * Null and empty input are ignored rather than stored, so this method cannot clear a language
	 * once saved; whitespace-only text is not empty and is stored.
	 */
	public static void saveLanguage(Context context, String language) {
		if(language != null && !language.equalsIgnoreCase("")) {
			MultiPref.saveString(context, getPathSettings(), KEY_LANGUAGE, language);
		}
	}
	//-------------------------------------------------------------------------- ADS
	public static long getAdsTime(Context context){
		long value = MultiPref.readLong(context, getPathAds(), ADS_BANNER);
		return value;
	}
	public static void saveAdsTime(Context context){
		MultiPref.saveLong(context, getPathAds(), ADS_BANNER, System.currentTimeMillis());
	}
	public static long getMMTime(Context context){
		long value = MultiPref.readLong(context, getPathAds(), ADS_MM);
		return value;
	}
	public static void saveMMTime(Context context){
		MultiPref.saveLong(context, getPathAds(), ADS_MM, System.currentTimeMillis());
	}
	public static long getOfferTime(Context context){
		long value = MultiPref.readLong(context, getPathAds(), ADS_OFFER);
		return value;
	}
	public static void saveOfferTime(Context context){
		MultiPref.saveLong(context, getPathAds(), ADS_OFFER, System.currentTimeMillis());
	}

}
