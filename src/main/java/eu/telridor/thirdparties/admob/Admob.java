/*
 * Creates AdMob banners and interstitials and limits how often interstitials are shown. Each
 * request picks its ad unit ID at random from two sets. The time the last interstitial was shown
 * is stored in MultiPref under PATH and KEY. loadAd reads it to decide whether to load, and
 * tryToShowInterstitial reads and updates it so interstitials are spaced minutes apart. Loading an
 * interstitial also requires ads to be enabled and an SDK level of 9 or higher.
 */
package eu.telridor.thirdparties.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.thirdparties.Ads;
import eu.telridor.thirdparties.Policy;

import java.util.Random;

public class Admob {

	private static final String APP_ID = "YOUR_ADMOB_APP_ID";
	private static final String TEST_INTERSTITIAL_AD_ID = "ca-app-pub-3940256099942544/1033173712";
	private static final String TEST_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
	private static final String DNA_INTERSTITIAL_AD_ID = "YOUR_DNA_INTERSTITIAL_AD_UNIT_ID";
	private static final String DNA_BANNER_ID = "YOUR_DNA_BANNER_AD_UNIT_ID";
	
	private static final String ZDR_INTERSTITIAL_AD_ID = "YOUR_ZDR_INTERSTITIAL_AD_UNIT_ID";
	private static final String ZDR_BANNER_ID = "YOUR_ZDR_BANNER_AD_UNIT_ID";
	
	private static final String PATH = "upXgXsysXadXmXp00";
	private static final String KEY = "upXgXsysXadXtXl00";
	
	/**
	 * Base gap of one minute, which tryToShowInterstitial multiplies according to the policy.
	 */
	private static final long DELAY = 60000L;
	
	/**
	 * nextInt(100) returns 0 to 99, so 76 to 99 (24 of 100 draws) picks the DNA ID and the rest
	 * pick ZDR.
	 */
	public static String getBannerlAdId() {
		return new Random().nextInt(100) > 75? DNA_BANNER_ID : ZDR_BANNER_ID;
	}
	
	public static String getInterstitialAdId() {
		return new Random().nextInt(100) > 75? DNA_INTERSTITIAL_AD_ID : ZDR_INTERSTITIAL_AD_ID;
	}
	
	/**
	 * Starts loading a smart banner; if any step of the setup throws, it returns null rather than
	 * a half-configured view.
	 */
	public static AdView loadBanner(Activity activity) {
		AdView banner = null;
		try {
            banner = new AdView(activity);
            banner.setAdUnitId(getBannerlAdId());
            banner.setAdSize(AdSize.SMART_BANNER);

			AdRequest adRequest = new AdRequest.Builder().build();
            banner.loadAd(adRequest);
        } catch (Exception e) {
        	e.printStackTrace();
        	banner = null;
        }
		return banner;
	}

	public static void destroyBanner(AdView banner) {
		if(banner != null)
		try {
               banner.destroy();
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * With chance 100 and timer 0, the random draw always passes, so only a stored time at or
	 * after now blocks the load.
	 */
	public static InterstitialAd loadInterstitialAdInstantly(Activity activity) {
		return Admob.loadAd(activity, 100, 0L, getInterstitialAdId());
	}
	
	/**
	 * Loads only when ads are enabled, the SDK level is 9 or higher, a draw from 0 to 99 is at
	 * most chance, and more than timer ms have passed since the last shown interstitial; otherwise
	 * it returns null. For example, chance 30 passes for 31 of the 100 possible draws.
	 */
	private static InterstitialAd loadAd(Activity activity, int chance, long timer, String adId) {
		InterstitialAd interstitialAd = null;

		if (UpDebug.SDK_VERSION >= 9 && Ads.isAdsEnabled(activity)) {
			int random = new Random().nextInt(100);

			if (random <= chance) {
				long time = MultiPref.readLong(activity, PATH, KEY, 0L);
				
				// Reads the same timestamp that tryToShowInterstitial saves after showing an ad.
				if (time + timer < System.currentTimeMillis()) {
					interstitialAd = new InterstitialAd(activity);
					interstitialAd.setAdUnitId(adId);

					AdRequest adRequest = new AdRequest.Builder().build();

					interstitialAd.loadAd(adRequest);
				}
			}
		}
		return interstitialAd;
	}
	
	public static void tryToShowInterstitial(Context context,
			InterstitialAd interstitialAd, Policy policy) {
		
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			long delay = DELAY;
			// MINI_GAME requires 120000 ms since the last interstitial; every other policy
			// requires 180000 ms.
			switch (policy) {
			case MINI_GAME:
				delay *= 2;
				break;
			default:
				delay *= 3;
			}
			long time = MultiPref.readLong(context, PATH, KEY, 0L);			
			if (time + delay < System.currentTimeMillis()) {
				interstitialAd.show();
				// Saving the time after showing starts the next gap. Before any save the value
				// read is 0, so the first loaded ad can show at once.
				MultiPref.saveLong(context, PATH, KEY, System.currentTimeMillis());
			}
		}
	}
}
