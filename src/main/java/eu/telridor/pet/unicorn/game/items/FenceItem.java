/*
 * Builds a fence item with one frame from the "fence" file, with a scale of 0.4 on every axis. It
 * then places the fence at (25, 0, -10).
 */
package eu.telridor.pet.unicorn.game.items;

import android.content.Context;

import eu.telridor.pet.game.items.Item;

public class FenceItem extends Item {

    private static final String FILE_NAME = "fence";
    private static final float SCALE_X = 0.4f;
    private static final float SCALE_Y = 0.4f;
    private static final float SCALE_Z = 0.4f;
    private static final float SCALE = 0.4f;
    private static final float POS_X = 25f;
    private static final float POS_Y = 0f;
    private static final float POS_Z = -10f;
    private static final int FRAMES_COUNT = 1;

    public FenceItem(Context context) {
        // The texture path is given inline here instead of as a constant, so other classes cannot
        // refer to it.
        super(context, FILE_NAME, "gfx/textures/world/commons/fence_tex.jpg", FRAMES_COUNT, SCALE_X, SCALE_Y, SCALE_Z);
        setPosition(POS_X, POS_Y, POS_Z);
    }
}
