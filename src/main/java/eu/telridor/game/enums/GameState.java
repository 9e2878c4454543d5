package eu.telridor.game.enums;

/**
 * Lifecycle of a mini game: not started, started, paused, or ended.
 */
public enum GameState {
    NOT_STARTED,
    STARTED,
    PAUSED,
    END
}
