/*
 * Application subclass holding app-wide objects: a shared BitmapManagerImpl, a lazily built
 * analytics Tracker and the latest interstitial ad.
 */
package eu.telridor.pet;

import android.app.Activity;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import eu.telridor.thirdparties.admob.Admob;
import eu.telridor.unicornpet.R;

public class UniApp extends MultiDexApplication {
	public final static BitmapManager bitmapManager = new BitmapManagerImpl();
	
	private Tracker tracker;
	private InterstitialAd interstitialAd;

	/**
	 * synchronized so that two first calls at once still build one tracker, configured from
	 * R.xml.analytics with uncaught-exception reporting on.
	 */
	public synchronized Tracker getDefaultTracker() {			
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			tracker = analytics.newTracker(R.xml.analytics);
			
			// Send uncaught exceptions to Google Analytics. 
			tracker.enableExceptionReporting(true);
		}

		return tracker;
	}
	
	public void initInterstitialAd(Activity activity) {
		prepareAd(activity);		
	}
	
	public void refreshInterstitialAd(Activity activity) {
		prepareAd(activity);		
	}
	
	public InterstitialAd getInterstitialAd() {
		return interstitialAd;
	}
	
	/**
	 * Both init and refresh land here; if loading throws, the previous ad, or null before any
	 * success, stays in interstitialAd.
	 */
	private void prepareAd(Activity activity) {
		try {
			interstitialAd = Admob.loadInterstitialAdInstantly(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
