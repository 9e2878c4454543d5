package eu.telridor.decorator.items;

import eu.telridor.wallet.Currency;

/**
 * An item bought any number of times; the units owned are counted by an
 * {@link eu.telridor.decorator.ItemShop}.
 */
public abstract class ItemRepeatable extends Item {

	private int quantity;

	public ItemRepeatable(String id, String name, int icon, int price, int levelRequired, boolean isLock,
			int quantity, int layoutResourceId) {
		this(id, name, icon, price, levelRequired, isLock, quantity, Currency.COINS, layoutResourceId);
	}

	public ItemRepeatable(String id, String name, int icon, int price, int levelRequired, boolean isLock,
			int quantity, Currency currency, int layoutResourceId) {
		super(id, name, name, icon, price, levelRequired, isLock, currency, layoutResourceId);
		this.quantity = quantity;
	}

	/** @return the units owned, as last counted. */
	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public abstract int getItemOwnedLabelTextViewId();

	public abstract int getItemOwnedValueTextViewId();

	public abstract int getItemPriceValueTextViewId();

	public abstract int getItemCurrencyIconImageViewId();
}
