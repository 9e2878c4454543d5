/*
 * Kind of purchase passed with an item id to BillingActivity.buy.
 */
package eu.telridor.billing.util;

public enum ManageType {
	UNMANAGED, MANAGED, SUBSCRIPTION
}
