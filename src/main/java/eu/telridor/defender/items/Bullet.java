package eu.telridor.defender.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A shot of the turret. It flies from its start along its angle (degrees, screen coordinates) by
 * speed pixels per tick; x and y are its centre. Its frames face right and are drawn turned by
 * the angle.
 */
public class Bullet {

    private final Bitmap[] bmps;
    private final float scale;
    private final float angle;
    private final float dx;
    private final float dy;
    private final int frames;
    private final float damage;
    private final RectF rect = new RectF();
    private float x;
    private float y;
    private int frame;

    public Bullet(Bitmap[] bmps, float x, float y, float scale, float angle, float speed,
                  int frames, float damage) {
        this.bmps = bmps;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.angle = angle;
        this.dx = (float) Math.cos(Math.toRadians(angle)) * speed;
        this.dy = (float) Math.sin(Math.toRadians(angle)) * speed;
        this.frames = bmps == null ? 0 : Math.min(frames, bmps.length);
        this.damage = damage;
    }

    public void update() {
        x += dx;
        y += dy;
        if (frames > 0) {
            frame = (frame + 1) % frames;
        }
    }

    public void draw(final Canvas canvas) {
        if (frames == 0) {
            return;
        }
        final Bitmap bmp = bmps[frame];
        final float halfW = bmp.getWidth() * scale / 2f;
        final float halfH = bmp.getHeight() * scale / 2f;
        rect.set(x - halfW, y - halfH, x + halfW, y + halfH);
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawBitmap(bmp, null, rect, null);
        canvas.restore();
    }

    public float getDamage() {
        return damage;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Half the width of a frame on screen; 0 without frames. */
    public float getRadius() {
        return frames == 0 ? 0f : bmps[0].getWidth() * scale / 2f;
    }

    public boolean isOutside(final int width, final int height) {
        final float r = getRadius();
        return x + r < 0 || y + r < 0 || x - r > width || y - r > height;
    }
}
