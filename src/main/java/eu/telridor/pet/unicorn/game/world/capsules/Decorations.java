/*
 * Holds nine separate on/off flags: three numbered muffins, three numbered lollipops, a snowman, a
 * tree and presents. The constructor sets them all at once, and afterwards each is read or changed
 * alone through its own getter and setter. No flag depends on another, and nothing here limits how
 * many are on, so any of the 512 combinations can be stored.
 */
package eu.telridor.pet.unicorn.game.world.capsules;

public class Decorations {

    private boolean muffin1;
    private boolean muffin2;
    private boolean muffin3;
    private boolean lollipop1;
    private boolean lollipop2;
    private boolean lollipop3;
    private boolean snowman;
    private boolean xmastree;
    private boolean presents;

    /**
     * Argument order matches the field order: muffins 1 to 3, lollipops 1 to 3, then snowman, tree
     * and presents. Two swapped booleans still compile, so callers must keep this order.
     */
    public Decorations(boolean muffin1, boolean muffin2, boolean muffin3, boolean lollipop1, boolean lollipop2, boolean lollipop3, boolean snowman, boolean xmastree, boolean presents) {
        this.muffin1 = muffin1;
        this.muffin2 = muffin2;
        this.muffin3 = muffin3;
        this.lollipop1 = lollipop1;
        this.lollipop2 = lollipop2;
        this.lollipop3 = lollipop3;
        this.snowman = snowman;
        this.xmastree = xmastree;
        this.presents = presents;
    }

    public boolean isMuffin1() {
        return muffin1;
    }

    public boolean isMuffin2() {
        return muffin2;
    }

    public boolean isMuffin3() {
        return muffin3;
    }

    public void setMuffin1(boolean muffin1) {
        this.muffin1 = muffin1;
    }

    public void setMuffin2(boolean muffin2) {
        this.muffin2 = muffin2;
    }

    public void setMuffin3(boolean muffin3) {
        this.muffin3 = muffin3;
    }

    public boolean isLollipop1() {
        return lollipop1;
    }

    public boolean isLollipop2() {
        return lollipop2;
    }

    public boolean isLollipop3() {
        return lollipop3;
    }

    public void setLollipop1(boolean lollipop1) {
        this.lollipop1 = lollipop1;
    }

    public void setLollipop2(boolean lollipop2) {
        this.lollipop2 = lollipop2;
    }

    public void setLollipop3(boolean lollipop3) {
        this.lollipop3 = lollipop3;
    }

    public boolean isSnowman() {
        return snowman;
    }

    /**
     * The getter and setter spell it XmasTree while the field is xmastree; both use that same
     * field.
     */
    public boolean isXmasTree() {
        return xmastree;
    }

    public boolean isPresents() {
        return presents;
    }

    public void setSnowman(boolean snowman) {
        this.snowman = snowman;
    }

    public void setXmasTree(boolean xmastree) {
        this.xmastree = xmastree;
    }

    public void setPresents(boolean presents) {
        this.presents = presents;
    }

}
