package eu.telridor.pet.uniride;

import eu.telridor.dutils.sfx.Sound;

public class URResources {
	
	public static float VOLUME_MUSIC = 0.75f;

	public static Sound soundCollectItem = null;
	public static Sound soundClick = null;
	
	/**
	 * The sounds are disposed in this order. An exception from the first dispose skips the second
	 * and is only logged.
	 */
	public static void free() {
		try {
			URResources.soundCollectItem.dispose();
			URResources.soundCollectItem = null;
			
			URResources.soundClick.dispose();
			URResources.soundClick = null;
			
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
