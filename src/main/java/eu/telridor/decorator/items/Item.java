package eu.telridor.decorator.items;

import eu.telridor.wallet.Currency;

import java.util.Observable;

/**
 * An item of the shop. It is observed by its {@link ItemGroup}, which it tells about a change
 * of choice. Subclasses name the views of the item's layout and the icons to show.
 */
public abstract class Item extends Observable {

	private final String id;
	private final String name;
	private final String title;
	private final int icon;
	private final int price;
	private final int levelRequirement;
	private final boolean isLock;
	private final Currency currency;
	private final int layoutResourceId;

	/**
	 * @param id
	 *            the key of the item (for single and multi items, the key of "owned").
	 * @param name
	 *            the name of the item (for single and multi items, the key of "chosen").
	 * @param title
	 *            the text shown for the item.
	 * @param isLock
	 *            true for an item that is owned without being bought.
	 * @param layoutResourceId
	 *            the layout of the item's view.
	 */
	protected Item(String id, String name, String title, int icon, int price, int levelRequirement,
			boolean isLock, Currency currency, int layoutResourceId) {
		this.id = id;
		this.name = name;
		this.title = title;
		this.icon = icon;
		this.price = price;
		this.levelRequirement = levelRequirement;
		this.isLock = isLock;
		this.currency = currency;
		this.layoutResourceId = layoutResourceId;
	}

	/** Marks the item as changed and tells its observers. */
	@Override
	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public int getPrice() {
		return price;
	}

	public int getLevelRequirement() {
		return levelRequirement;
	}

	public boolean isLock() {
		return isLock;
	}

	public Currency getCurrency() {
		return currency;
	}

	public int getLayoutResourceId() {
		return layoutResourceId;
	}

	public abstract int getItemIconImageViewId();

	public abstract int getItemNameTextViewId();

	public abstract int getItemBuyButtonImageViewId();

	public abstract int getItemBuyButtonTextViewId();

	public abstract int getItemBuyButtonViewId();

	public abstract int getLockIconResourceId();

	public abstract int getCurrencyIconResourceId(Currency currency);
}
