// Stand-in for Google Play services ads: no ad ever loads; listeners hear that loading failed.
package com.google.android.gms.ads;

/**
 * The size of a banner.
 */
public class AdSize {

	/** As wide as the screen. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
