/*
 * Enum of game phases: not started, playing, paused and ended.
 */
package eu.telridor.pet.unicorn.enums;

public enum GameState {
    NOT_STARTED,
    PLAY,
    PAUSED,
    END
}
