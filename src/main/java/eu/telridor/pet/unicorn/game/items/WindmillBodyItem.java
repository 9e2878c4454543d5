/*
 * Builds the body of a windmill with one frame from the "windmill_body" file. It uses a scale of
 * 2.2 on every axis and places the body at (25, 0, -10).
 */
package eu.telridor.pet.unicorn.game.items;

import android.content.Context;

import eu.telridor.pet.game.items.Item;

public class WindmillBodyItem extends Item {

    private final static String FILE_NAME = "windmill_body";
    private final static float SCALE_X = 2.2f;
    private final static float SCALE_Y = 2.2f;
    private final static float SCALE_Z = 2.2f;
    private final static float SCALE = 2.2f;
    private final static float POS_X = 25f;
    private final static float POS_Y = 0f;
    private final static float POS_Z = -10f;
    private final static int FRAMES_COUNT = 1;

    /**
     * The caller supplies the texture path, so the same body can be shown with different textures.
     */
    public WindmillBodyItem(final Context context, final String textureId) {
        super(context, FILE_NAME, textureId, FRAMES_COUNT, SCALE_X, SCALE_Y, SCALE_Z);
        setPosition(POS_X, POS_Y, POS_Z);
    }
}
