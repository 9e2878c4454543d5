// Stand-in for the in-app billing helper (Google Play billing): set-up succeeds, nothing is owned,
// every purchase fails. Only a test in this package can make it answer paid (see IabHelper.paid).
package eu.telridor.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the user owns, by SKU.
 */
public class Inventory {

	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	Inventory(Map<String, Purchase> owned) {
		purchases.putAll(owned);
	}

	/** The purchase of the SKU, or null if it is not owned. */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
