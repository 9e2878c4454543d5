package eu.telridor.thirdparties.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

import eu.telridor.pet.UniApp;

/**
 * Reports screens and events to Google Analytics through the application's tracker.
 */
public class Analytics {

	/**
	 * Call from onStart: the screen counts as shown until stop.
	 */
	public static void start(Activity activity) {
		GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
	}

	/**
	 * Call from onStop.
	 */
	public static void stop(Activity activity) {
		GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
	}

	/**
	 * Sends the event with the tracker of UniApp; nothing is sent from another application.
	 */
	public static void registerEvent(Context context, TrackerEvent event) {
		Context application = context.getApplicationContext();
		if (application instanceof UniApp) {
			((UniApp) application).getDefaultTracker().send(new HitBuilders.EventBuilder()
					.setCategory(event.getCategory())
					.setAction(event.getAction())
					.setLabel(event.getLabel())
					.setValue(event.getValue())
					.build());
		}
	}

}
