/*
 * Implements AdsProvider with AdMob banners. provideBanner creates a banner, addBanner places it
 * in a container view, and resumeAd, pauseAd and destroyAd pass lifecycle calls on to it. The
 * interstitial methods here return null and show nothing.
 */
package eu.telridor.thirdparties;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.thirdparties.admob.Admob;

public class AdsProviderImpl implements AdsProvider {
	
	@Override
	public Object provideInterstitial(Activity activity, Policy policy) {
		return null;
	}
	
	@Override
	public void displayInterstitial(Activity activity, Object object) {
	}
	
	private void displayAdMobInterstitial(Activity activity, InterstitialAd ad) {
	}

	/**
	 * Returns null when ads are disabled or UpDebug.SDK_VERSION is below 9, so callers must handle
	 * having no banner.
	 */
	@Override
	public AdView provideBanner(Activity activity) {
		AdView banner = null;
		if (Ads.isAdsEnabled(activity)) {
			if (UpDebug.SDK_VERSION >= 9) {
				banner = Admob.loadBanner(activity);
			}
		}
		return banner;
	}

	@Override
	public void addBanner(Activity activity, View progressBar, View banner) {
		// Returns without doing anything if the activity is finishing or any argument is null.
		if (activity == null || activity.isFinishing() || banner == null || progressBar == null) {
			return;
		}

    	// The progress view serves as the banner's container, so any view that is not a ViewGroup
    	// is left untouched.
    	if (!(progressBar instanceof ViewGroup)) {
    		return;
    	}
    	
    	ViewGroup group = (ViewGroup) progressBar;
		// Clears the container first so the banner ends up as its only child.
		group.removeAllViews();
		group.addView(banner);
	}
	
	@Override
	public void resumeAd(View ad) {
		// Ignores views that are not AdView and prints any exception from the ad instead of
		// throwing it.
		try {
			if (ad == null || !(ad instanceof AdView)) {
				return;
			}
			((AdView) ad).resume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pauseAd(View ad) {
		// Same guard and exception handling as resumeAd.
		try {
			if (ad == null || !(ad instanceof AdView)) {
				return;
			}
			((AdView) ad).pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroyAd(View ad) {
		try {
			if (ad == null || !(ad instanceof AdView)) {
				return;
			}
			((AdView) ad).destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
