/*
 * Builds a drinker item from the "drinker" file and its texture, with one frame. It is scaled 1.3
 * along x and y but 0.65 along z, and placed at (25, 0, -10).
 */
package eu.telridor.pet.unicorn.game.items;

import android.content.Context;

import eu.telridor.pet.game.items.Item;

public class DrinkerItem extends Item {

    private static final String FILE_NAME = "drinker";
    public static final String TEXTURE_ID = "gfx/textures/world/drinkers/drinker_tex.jpg";
    private static final float SCALE_X = 1.3f;
    private static final float SCALE_Y = 1.3f;
    /**
     * The z scale is half the x and y scale, so the drinker is half as deep as it is wide.
     */
    private static final float SCALE_Z = 0.65f;
    private static final float SCALE = 1.3f;
    private static final float POS_X = 25f;
    private static final float POS_Y = 0f;
    private static final float POS_Z = -10f;
    private static final int FRAMES_COUNT = 1;

    public DrinkerItem(final Context context) {
        super(context, FILE_NAME, TEXTURE_ID, FRAMES_COUNT, SCALE_X, SCALE_Y, SCALE_Z);
        setPosition(POS_X, POS_Y, POS_Z);
    }
}
