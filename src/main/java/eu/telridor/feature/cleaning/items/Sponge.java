package eu.telridor.feature.cleaning.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The sprite under the finger of a cleaning game, drawn centred on its position. Before it is
 * first placed it is not drawn.
 */
public class Sponge {

    /**
     * How much feedback squashes the sprite at first, and how much of that each frame takes away.
     */
    private static final float SQUASH = 0.2f;
    private static final float SQUASH_DECAY = 0.25f;

    private final Bitmap texture;
    private final float scale;
    private final RectF dst = new RectF();
    private float x;
    private float y;
    private boolean placed;
    private float squash;

    public Sponge(final Bitmap texture, final float scale) {
        this.texture = texture;
        this.scale = scale;
    }

    public Sponge(final Bitmap texture, final float x, final float y, final float scale) {
        this(texture, scale);
        moveTo(x, y);
    }

    public void moveTo(final float x, final float y) {
        this.x = x;
        this.y = y;
        placed = true;
    }

    /**
     * Reaction to rubbing: the sprite is squashed flat for a moment.
     */
    public void feedback() {
        squash = SQUASH;
    }

    /**
     * One animation frame: the squash wears off.
     */
    public void update() {
        squash = Math.max(0f, squash - SQUASH * SQUASH_DECAY);
    }

    public void draw(final Canvas canvas, final Paint paint) {
        if (!placed || texture == null) {
            return;
        }
        final float halfW = texture.getWidth() * scale * (1f + squash) / 2f;
        final float halfH = texture.getHeight() * scale * (1f - squash) / 2f;
        dst.set(x - halfW, y - halfH, x + halfW, y + halfH);
        canvas.drawBitmap(texture, null, dst, paint);
    }
}
