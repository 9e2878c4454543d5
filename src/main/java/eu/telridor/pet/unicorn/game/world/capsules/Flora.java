/*
 * Stores six separate on/off flags, three numbered mushrooms and three numbered trees. The
 * constructor fills them in, and afterwards they are read with the has methods and changed with
 * the set methods one flag at a time.
 */
package eu.telridor.pet.unicorn.game.world.capsules;

public class Flora {

    private boolean mushroom1;
    private boolean mushroom2;
    private boolean mushroom3;
    private boolean tree1;
    private boolean tree2;
    private boolean tree3;

    /**
     * Takes the three mushroom flags before the three tree flags. All six are booleans, so a wrong
     * order still compiles, and callers must match it.
     */
    public Flora(boolean mushroom1, boolean mushroom2, boolean mushroom3, boolean tree1, boolean tree2, boolean tree3) {
        this.mushroom1 = mushroom1;
        this.mushroom2 = mushroom2;
        this.mushroom3 = mushroom3;
        this.tree1 = tree1;
        this.tree2 = tree2;
        this.tree3 = tree3;
    }

    public boolean hasMushroom1() {
        return mushroom1;
    }

    public boolean hasMushroom2() {
        return mushroom2;
    }

    public boolean hasMushroom3() {
        return mushroom3;
    }

    /**
     * Each setter replaces a single flag and leaves the other five as they were.
     */
    public void setMushroom1(boolean mushroom01) {
        this.mushroom1 = mushroom01;
    }

    public void setMushroom2(boolean mushroom02) {
        this.mushroom2 = mushroom02;
    }

    public void setMushroom3(boolean mushroom03) {
        this.mushroom3 = mushroom03;
    }

    public boolean hasTree1() {
        return tree1;
    }

    public boolean hasTree2() {
        return tree2;
    }

    public boolean hasTree3() {
        return tree3;
    }

    public void setTree1(boolean tree01) {
        this.tree1 = tree01;
    }

    public void setTree2(boolean tree02) {
        this.tree2 = tree02;
    }

    public void setTree3(boolean tree03) {
        this.tree3 = tree03;
    }
    
}
