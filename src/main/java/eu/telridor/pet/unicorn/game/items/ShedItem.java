/*
 * Builds the plain shed item with one frame from the "shed" file and its texture. It uses a scale
 * of 0.5 on every axis and places the shed at (25, 0, -10).
 */
package eu.telridor.pet.unicorn.game.items;

import android.content.Context;

import eu.telridor.pet.game.items.Item;

public class ShedItem extends Item {

    private final static String FILE_NAME = "shed";
    private final static float SCALE_X = 0.5f;
    private final static float SCALE_Y = 0.5f;
    private final static float SCALE_Z = 0.5f;
    private final static float SCALE = 0.5f;
    private final static float POS_X = 25f;
    private final static float POS_Y = 0f;
    private final static float POS_Z = -10f;
    private final static int FRAMES_COUNT = 1;

    public ShedItem(Context context) {
        super(context, FILE_NAME, "gfx/textures/world/sheds/shed_tex.jpg", FRAMES_COUNT, SCALE_X, SCALE_Y, SCALE_Z);
        // The position is set only after super has built the model.
        setPosition(POS_X, POS_Y, POS_Z);
    }
}
