/*
 * Enum of five shed styles, with SHED_DEFAULT as the first constant.
 */
package eu.telridor.pet.unicorn.enums;

public enum Sheds {
    SHED_DEFAULT,
    SHED_MEDIEVAL,
    SHED_ELFIC,
    SHED_SWEET,
    SHED_CASTLE
}
