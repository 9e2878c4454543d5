package eu.telridor.dutils.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;

import eu.telridor.dutils.DUtils;

/**
 * Null checks, screen metrics and Google Play helpers.
 */
public class Common {

	public static boolean isNull(Object object) {
		return object == null;
	}

	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isNullOrEmpty(Object[] array) {
		return array == null || array.length == 0;
	}

	/**
	 * Gives null when the metrics can't be read.
	 */
	public static DisplayMetrics loadScreenMetrics(Activity activity) {
		try {
			return DUtils.loadScreenMetrics(activity);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * True when the package manager knows the package, e.g. "com.android.vending".
	 */
	public static boolean isApplicationInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the application's page in the Play Store app, or in a browser when the store is
	 * missing.
	 */
	public static void openApplicationGooglePlayPage(Activity activity, String packageName) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

}
