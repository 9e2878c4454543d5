/*
 * Supplies the twelve asset paths for a summer sky cube through the WorldBitmaps interface: six
 * faces for day and six for night. Each getter returns a fixed string constant. The result is the
 * same on every call and does not depend on whether load or free has run.
 */
package eu.telridor.pet.unicorn.game.world.loaders;

import android.content.Context;

public class SummerBitmaps implements WorldBitmaps {

    /**
     * Paths follow gfx/textures/summer/<day or night>/sky_<face>.jpg, for the faces up, down,
     * north, south, east and west. WinterBitmaps uses the same layout under a winter folder, so
     * the two classes differ only in that folder name.
     */
    private static final String TEXTURE_DAY_UP = "gfx/textures/summer/day/sky_up.jpg";
    private static final String TEXTURE_DAY_DOWN = "gfx/textures/summer/day/sky_down.jpg";
    private static final String TEXTURE_DAY_NORTH = "gfx/textures/summer/day/sky_north.jpg";
    private static final String TEXTURE_DAY_SOUTH = "gfx/textures/summer/day/sky_south.jpg";
    private static final String TEXTURE_DAY_EAST = "gfx/textures/summer/day/sky_east.jpg";
    private static final String TEXTURE_DAY_WEST = "gfx/textures/summer/day/sky_west.jpg";
    private static final String TEXTURE_NIGHT_UP = "gfx/textures/summer/night/sky_up.jpg";
    private static final String TEXTURE_NIGHT_DOWN = "gfx/textures/summer/night/sky_down.jpg";
    private static final String TEXTURE_NIGHT_NORTH = "gfx/textures/summer/night/sky_north.jpg";
    private static final String TEXTURE_NIGHT_SOUTH = "gfx/textures/summer/night/sky_south.jpg";
    private static final String TEXTURE_NIGHT_EAST = "gfx/textures/summer/night/sky_east.jpg";
    private static final String TEXTURE_NIGHT_WEST = "gfx/textures/summer/night/sky_west.jpg";
    
    private final Context context;

    public SummerBitmaps(Context context) {
        this.context = context;
    }
    
    /**
     * The body is empty, so this call loads nothing, and the getters work whether or not it was
     * called first.
     */
    @Override
    public void load() {
    }

    /**
     * Also empty; no state is kept here for it to release.
     */
    @Override
    public void free() {
    }

    /**
     * Returns only the path string; no image data is read or decoded here.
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
