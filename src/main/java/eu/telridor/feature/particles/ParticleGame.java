package eu.telridor.feature.particles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import eu.telridor.game.ViewBase;

/**
 * Shower of particles (the texture) rising over the view's area of the given size for a given
 * time.
 */
public class ParticleGame {

    private final ViewBase view;
    private final Bitmap texture;
    private final int width;
    private final int height;
    private ParticleThread thread;

    public ParticleGame(Activity activity, ViewBase view, int textureId, int width, int height) {
        this.view = view;
        this.texture = BitmapFactory.decodeResource(activity.getResources(), textureId);
        this.width = width;
        this.height = height;
    }

    /**
     * Starts the shower; its thread is running when this returns and ends after durationMs.
     */
    public void startParticleGame(long durationMs) {
        thread = new ParticleThread(view);
        thread.setParticles(texture, width, height, durationMs);
        thread.start();
    }

    public Thread getThread() {
        return thread;
    }
}
