/*
 * Builds a shed floor item with one frame from the "shed_surface_hay" file. It is stretched 12
 * along x and z but kept at 1 along y, and placed at (25, 0, -10).
 */
package eu.telridor.pet.unicorn.game.items;

import android.content.Context;

import eu.telridor.pet.game.items.Item;

public class ShedSurfaceHay extends Item {

    private final static String FILE_NAME = "shed_surface_hay";
    private final static float SCALE_X = 12.0f;
    /**
     * Using 1 for y against 12 for x and z makes the surface twelve times wider than its height
     * scale.
     */
    private final static float SCALE_Y = 1.0f;
    private final static float SCALE_Z = 12.0f;
    private final static float SCALE = 12.0f;
    private final static float POS_X = 25f;
    private final static float POS_Y = 0f;
    private final static float POS_Z = -10f;
    private final static int FRAMES_COUNT = 1;

    public ShedSurfaceHay(Context context) {
        super(context, FILE_NAME, "gfx/textures/world/commons/shed_surface_hay_tex.jpg", FRAMES_COUNT, SCALE_X, SCALE_Y, SCALE_Z);
        setPosition(POS_X, POS_Y, POS_Z);
    }
}
