/*
 * Enum of four fence constants, one per compass side.
 */
package eu.telridor.pet.unicorn.enums;

public enum Fences {
    NORTH,
    SOUTH,
    EAST,
    WEST
}
