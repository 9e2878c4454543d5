// Stand-in for Google Play services ads: no ad ever loads; listeners hear that loading failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner: an empty view that shows nothing.
 */
public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/** Nothing is loaded. */
	public void loadAd(AdRequest request) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
