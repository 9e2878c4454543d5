package eu.telridor.thirdparties;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * Supplies interstitial and banner ads and follows the banner through its screen's life.
 */
public interface AdsProvider {

	/**
	 * An interstitial for the given policy, or null when none is to be shown.
	 */
	Object provideInterstitial(Activity activity, Policy policy);

	void displayInterstitial(Activity activity, Object interstitial);

	/**
	 * A loading banner, or null when ads are off.
	 */
	AdView provideBanner(Activity activity);

	/**
	 * Puts the banner in place of the progress bar's contents.
	 */
	void addBanner(Activity activity, View progressBar, View banner);

	void resumeAd(View ad);

	void pauseAd(View ad);

	void destroyAd(View ad);
}
