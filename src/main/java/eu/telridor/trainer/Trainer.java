package eu.telridor.trainer;

/**
 * Source of the player's trainer level, which sets the level-dependent shop layouts and discounts.
 */
public interface Trainer {

    int getLevel();
}
