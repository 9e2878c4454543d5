/*
 * Enum of fourteen type names, with BASIC listed first.
 */
package eu.telridor.pet.unicorn.enums;

public enum Types {
    BASIC,
    EMO,
    ROCKMAN,
    SOLDIER,
    HIPSTER,
    PHILANDERER,
    SWEET,
    JUNGLE,
    ZOMBIE,
    NIGHT,
    FIRE,
    FREAK,
    STEAMPUNK,
    SANTA
}
