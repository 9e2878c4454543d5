/*
 * Shows a screen listing the supported languages and switches the app locale when one is picked.
 * onCreate inflates one row per entry of languages, each with a LangClickListener that calls
 * changeLang and then backToGame. changeLang sends an analytics event, turns "default" into the
 * system language, hands the code to MemGame.saveLanguage, and updates the default Locale and the
 * base context's resource configuration. The back button, the hardware back key and a pick all end
 * in backToGame, which starts the pet activity and finishes this one.
 */
package eu.telridor.language;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.activity.BackstageActivity;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.thirdparties.analytics.Analytics;
import eu.telridor.thirdparties.analytics.events.LanguageEvent;
import eu.telridor.unicornpet.R;

import java.util.Locale;

public class LanguageActivity extends BackstageActivity {
	/**
	 * Array order is the row order on screen; the "default" entry has icon -1, which onCreate
	 * skips, so that row shows no flag.
	 */
	private final Language[] languages = new Language[] {
			new Language(-1, R.string.lang_default, "default"),
			new Language(R.drawable.flag_de, R.string.lang_german, "de"),
			new Language(R.drawable.flag_en, R.string.lang_english, "en"),
			new Language(R.drawable.flag_hr, R.string.lang_croatian, "hr"),
			new Language(R.drawable.flag_it, R.string.lang_italian, "it"),
			new Language(R.drawable.flag_pl, R.string.lang_polish, "pl"),
			new Language(R.drawable.flag_ro, R.string.lang_romanian, "ro"),
			new Language(R.drawable.flag_tr, R.string.lang_turkish, "tr")
	};
	
	/**
	 * Flag drawable for a language code, compared ignoring case; null, empty or unlisted codes,
	 * "default" included, fall back to flag_en, so "DE" gives flag_de and "fr" gives flag_en.
	 */
	public static int getIconResId(String lang) {
		int resId = R.drawable.flag_en;
		
		if (lang != null && lang.length() > 0) {
			if (lang.equalsIgnoreCase("de")) {
				resId = R.drawable.flag_de;
			} else if (lang.equalsIgnoreCase("en")) {
				resId = R.drawable.flag_en;
			} else if (lang.equalsIgnoreCase("hr")) {
				resId = R.drawable.flag_hr;
			} else if (lang.equalsIgnoreCase("it")) {
				resId = R.drawable.flag_it;
			} else if (lang.equalsIgnoreCase("pl")) {
				resId = R.drawable.flag_pl;
			} else if (lang.equalsIgnoreCase("ro")) {
				resId = R.drawable.flag_ro;
			} else if (lang.equalsIgnoreCase("tr")) {
				resId = R.drawable.flag_tr;
			}
		}
		
		return resId;
	}
	
	@Override
	public void onBackPressed() {
		backToGame();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_language);
		
		findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToGame();
			}
		});
		
	    ViewGroup layout = (ViewGroup) findViewById(R.id.languages_layout);
	    if (layout != null) {
	    	// Drops whatever the layout already holds so only the generated rows remain.
	    	layout.removeAllViews();
	    	
	    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			for (Language lang : languages) {
				View view = inflater.inflate(R.layout.elem_language, null);
				view.setOnClickListener(new LangClickListener(this, lang.getLocale()));
				
				TextView tv = (TextView) view.findViewById(R.id.name);
				tv.setText(getString(lang.getResId()));
				
				if (lang.getIconId() > 0) {
					ImageView icon = (ImageView)view.findViewById(android.support.v4.R.id.icon);
					icon.setImageResource(lang.getIconId());
				}
				
				layout.addView(view);
			}
		}
	}
	
	public void changeLang(String lang) {
	    // lang must be non-null; an empty code changes nothing, sends no event and saves nothing.
	    if (lang.equalsIgnoreCase(""))
	        return;
	    
	    try {	    	
	    	// Failures while reading the configurations or sending the event are only printed, so
	    	// the locale switch below still runs.
	    	String originalLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
	    	String currentLanguage = getResources().getConfiguration().locale.getLanguage();
	    	   	
	    	// The event is sent before "default" is resolved, so it carries the word "default"
	    	// itself when that row was picked.
	    	Analytics.registerEvent(this, new LanguageEvent(lang, originalLanguage, currentLanguage));
	    } catch (Exception exc) {
	    	exc.printStackTrace();
	    }
	    
	    if (lang.equalsIgnoreCase("default")) {    	
	    	lang = Resources.getSystem().getConfiguration().locale.getLanguage();
	    }
	    
	    Locale myLocale = new Locale(lang);	    
	    MemGame.saveLanguage(getApplicationContext(), lang);	    
	    Locale.setDefault(myLocale);
	    
	    Configuration config = new Configuration();
	    config.locale = myLocale;
	    // Later resource lookups through the base context use myLocale.
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	
	public void backToGame() {
		startActivity(IntentHelper.getPetActivity(getApplicationContext()));
		this.finish();
	}
}
