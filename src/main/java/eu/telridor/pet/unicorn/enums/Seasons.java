/*
 * Two-value enum for the season: SUMMER or WINTER.
 */
package eu.telridor.pet.unicorn.enums;

public enum Seasons {
    SUMMER,
    WINTER
}
