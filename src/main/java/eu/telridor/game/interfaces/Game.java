package eu.telridor.game.interfaces;

/**
 * Lifecycle of a mini game drawn on a {@link eu.telridor.game.ViewBase}.
 */
public interface Game {

    void start();

    /**
     * Stops the game. Safe to call more than once, and before start.
     */
    void end();
}
