// Stand-in for the in-app billing helper (Google Play billing): set-up succeeds, nothing is owned,
// every purchase fails. Only a test in this package can make it answer paid (see IabHelper.paid).
package eu.telridor.billing.util;

/**
 * A bought item.
 */
public class Purchase {

	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
