package eu.telridor.feature.particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import eu.telridor.game.ViewBase;

/**
 * Animation loop of a particle game: for its duration it lets particles rise from the bottom of
 * the area, swaying and fading, and redraws the view about 30 times a second. When the time is up
 * the particles go and the thread ends.
 */
public class ParticleThread extends Thread implements ViewBase.Renderer {

    private static final long FRAME_MS = 30;
    private static final long SPAWN_MS = 60;

    private final ViewBase view;
    private final ArrayList<Particle> particles = new ArrayList<Particle>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private final Random random = new Random();
    private Bitmap texture;
    private int width;
    private int height;
    private long duration;

    public ParticleThread(ViewBase view) {
        this.view = view;
    }

    /**
     * Sets what rises, over which area and for how long (ms); called before start.
     */
    void setParticles(Bitmap texture, int width, int height, long duration) {
        this.texture = texture;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    @Override
    public void run() {
        final long begin = System.currentTimeMillis();
        long last = begin;
        long lastSpawn = begin - SPAWN_MS;
        view.setRenderer(this);
        try {
            long now = begin;
            while (now - begin < duration) {
                synchronized (particles) {
                    for (; lastSpawn + SPAWN_MS <= now; lastSpawn += SPAWN_MS) {
                        particles.add(newParticle());
                    }
                    move(now - last);
                }
                last = now;
                view.requestRender();
                Thread.sleep(Math.min(FRAME_MS, Math.max(1, begin + duration - now)));
                now = System.currentTimeMillis();
            }
        } catch (InterruptedException e) {
            // ends early
        } finally {
            synchronized (particles) {
                particles.clear();
            }
            view.setRenderer(null);
        }
    }

    /**
     * A particle just below the bottom edge, crossing the area in 1.5 to 2.5 s.
     */
    private Particle newParticle() {
        final float size = 0.6f + random.nextFloat() * 0.6f;
        final float speed = height / (1500f + random.nextFloat() * 1000f);
        return new Particle(random.nextFloat() * width, height + (texture != null ? texture.getHeight() : 0),
                size, speed, random.nextFloat() * 6.28f);
    }

    private void move(long dt) {
        final Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            final Particle p = it.next();
            p.y -= p.speed * dt;
            p.phase += dt * 0.004f;
            if (p.y < -(texture != null ? texture.getHeight() : 0)) {
                it.remove();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (texture == null) {
            return;
        }
        synchronized (particles) {
            for (Particle p : particles) {
                final float halfW = texture.getWidth() * p.size / 2f;
                final float halfH = texture.getHeight() * p.size / 2f;
                final float x = p.x + (float) Math.sin(p.phase) * halfW;
                dst.set(x - halfW, p.y - halfH, x + halfW, p.y + halfH);
                // opaque in the lower half of the area, fading out in the upper half
                final float left = height > 0 ? p.y / (height / 2f) : 0f;
                paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, left))));
                canvas.drawBitmap(texture, null, dst, paint);
            }
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return false;
    }

    private static class Particle {
        private final float x;
        private float y;
        private final float size;
        private final float speed;
        private float phase;

        Particle(float x, float y, float size, float speed, float phase) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.speed = speed;
            this.phase = phase;
        }
    }
}
