// Stand-in for Google Play services ads: no ad ever loads; listeners hear that loading failed.
package com.google.android.gms.ads;

/**
 * A request for an ad.
 */
public class AdRequest {

	/** The error code of a load that found no ad. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
