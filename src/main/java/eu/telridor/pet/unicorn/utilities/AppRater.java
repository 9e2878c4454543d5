/*
 * Keeps a launch count and the first launch time under one MultiPref group and, once both limits
 * are met, shows a rating dialog with three buttons. app_launched is meant to run on each start.
 * The dialog's buttons write back to the same group: the never flag stops all later counting and
 * prompting, while resetting the group starts both the count and the clock over. hasNetwork stands
 * apart and only reports whether the active network is connected.
 */
package eu.telridor.pet.unicorn.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.dutils.tools.Common;
import eu.telridor.unicornpet.R;

/**
 * Asks the player to rate the game on Google Play, once the game has been started often enough
 * over a few days. "Later" starts the count again; "Rate" and "No, thanks" end the asking.
 */
public class AppRater {
	/**
	 * All four keys share PATH. Resetting PATH from "Later" therefore touches the never flag, the
	 * count and the first launch time together.
	 */
	private static final String PATH = "uniXraterXpath";
	private static final String KEY_NEVER = "uniXraterXnever";
	private static final String KEY_LAUNCHES = "uniXraterXlaunches";
	private static final String KEY_FIRST_LAUNCH = "uniXraterXfirst";

	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	/**
	 * The threshold is 3 days in milliseconds: 3 × 24 × 60 × 60 = 259,200 seconds, and × 1000L
	 * gives 259,200,000 as a long.
	 */
	private static final long TIME_UNTIL_PROMPT = 3 * 24 * 60 * 60 * 1000L;

	@SuppressWarnings("deprecation")
	public static boolean hasNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both give false instead of throwing.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Counts this start, and shows the rating dialog from the 7th start on, once 3 days have
	 * passed since the first.
	 */
	public static void app_launched(Activity activity) {
		// After "Rate" or "No, thanks", starts are no longer counted.
		if (MultiPref.readBoolean(activity, PATH, KEY_NEVER, false)) {
			return;
		}
		long now = System.currentTimeMillis();
		long firstLaunch = MultiPref.readLong(activity, PATH, KEY_FIRST_LAUNCH);
		// A stored zero counts as no first launch yet, so this start becomes the first and the
		// 3-day clock begins now.
		if (firstLaunch == 0) {
			firstLaunch = now;
			MultiPref.saveLong(activity, PATH, KEY_FIRST_LAUNCH, now);
		}
		// The count is saved before the check. Example: if the 7th start comes on day 2, nothing
		// is shown; an 8th start on day 4 shows the dialog.
		int launches = MultiPref.readInt(activity, PATH, KEY_LAUNCHES, 0) + 1;
		MultiPref.saveInt(activity, PATH, KEY_LAUNCHES, launches);

		// If the dialog is closed without a button, none of the handlers run, so it shows again on
		// the next start.
		if (launches >= LAUNCHES_UNTIL_PROMPT && now >= firstLaunch + TIME_UNTIL_PROMPT) {
			showRateDialog(activity);
		}
	}

	private static void showRateDialog(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_button_rate, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The flag is saved before the store page opens, so the player is not
						// asked again after choosing to rate.
						MultiPref.saveBoolean(activity, PATH, KEY_NEVER, true);
						Common.openApplicationGooglePlayPage(activity, activity.getPackageName());
					}
				})
				.setNeutralButton(R.string.rate_button_later, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the group, so counting restarts from the next start with a new
						// first launch time.
						MultiPref.reset(activity, PATH);
					}
				})
				.setNegativeButton(R.string.rate_button_never, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MultiPref.saveBoolean(activity, PATH, KEY_NEVER, true);
					}
				})
				.show();
	}

}
