/*
 * Builds a present item with one frame from the "present" file and a PNG texture. It uses a scale
 * of 0.5 on every axis and places the present at (25, 0, -10).
 */
package eu.telridor.pet.unicorn.game.items;

import android.content.Context;

import eu.telridor.pet.game.items.Item;

public class PresentsItem extends Item {

    private final static String FILE_NAME = "present";
    private final static float SCALE_X = 0.5f;
    private final static float SCALE_Y = 0.5f;
    private final static float SCALE_Z = 0.5f;
    private final static float SCALE = 0.5f;
    private final static float POS_X = 25f;
    private final static float POS_Y = 0f;
    private final static float POS_Z = -10f;
    private final static int FRAMES_COUNT = 1;

    public PresentsItem(Context context) {
        // The texture is given as a PNG path, while most items shown here use JPG files.
        super(context, FILE_NAME, "gfx/textures/world/commons/present_red.png", FRAMES_COUNT, SCALE_X, SCALE_Y, SCALE_Z);
        setPosition(POS_X, POS_Y, POS_Z);
    }
}
