package eu.telridor.decorator;

/**
 * Store of items that are bought again and again and counted (for instance food).
 */
public interface ItemShop {

	/** Records one more unit of the item. */
	void buy(String itemId);

	/** @return the units of the item that are owned. */
	int count(String itemId);
}
