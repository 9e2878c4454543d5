/*
 * Adds the three state-row view ids through which an owned single item is chosen; ItemGroup then
 * clears its other items' chosen flags.
 */
package eu.telridor.decorator.items;

import eu.telridor.wallet.Currency;

/**
 * An item bought once, of which one only is chosen in its group.
 */
public abstract class ItemSingle extends Item {

	public ItemSingle(String id, String name, String title, int icon, int price, int levelRequirement,
			boolean isLock, int layoutResourceId) {
		// The currency defaults to coins.
		this(id, name, title, icon, price, levelRequirement, isLock, Currency.COINS, layoutResourceId);
	}

	public ItemSingle(String id, String name, String title, int icon, int price, int levelRequirement,
			boolean isLock, Currency currency, int layoutResourceId) {
		super(id, name, title, icon, price, levelRequirement, isLock, currency, layoutResourceId);
	}

	/**
	 * Each id must name a view in the layout, or ItemView throws a LayoutException.
	 */
	public abstract int getItemStateTitleTextViewId();

	public abstract int getItemStateIconImageViewId();

	public abstract int getItemStateButtonViewId();
}
