package eu.telridor;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import eu.telridor.pet.unicorn.utilities.Utils;

/**
 * Helpers shared by the pet screen, the loader and the mini-games.
 */
public class Helper {

	/**
	 * Applies the chosen language, e.g. "de", to the default locale and the resources. An empty
	 * code keeps the device language.
	 */
	public static void changeLang(Activity activity, String lang) {
		if (lang == null || lang.length() == 0) {
			return;
		}
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Resources resources = activity.getResources();
		Configuration config = new Configuration();
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * The click sound of the game's buttons, when sound is on.
	 */
	public static void playButtonFeedback() {
		Utils.buttonSound();
	}

}
