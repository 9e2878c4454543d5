/*
 * Enum of four skill keys, each constant carrying the UR_ prefix.
 */
package eu.telridor.pet.unicorn.enums;

public enum Skills {
    UR_SPEED,
    UR_AGILITY,
    UR_GHOST_MODE_TIME,
    UR_GHOST_MODE_REGENERATION_TIME
}
