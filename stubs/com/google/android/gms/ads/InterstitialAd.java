// Stand-in for Google Play services ads: no ad ever loads; listeners hear that loading failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. It never loads: each load ends, on the main thread, with the listener set at
 * that time hearing onAdFailedToLoad(ERROR_CODE_NO_FILL).
 */
public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public AdListener getAdListener() {
		return listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	/** Always false: no ad loads. */
	public boolean isLoaded() {
		return false;
	}

	/** Shows nothing, as no ad is loaded. */
	public void show() {
	}
}
