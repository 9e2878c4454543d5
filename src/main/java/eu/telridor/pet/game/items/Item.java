/*
 * A Model3d that passes the caller's frame count through, with the same four texture and scale
 * constructor forms. update is an empty per-frame hook for subclasses to override.
 */
package eu.telridor.pet.game.items;

import android.content.Context;

/**
 * Represents other items.
 */
public class Item extends Model3d {

    /**
     * frameCount goes straight to the MD2 parser's parse call.
     */
    public Item(Context context, String modelName, int frameCount, int textureId, float scale) {
        super(context, modelName, frameCount, textureId, scale);
    }

    public Item(Context context, String modelName, String resourceName, int frameCount, float scale) {
        super(context, modelName, resourceName, frameCount, scale);
    }

    public Item(Context context, String modelName, int frameCount, int textureId, float scaleX, float scaleY, float scaleZ) {
        super(context, modelName, frameCount, textureId, scaleX, scaleY, scaleZ);
    }

    public Item(Context context, String modelName, String resourceName, int frameCount, float scaleX, float scaleY, float scaleZ) {
        super(context, modelName, resourceName, frameCount, scaleX, scaleY, scaleZ);
    }

    /**
     * Per-frame change of the item; a still item has none.
     */
    public void update() {
    }

}
