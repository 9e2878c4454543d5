/*
 * Enum of nine decoration kinds, with numbered variants as separate constants.
 */
package eu.telridor.pet.unicorn.enums;

public enum Decorations {
    MUFFIN1,
    MUFFIN2,
    MUFFIN3,
    LOLLIPOP1,
    LOLLIPOP2,
    LOLLIPOP3,
    SNOWMAN,
    PRESENTS,
    XMAS_TREE
}
