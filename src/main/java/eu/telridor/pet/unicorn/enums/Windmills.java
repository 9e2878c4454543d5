/*
 * Enum of five windmill styles, with WINDMILL_DEFAULT as the first constant.
 */
package eu.telridor.pet.unicorn.enums;

public enum Windmills {

    WINDMILL_DEFAULT,
    WINDMILL_MEDIEVAL,
    WINDMILL_ELFIC,
    WINDMILL_SWEET,
    WINDMILL_CASTLE
}
