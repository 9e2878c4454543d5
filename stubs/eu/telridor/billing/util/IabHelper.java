// Stand-in for the in-app billing helper (Google Play billing): set-up succeeds, nothing is owned,
// every purchase fails. Only a test in this package can make it answer paid (see IabHelper.paid).
package eu.telridor.billing.util;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Talks to the billing service. There is none here: set-up succeeds, the inventory holds nothing,
 * and every purchase ends in its listener with BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE (never
 * "already owned"), so nothing is granted; consuming fails too. As with the service, set-up,
 * inventory and consume answer later on the main thread; a purchase answers at once.
 * <p>
 * Test hook: a test in package eu.telridor.billing.util (src/test/java) may set the
 * package-private static field {@link #paid} to true. Then a purchase succeeds, a bought item
 * stays in the inventory until it is consumed, and consuming succeeds. Tests reset it with
 * {@code paid = false; owned.clear();}. Nothing public changes this.
 */
public class IabHelper {

	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

	/** Test hook, see the class comment. */
	static boolean paid = false;

	/** Items bought while paid, by SKU, until consumed. */
	static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void flagEndAsync() {
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory(owned);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed."),
						inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (paid) {
			Purchase purchase = new Purchase(sku);
			owned.put(sku, purchase);
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful."),
					purchase);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
					"Billing is not available."), null);
		}
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final IabResult result = paid && owned.remove(purchase.getSku()) != null
				? new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed.")
				: new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "Billing is not available.");
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	/** No purchase screen is ever started, so no result is ours. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
