package eu.telridor.defender.enums;

/**
 * Kinds of enemies that walk towards the defence line.
 */
public enum Enemies {
    REGULAR, SLOW, FAST, BOSS
}
