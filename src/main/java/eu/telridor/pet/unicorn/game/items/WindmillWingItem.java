/*
 * Builds a windmill wing with one frame from the "windmill_wing" file and a texture supplied by
 * the caller. It uses a scale of 2.2 and is placed at (25, 0, -10).
 */
package eu.telridor.pet.unicorn.game.items;

import android.content.Context;

import eu.telridor.pet.game.items.Item;

public class WindmillWingItem extends Item {

    private final static String FILE_NAME = "windmill_wing";
    private final static float SCALE_X = 2.2f;
    private final static float SCALE_Y = 2.2f;
    private final static float SCALE_Z = 2.2f;
    private final static float SCALE = 2.2f;
    private final static float POS_X = 25f;
    private final static float POS_Y = 0f;
    private final static float POS_Z = -10f;
    private final static int FRAMES_COUNT = 1;

    public WindmillWingItem(final Context context, final String textureId) {
        super(context, FILE_NAME, textureId, FRAMES_COUNT, SCALE_X, SCALE_Y, SCALE_Z);
        setPosition(POS_X, POS_Y, POS_Z);
    }

    /**
     * Each call adds 0.1 to the y rotation, so the turning speed depends on how often update is
     * called. After 100 calls, the rotation has grown by 10.
     */
    @Override
    public void update() {
        model.rotation().y += 0.1f;
    }
}
