/*
 * Builds a lollipop item from the "lollipop" file, with 40 frames and a scale of 0.5. It then
 * calls the model's frame-name setter and places the lollipop at (25, 0, -10).
 */
package eu.telridor.pet.unicorn.game.items;

import android.content.Context;

import eu.telridor.pet.game.items.Item;

public class LollipopItem extends Item {

    private final static String FILE_NAME = "lollipop";
    private final static float SCALE_X = 0.5f;
    private final static float SCALE_Y = 0.5f;
    private final static float SCALE_Z = 0.5f;
    private final static float SCALE = 0.5f;
    private final static float POS_X = 25f;
    private final static float POS_Y = 0f;
    private final static float POS_Z = -10f;
    private final static int FRAMES_COUNT = 40;

    public LollipopItem(Context context) {
        super(context, FILE_NAME, "gfx/textures/world/commons/lollipop_tex.jpg", FRAMES_COUNT, SCALE_X, SCALE_Y, SCALE_Z);
        // This call comes after super because the model exists only once the Item constructor has
        // run. The mushroom item makes the same call with the same 40 frames.
        model.setMushroomFramesName();
        setPosition(POS_X, POS_Y, POS_Z);
    }
}
