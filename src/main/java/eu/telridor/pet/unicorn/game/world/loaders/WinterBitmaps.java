/*
 * Supplies the twelve asset paths for a winter sky cube through the WorldBitmaps interface: six
 * faces for day and six for night. Every getter returns a constant string. The answer never
 * changes between calls and does not wait on load or free.
 */
package eu.telridor.pet.unicorn.game.world.loaders;

import android.content.Context;

public class WinterBitmaps implements WorldBitmaps {

    /**
     * Paths follow gfx/textures/winter/<day or night>/sky_<face>.jpg, for the faces up, down,
     * north, south, east and west. This is the same layout SummerBitmaps uses with its summer
     * folder, so swapping seasons changes only that folder.
     */
    private static final String TEXTURE_DAY_UP = "gfx/textures/winter/day/sky_up.jpg";
    private static final String TEXTURE_DAY_DOWN = "gfx/textures/winter/day/sky_down.jpg";
    private static final String TEXTURE_DAY_NORTH = "gfx/textures/winter/day/sky_north.jpg";
    private static final String TEXTURE_DAY_SOUTH = "gfx/textures/winter/day/sky_south.jpg";
    private static final String TEXTURE_DAY_EAST = "gfx/textures/winter/day/sky_east.jpg";
    private static final String TEXTURE_DAY_WEST = "gfx/textures/winter/day/sky_west.jpg";
    private static final String TEXTURE_NIGHT_UP = "gfx/textures/winter/night/sky_up.jpg";
    private static final String TEXTURE_NIGHT_DOWN = "gfx/textures/winter/night/sky_down.jpg";
    private static final String TEXTURE_NIGHT_NORTH = "gfx/textures/winter/night/sky_north.jpg";
    private static final String TEXTURE_NIGHT_SOUTH = "gfx/textures/winter/night/sky_south.jpg";
    private static final String TEXTURE_NIGHT_EAST = "gfx/textures/winter/night/sky_east.jpg";
    private static final String TEXTURE_NIGHT_WEST = "gfx/textures/winter/night/sky_west.jpg";
    
    private final Context context;

    public WinterBitmaps(Context context) {
        this.context = context;
    }
    
    /**
     * The body is empty, so nothing is loaded, and every getter may be called before or without
     * it.
     */
    @Override
    public void load() {
    }

    /**
     * Also empty; nothing held here needs releasing.
     */
    @Override
    public void free() {
    }

    /**
     * Gives back the path string only; no image is opened here.
     */
    @Override
    public String getIdDayUp() {
        return TEXTURE_DAY_UP;
    }

    @Override
    public String getIdDayDown() {
        return TEXTURE_DAY_DOWN;
    }

    @Override
    public String getIdDayNorth() {
        return TEXTURE_DAY_NORTH;
    }

    @Override
    public String getIdDaySouth() {
        return TEXTURE_DAY_SOUTH;
    }

    @Override
    public String getIdDayEast() {
        return TEXTURE_DAY_EAST;
    }

    @Override
    public String getIdDayWest() {
        return TEXTURE_DAY_WEST;
    }

    @Override
    public String getIdNightUp() {
        return TEXTURE_NIGHT_UP;
    }

    @Override
    public String getIdNightDown() {
        return TEXTURE_NIGHT_DOWN;
    }

    @Override
    public String getIdNightNorth() {
        return TEXTURE_NIGHT_NORTH;
    }

    @Override
    public String getIdNightSouth() {
        return TEXTURE_NIGHT_SOUTH;
    }

    @Override
    public String getIdNightEast() {
        return TEXTURE_NIGHT_EAST;
    }

    @Override
    public String getIdNightWest() {
        return TEXTURE_NIGHT_WEST;
    }
    
}
