/*
 * Sends analytics events for a currency conversion or a ride score, so that no failure inside the
 * analytics library escapes to the game code. UWallet.convert calls the conversion event after a
 * successful exchange.
 */
package eu.telridor.pet.unicorn.utilities;

import android.app.Activity;

import eu.telridor.thirdparties.analytics.Analytics;
import eu.telridor.thirdparties.analytics.events.CurrencyConverterEvent;
import eu.telridor.thirdparties.analytics.events.UniRideScoreEvent;

public class GAEvents {

	public static void sendCurrencyConverterEvent(Activity activity,
			int convertedCoins) {

		try {
			Analytics.registerEvent(activity, new CurrencyConverterEvent(convertedCoins));

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error err) {
			err.printStackTrace();

		}
	}

	public static void sendUniRideScore(Activity activity, int score) {
		try {
			Analytics.registerEvent(activity, new UniRideScoreEvent(score));
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error err) {
			err.printStackTrace();
		}
	}
}
