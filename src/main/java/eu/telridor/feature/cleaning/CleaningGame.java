/*
 * Runs the rubbing game from its start to its end on two kinds of thread. A background loop ticks
 * every 33 ms to age and lift the bubbles and to calm the sponge, then asks the view for a frame.
 * Touches and drawing arrive through the ViewBase renderer hooks. The bubbles list is the lock for
 * both the bubbles and the sponge, so a tick, a touch and a draw never see them half changed.
 * start builds the sponge through the overridable getSpongeObject. end stops the loop, detaches
 * the view and drops the bubbles, so start can run again afterwards.
 */
package eu.telridor.feature.cleaning;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import eu.telridor.feature.cleaning.items.Sponge;
import eu.telridor.game.ViewBase;
import eu.telridor.game.interfaces.Game;

/**
 * Rubbing game on a ViewBase: the sponge follows the finger, and each stroke leaves bubbles that
 * grow, rise and fade, and calls playBubblesSound and updateHygiene, which the subclass throttles.
 */
public abstract class CleaningGame implements Game, ViewBase.Renderer {

    private static final long FRAME_MS = 33;
    private static final long BUBBLE_LIFE_MS = 800;
    /**
     * Each tick lifts a bubble by 0.05 * 33 = 1.65 px, about 40 px over its 800 ms life.
     */
    private static final float BUBBLE_RISE_PX_PER_MS = 0.05f;

    private final ViewBase gameView;
    private final Bitmap bitmapBubbles;
    private final Bitmap bitmapSponge;
    private final ArrayList<Bubble> bubbles = new ArrayList<Bubble>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private final Random random = new Random();
    private Sponge sponge;
    private Thread loop;
    /**
     * Volatile so the loop thread and onTouch see end's false without locking.
     */
    private volatile boolean running;

    /**
     * Decodes the two bitmaps only; start builds the sponge, so subclass fields are set by then.
     */
    public CleaningGame(final ViewBase gameView, final Activity activity,
                        final int resBubbles, final int resSponge) {
        this.gameView = gameView;
        bitmapBubbles = BitmapFactory.decodeResource(activity.getResources(), resBubbles);
        bitmapSponge = BitmapFactory.decodeResource(activity.getResources(), resSponge);
    }

    protected Bitmap getBitmapSponge() {
        return bitmapSponge;
    }

    public Sponge getSpongeObject() {
        // Overridable factory; start calls it on every start, so each run gets a fresh sponge at
        // scale 1.
        return new Sponge(getBitmapSponge(), 1f);
    }

    /**
     * Called on every stroke with the current time in ms.
     */
    public abstract void playBubblesSound(long currentTime);

    /**
     * Called on every stroke.
     */
    public abstract void updateHygiene();

    @Override
    public synchronized void start() {
        // A second start while running would otherwise spawn a second loop thread.
        if (running) {
            return;
        }
        // The sponge is set before the volatile running flag, so a touch that sees running as true
        // also sees this sponge.
        sponge = getSpongeObject();
        running = true;
        gameView.setRenderer(this);
        loop = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    tick(System.currentTimeMillis());
                    gameView.requestRender();
                    try {
                        Thread.sleep(FRAME_MS);
                    } catch (InterruptedException e) {
                        // end's interrupt lands here during the sleep, so the loop stops at once
                        // instead of after one more frame.
                        return;
                    }
                }
            }
        });
        loop.start();
    }

    @Override
    public synchronized void end() {
        running = false;
        if (loop != null) {
            loop.interrupt();
            // Cleared so a later start is not confused with this stopped thread.
            loop = null;
        }
        gameView.setRenderer(null);
        synchronized (bubbles) {
            bubbles.clear();
        }
    }

    @Override
    public boolean onTouch(final MotionEvent event) {
        if (!running) {
            // Returning false before start or after end lets the touch pass on to whatever lies
            // below.
            return false;
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                synchronized (bubbles) {
                    sponge.moveTo(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                synchronized (bubbles) {
                    sponge.moveTo(x, y);
                    sponge.feedback();
                    addBubble(x, y);
                }
                // Called outside the lock, so subclass work here never holds up the tick or the
                // draw.
                playBubblesSound(System.currentTimeMillis());
                updateHygiene();
                break;
            default:
                break;
        }
        gameView.requestRender();
        return true;
    }

    @Override
    public void draw(final Canvas canvas) {
        synchronized (bubbles) {
            if (bitmapBubbles != null) {
                final long now = System.currentTimeMillis();
                for (Bubble bubble : bubbles) {
                    // The age runs from 0 at birth to 1 at 800 ms; it can go slightly past 1
                    // before the next tick removes the bubble.
                    final float age = (now - bubble.born) / (float) BUBBLE_LIFE_MS;
                    // A bubble grows from 40% to 100% of its size, e.g. size 1.0 on a 64 px bitmap
                    // at age 0.5 gives half = 64 * 0.7 / 2 = 22.4 px.
                    final float half = bitmapBubbles.getWidth() * bubble.size * (0.4f + 0.6f * age) / 2f;
                    dst.set(bubble.x - half, bubble.y - half, bubble.x + half, bubble.y + half);
                    // The alpha fades linearly, e.g. age 0.5 gives 128. The clamp keeps an age
                    // past 1 from going negative.
                    paint.setAlpha(Math.max(0, Math.round(255 * (1f - age))));
                    canvas.drawBitmap(bitmapBubbles, null, dst, paint);
                }
                // The paint is shared with the sponge, so its full opacity is restored first.
                paint.setAlpha(255);
            }
            if (sponge != null) {
                sponge.draw(canvas, paint);
            }
        }
    }

    /**
     * A bubble somewhere under the sponge.
     */
    private void addBubble(final float x, final float y) {
        // Bubbles scatter up to half the sponge width on each axis from the finger; without a
        // sponge bitmap they sit exactly under it.
        final float spread = bitmapSponge != null ? bitmapSponge.getWidth() / 2f : 0f;
        // Random size factor from 0.5 to 1.2.
        bubbles.add(new Bubble(x + (random.nextFloat() * 2f - 1f) * spread,
                y + (random.nextFloat() * 2f - 1f) * spread,
                0.5f + random.nextFloat() * 0.7f, System.currentTimeMillis()));
    }

    /**
     * One frame: bubbles rise, old ones go, the sponge's feedback wears off.
     */
    private void tick(final long now) {
        synchronized (bubbles) {
            final Iterator<Bubble> it = bubbles.iterator();
            while (it.hasNext()) {
                final Bubble bubble = it.next();
                if (now - bubble.born >= BUBBLE_LIFE_MS) {
                    it.remove();
                } else {
                    bubble.y -= BUBBLE_RISE_PX_PER_MS * FRAME_MS;
                }
            }
            if (sponge != null) {
                sponge.update();
            }
        }
    }

    private static class Bubble {
        private final float x;
        private float y;
        private final float size;
        private final long born;

        Bubble(final float x, final float y, final float size, final long born) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.born = born;
        }
    }
}
