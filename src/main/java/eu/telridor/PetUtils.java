package eu.telridor;

import eu.telridor.pet.unicorn.UpDebug;

/**
 * Device facts that the pet's code checks.
 */
public class PetUtils {

	/**
	 * The Android API level, e.g. 11 for Honeycomb.
	 */
	public static int getAndroidVersion() {
		return UpDebug.SDK_VERSION;
	}

}
