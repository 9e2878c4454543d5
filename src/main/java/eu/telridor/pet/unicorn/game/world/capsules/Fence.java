/*
 * Records which sides of a field are fenced: each getter returns the flag last passed for that
 * side, by the constructor or its setter, and a setter changes only its own side.
 */
package eu.telridor.pet.unicorn.game.world.capsules;

/**
 * Mutable holder of four independent flags, one for each side of the field that has a fence.
 */
public class Fence {

    private boolean north;
    private boolean south;
    private boolean east;
    private boolean west;

    /**
     * Arguments run north, south, east, west, not clockwise, and all are booleans, so a swapped
     * pair still compiles.
     */
    public Fence(boolean north, boolean south, boolean east, boolean west) {
        this.north = north;
        this.south = south;
        this.east = east;
        this.west = west;
    }

    public boolean hasNorth() {
        return north;
    }

    public boolean hasSouth() {
        return south;
    }

    public boolean hasEast() {
        return east;
    }

    public boolean hasWest() {
        return west;
    }

    public void setNorth(boolean north) {
        this.north = north;
    }

    public void setSouth(boolean south) {
        this.south = south;
    }

    public void setEast(boolean east) {
        this.east = east;
    }

    public void setWest(boolean west) {
        this.west = west;
    }
}
