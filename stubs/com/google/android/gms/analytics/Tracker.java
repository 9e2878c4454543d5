// Stand-in for Google Analytics (Play services): sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Takes hits and sends none.
 */
public class Tracker {

	private boolean exceptionReporting = false;

	Tracker() {
	}

	/** Whether uncaught exceptions would be reported; none is. */
	public void enableExceptionReporting(boolean enable) {
		exceptionReporting = enable;
	}

	/** The hit is dropped: nothing is sent. */
	public void send(Map<String, String> hit) {
	}
}
