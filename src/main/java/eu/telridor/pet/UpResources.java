package eu.telridor.pet;

import android.content.Context;

import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.memory.MemGame;

public class UpResources {
	/** (optimized) width of screen. */
	public static int screenWidth = 0;
	/** (optimized) height of screen. */
	public static int screenHeight = 0;
	/** (optimized) screen dpi. */
	public static float screenDpi = 1;

	// sounds values from preferences:
	/** Sound volume playing. */
	public static float volumeSound = 1f;
	/** Music volume playing. */
	public static float volumeMusic = 0.7f;
	
	// sound on / off:
	public static boolean isSound = true;
	public static boolean isMusic = true;
	
	/**
	 * Load sound & music options which allows switch off all sounds & music as well as still music volume.
	 */
	public static void loadSfxSettings(Context context) {
		// UResources inherits these fields, so they are the ones declared here. Sound gets +0.2 and music
		// -0.3, so a stored 0.5 gives sound 0.7 and music 0.2.
		UResources.volumeSound = MemGame.getSoundVolume(context) + 0.2f;
		UResources.volumeMusic = MemGame.getMusicVolume(context) - 0.3f;
		
		UResources.isSound = MemGame.getSoundMode(context);
		UResources.isMusic = MemGame.getMusicMode(context);
	}
}
