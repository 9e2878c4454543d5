/*
 * Two-value enum for the time of day: DAY or NIGHT.
 */
package eu.telridor.pet.unicorn.enums;

public enum  DayTime {
    DAY,
    NIGHT
}
