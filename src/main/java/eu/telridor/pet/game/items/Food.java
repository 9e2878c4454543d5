/*
 * An MD2 model parsed as exactly one animation frame. The four constructors forward to the
 * matching Model3d constructors: texture by drawable resource id or by string name, with uniform
 * or per-axis scale.
 */
package eu.telridor.pet.game.items;

import android.content.Context;

/**
 * Class represents food.
 */
public class Food extends Model3d {

    /**
     * Passed as the frame count to the MD2 parse of each food model.
     */
    private static final int FRAMES_COUNT = 1;

    public Food(Context context, String modelName, int textureId, float scale) {
        super(context, modelName, FRAMES_COUNT, textureId, scale);
    }

    public Food(Context context, String modelName, int textureId, float scaleX, float scaleY, float scaleZ) {
        super(context, modelName, FRAMES_COUNT, textureId, scaleX, scaleY, scaleZ);
    }

    public Food(Context context, String modelName, String resourceName, float scale) {
        super(context, modelName, resourceName, FRAMES_COUNT, scale);
    }

    public Food(Context context, String modelName, String resourceName, float scaleX, float scaleY, float scaleZ) {
        super(context, modelName, resourceName, FRAMES_COUNT, scaleX, scaleY, scaleZ);
    }

}
