/*
 * Enum with one constant, DEFAULT, so it allows a single value.
 */
package eu.telridor.pet.unicorn.enums;

public enum  Drinkers {
    DEFAULT
}
