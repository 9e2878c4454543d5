// Stand-in for Google Play services ads: no ad ever loads; listeners hear that loading failed.
package com.google.android.gms.ads;

/**
 * Hears what happens to an ad. Every method does nothing unless overridden.
 */
public class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
