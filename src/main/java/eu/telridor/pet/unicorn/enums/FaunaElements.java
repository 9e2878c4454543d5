/*
 * Enum of six scenery items: three numbered mushrooms and three trees.
 */
package eu.telridor.pet.unicorn.enums;

public enum FaunaElements {
    MUSHROOM1,
    MUSHROOM2,
    MUSHROOM3,
    TREE1,
    TREE2,
    TREE3
}
