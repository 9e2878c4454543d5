package eu.telridor.pet.uniride;

import eu.telridor.dutils.sfx.Sound;

public class URResources {
	
	public static float VOLUME_MUSIC = 0.75f;

	public static Sound soundCollectItem = null;
	public static Sound soundClick = null;
	
	/**
	 * The sounds are disposed in this order; one that was not loaded is skipped. An exception from
	 * the first dispose skips the second and is only logged.
	 */
	public static void free() {
		try {
			if (URResources.soundCollectItem != null) {
				URResources.soundCollectItem.dispose();
				URResources.soundCollectItem = null;
			}
			
			if (URResources.soundClick != null) {
				URResources.soundClick.dispose();
				URResources.soundClick = null;
			}
			
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
