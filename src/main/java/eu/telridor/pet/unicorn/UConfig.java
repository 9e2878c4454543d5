package eu.telridor.pet.unicorn;

public class UConfig {
	// version
	public final static String VERSION = "1";
	private final static boolean USE_PREMIUM = true;

	// set offers delay time
	public final static long OFFER_DELAY = 15 * 60 * 1000L; // minutes * seconds * millis
	/**
	 * 7,200,000 ms. MM_DELAY below is 86,400,000 ms. The long suffix on the last factor makes the
	 * final multiplication happen in long.
	 */
	public final static long ADS_DELAY = 2 * 60 * 60 * 1000L; // hours * minutes * seconds * millis
	public final static long MM_DELAY = 24 * 60 * 60 * 1000L; // hours * minutes * seconds * millis

	// files
	public final static String FILE_NAME = "uni";
	public final static String FILE_PATH = "/UnicornPet/pics/";

	private final static String PACKAGE_PET = "eu.telridor.pet";
	/**
	 * This works because PACKAGE_PET is a compile-time constant. If PACKAGE_PET were computed
	 * after this line, the result would be "null.unicorn". It gives "eu.telridor.pet.unicorn".
	 */
	private final static String PACKAGE_UNICORN = getPackagePet() + ".unicorn";
	private final static String PACKAGE_NAME = "eu.telridor.unicornpet";
	/**
	 * Yields "eu.telridor.unicornpet:raw/". It relies on PACKAGE_NAME already holding its constant.
	 */
	private final static String PATH_DRAWABLE = getPackageName() + ":raw/";
	/**
	 * Yields "eu.telridor.pet.unicorn.file.rebuilder".
	 */
	public static final String REBUILD_FILE = getPackageUnicorn() + ".file.rebuilder";
	public static final String SERVICE_PATH = "eu.telridor.unicornpet.life.service.PetService";

	// SharedPreferences key
	public static final String DS_UPGRADES = "unicornpet.dragosnake.upgrades";
	public static final String GAME_SETTINGS = "unicornpet.settings.game";
	public static final String USER_GAME_SETTINGS = "unicornpet.settings.user";
	public static final String PET_VALUES = "unicornpet.settings.unicorn";
	public static final String PET_VALUES_FREQ = "unicornpet.settings.gamefast";
	public static final String SYSTEM_SETTINGS = "unicornpet.settings.system";
	public static final String SYSTEM_SETTINGS_FREQ = "unicornpet.settings.systemmod";
	public static final String SETTINGS_EGG = "unicornpet.settings.egg";
	public static final String USER_WALLET = "unicornpet.user.wallet";
	public static final String USER_SCORES = "unicornpet.user.scores";
	public static final String USER_AMOUNTS = "unicornpet.user.amounts";

	public static String getPackageName() {
		return PACKAGE_NAME;
	}

	public static String getPackagePet() {
		return PACKAGE_PET;
	}

	public static String getPackageUnicorn() {
		return PACKAGE_UNICORN;
	}

	public static String getPathDrawable() {
		return PATH_DRAWABLE;
	}

	public static boolean usePremium() {
		return USE_PREMIUM;
	}
}
