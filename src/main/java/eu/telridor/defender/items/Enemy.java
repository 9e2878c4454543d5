package eu.telridor.defender.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import eu.telridor.defender.enums.Enemies;

/**
 * An enemy that walks down to the defence line (limit) and then hits the player every
 * getHitDelay() milliseconds. x and y are its top left corner. Speed is in unscaled pixels per
 * tick; the scale is applied when it moves and when it is drawn.
 */
public abstract class Enemy {

    private static final Paint BAR_BACK = new Paint();
    private static final Paint BAR_FRONT = new Paint();

    static {
        BAR_BACK.setColor(Color.DKGRAY);
        BAR_FRONT.setColor(Color.GREEN);
    }

    protected float speed;
    protected float health;
    protected float healthMax;
    protected float damage;

    private final Bitmap[] bmps;
    private final Enemies type;
    private final float scale;
    private final int limit;
    private final int framesCounter;
    private final RectF rect = new RectF();
    private float x;
    private float y;
    private int frame;
    private int ticks;
    private long lastHit = -1;

    public Enemy(Bitmap[] bmps, Enemies type, float x, float y, float scale, float speed,
                 float health, float damage, int limit, int framesCounter, int index, int steps) {
        this.bmps = bmps;
        this.type = type;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.speed = speed;
        this.health = health;
        this.healthMax = health;
        this.damage = damage;
        this.limit = limit;
        this.framesCounter = Math.max(1, framesCounter);
    }

    public abstract int getValueCoins();

    public abstract int getValueScore();

    public abstract long getHitDelay();

    /** Animates and walks one tick; stops with its bottom on the line. */
    public void update() {
        ticks++;
        if (ticks % framesCounter == 0) {
            frame = (frame + 1) % bmps.length;
        }
        if (!isAtLimit()) {
            y = Math.min(y + speed * scale, limit - getHeight());
        }
    }

    public boolean isAtLimit() {
        return y + getHeight() >= limit;
    }

    /** True when the enemy stands on the line and its hit delay has passed since its last hit. */
    public boolean attack(final long now) {
        if (!isAtLimit() || (lastHit >= 0 && now - lastHit < getHitDelay())) {
            return false;
        }
        lastHit = now;
        return true;
    }

    public void hit(final float value) {
        health -= value;
    }

    public boolean isDead() {
        return health <= 0;
    }

    /** True when a circle of the given radius around px, py touches the enemy. */
    public boolean isHitBy(final float px, final float py, final float radius) {
        return px + radius >= x && px - radius <= x + getWidth()
                && py + radius >= y && py - radius <= y + getHeight();
    }

    public void draw(final Canvas canvas) {
        rect.set(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(bmps[frame], null, rect, null);
        final float barHeight = 3 * scale;
        canvas.drawRect(x, y - barHeight, x + getWidth(), y, BAR_BACK);
        canvas.drawRect(x, y - barHeight, x + getWidth() * Math.max(0, health) / healthMax, y,
                BAR_FRONT);
    }

    public Enemies getType() {
        return type;
    }

    public float getDamage() {
        return damage;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return bmps[0].getWidth() * scale;
    }

    public float getHeight() {
        return bmps[0].getHeight() * scale;
    }
}
