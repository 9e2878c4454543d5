package eu.telridor.dutils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * General helpers of the dutils library.
 */
public class DUtils {

	/**
	 * Metrics of the activity's default display, e.g. widthPixels 720 and density 2.0.
	 */
	public static DisplayMetrics loadScreenMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public static boolean isNull(Object object) {
		return object == null;
	}

}
