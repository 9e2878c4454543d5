/*
 * Enum of growth stages in order: BABY, TEEN, ADULT.
 */
package eu.telridor.pet.unicorn.enums;

public enum Stadiums {
    BABY,
    TEEN,
    ADULT
}
