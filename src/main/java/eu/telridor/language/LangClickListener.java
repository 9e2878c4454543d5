/*
 * Language row click handler: applies its stored locale through the activity, then returns to the
 * pet screen; a null activity ignores clicks.
 */
package eu.telridor.language;

import android.view.View;

public class LangClickListener implements View.OnClickListener {
	private final String localeName;
	private final LanguageActivity activity;

	public LangClickListener(LanguageActivity activity, String locale) {
		this.localeName = locale;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity != null) {
			activity.changeLang(localeName);
			activity.backToGame();
		}		
	}

}
