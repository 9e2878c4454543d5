/*
 * Enum of six food kinds, from HAY to SUGAR in declaration order.
 */
package eu.telridor.pet.unicorn.enums;

public enum Foods {
    HAY,
    APPLE,
    CARROT,
    PIE,
    CANDY,
    SUGAR
}
