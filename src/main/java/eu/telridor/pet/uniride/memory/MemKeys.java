/*
 * Holds the preference key strings for the music, sound and vibration settings.
 */
package eu.telridor.pet.uniride.memory;

public class MemKeys {

	public static final String KEY_MUSIC = "sett_00x" + "11221101k";
	public static final String KEY_SOUND = "sett_00x" + "22221102k";
	public static final String KEY_VIBRATIONS = "sett_00x" + "33221103";
}
