/*
 * Adds the three state-row view ids through which an owned multi item is inserted or removed; the
 * shorter constructor prices the item in coins.
 */
package eu.telridor.decorator.items;

import eu.telridor.wallet.Currency;

/**
 * An item bought once, then inserted or removed independently of the others in its group.
 */
public abstract class ItemMulti extends Item {

	public ItemMulti(String id, String name, String title, int icon, int price, int levelRequirement,
			boolean isLock, int layoutResourceId) {
		this(id, name, title, icon, price, levelRequirement, isLock, Currency.COINS, layoutResourceId);
	}

	public ItemMulti(String id, String name, String title, int icon, int price, int levelRequirement,
			boolean isLock, Currency currency, int layoutResourceId) {
		super(id, name, title, icon, price, levelRequirement, isLock, currency, layoutResourceId);
	}

	/**
	 * Each of these ids must name a view in the item's layout, or ItemView throws a
	 * LayoutException.
	 */
	public abstract int getItemStateTitleTextViewId();

	public abstract int getItemStateIconImageViewId();

	public abstract int getItemStateButtonViewId();
}
