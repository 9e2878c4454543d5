package eu.telridor.wallet;

/**
 * The player's money in each {@link Currency}, as shops and rewards change it.
 */
public interface Wallet {

    /**
     * Reloads the amounts from storage and shows them.
     */
    void update();

    /**
     * Shows the current amounts in the wallet's views, if it has any.
     */
    void updateView();

    int getAmount(Currency currency);

    /**
     * True when the balance covers the price.
     */
    boolean validatePrice(Currency payment, int price);

    /**
     * Takes the price only if the balance covers it; false when it doesn't.
     */
    boolean buy(Currency payment, int price);

    void add(Currency payment, int amount);

    /**
     * Takes the amount without checking the balance.
     */
    void remove(Currency payment, int amount);
}
