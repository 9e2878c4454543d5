package eu.telridor.wallet;

/**
 * The two in-game currencies: coins and premium ("diamonds").
 */
public enum Currency {
    COINS,
    PREMIUM
}
