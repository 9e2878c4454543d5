package eu.telridor.pet.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Locale;

/**
 * In short this class manages fonts for languages.
 * 
 * 
 */
public class LanguageManager {

	// supported languages
	public static final String[] LANGS_SUPPORTED = { "EN", "PL", "NL", "PT",
			"IT", "DE" };
	// langs which support BONES font
	public static final String[] LANGS_BONES= { "EN" };
	// langs which support ABBADON font
	public static final String[] LANGS_ABBADON= { "EN","PL", "NL", "PT",
			"IT", "DE" };
	// bones font asset path
	public static final String FONT_BONES_PATH = "fonts/dragon_bones_bold.ttf";
	// abbadon font asset path
	public static final String FONT_ABADDON_PATH = "fonts/dragon_abbadon.ttf";

	public static Typeface getAbbadonFont(Context ctx) {
		// The code checked is the default locale's language, as the app sets it with no country.
		String lang = Locale.getDefault().getLanguage();
		if (isSupported(lang)) {
			if (checkOnAbbadonList(lang)) {
				// Each call loads a new Typeface from assets. Supported countries missing from the
				// list get DEFAULT_BOLD instead.
				return Typeface.createFromAsset(ctx.getAssets(),
						FONT_ABADDON_PATH);
			} else {
				return Typeface.DEFAULT_BOLD;
			}
		} else {
			// Languages outside the supported list still get the asset font.
			return Typeface.createFromAsset(ctx.getAssets(), FONT_ABADDON_PATH);
		}
	}

	public static Typeface getBonesFont(Context ctx) {
		String lang = Locale.getDefault().getLanguage();
		// languages outside the supported list use the bones font
		if (isSupported(lang)) {
			// supported language: use bones if it is on the bones list,
			// otherwise the default bold font
			if (checkOnBonesList(lang)) {
				return Typeface.createFromAsset(ctx.getAssets(),
						FONT_BONES_PATH);
			} else {
				return Typeface.DEFAULT_BOLD;
			}
		} else {
			return Typeface.createFromAsset(ctx.getAssets(), FONT_BONES_PATH);
		}

	}
	
	public static boolean isSupported(String lang) {
		boolean res = false;
		for(String l : LANGS_SUPPORTED) {
			// Comparison ignores case, so "pl" matches "PL".
			if(lang.equalsIgnoreCase(l)) {
				res = true;
				break;
			}
		}
		return res;
	}
	
	public static boolean checkOnBonesList(String lang) {
		boolean res = false;
		for(String l : LANGS_BONES) {
			if(lang.equalsIgnoreCase(l)) {
				res = true;
				break;
			}
		}
		return res;
	}

	public static boolean checkOnAbbadonList(String lang) {
		boolean res = false;
		for(String l : LANGS_ABBADON) {
			if(lang.equalsIgnoreCase(l)) {
				res = true;
				break;
			}
		}
		return res;
	}
	
	/**
	 * ctx is not used. The check reads the default locale only.
	 */
	public static boolean isSupported(Context ctx) {
		boolean res=false;
		String lang = Locale.getDefault().getLanguage();
		for(String l : LANGS_SUPPORTED) {
			if(lang.equalsIgnoreCase(l)) {
				res=true;
				break;
			}
		}
		return res;
	}

	public static boolean isOnAbbadonList(Context ctx) {
		boolean res=false;
		String lang = Locale.getDefault().getLanguage();
		for(String l : LANGS_ABBADON) {
			if(lang.equalsIgnoreCase(l)) {
				res=true; break;
			}
		}
		return res;
	}
}
