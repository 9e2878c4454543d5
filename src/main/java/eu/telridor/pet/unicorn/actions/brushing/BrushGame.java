/*
 * CleaningGame for brushing: it supplies a Brush as the cleaning item, plays the bubble sound with
 * random pitch, volume and spacing, and adds hygiene in steps of UPDATE_HYGIENE to stored memory
 * and the on-screen bar. The base game is expected to call playBubblesSound and updateHygiene,
 * which keep their own timestamps.
 */
package eu.telridor.pet.unicorn.actions.brushing;

import android.app.Activity;

import eu.telridor.dutils.sfx.AndroidAudio;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.dutils.sfx.Sound;
import eu.telridor.feature.cleaning.CleaningGame;
import eu.telridor.feature.cleaning.items.Sponge;
import eu.telridor.game.ViewBase;
import eu.telridor.pet.unicorn.ConfigSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.view.IconVerticalProgressBar;

public class BrushGame extends CleaningGame {
    private Sound soundBubbles;
    private AndroidAudio audio;
    private long lastBubbleSound = 0;
    private IconVerticalProgressBar hygieneBar;
    private long lastUpdate = 0;
    private Activity activity;
    public static final int UPDATE_HYGIENE = 3;

    public BrushGame(final ViewBase gameView, final Activity activity,
                     final int resBubbles, final int resSponge,
                     final IconVerticalProgressBar hygieneBar) {
        super(gameView, activity, resBubbles, resSponge);
        this.activity = activity;
        audio = new AndroidAudio(activity);
        soundBubbles = DUtilsSfx.
                loadSound(activity, audio, ConfigSfx.SOUND_BUBBLES_PATH);
        this.hygieneBar = hygieneBar;
    }

    @Override
    public Sponge getSpongeObject() {
        return new Brush(getBitmapSponge(), 1.f);
    }

    @Override
    public void playBubblesSound(final long currentTime) {
        // throttled playback with random pitch, volume and spacing
        if (lastBubbleSound < (currentTime - 550)) {
			// Pitch falls in [0.3, 1.7); volume is 1 + (-0.2 + r·2), so it falls in [0.8, 2.8).
			final float pitch = 1.f + (-0.7f + ((float) Math.random()) * 1.4f);
			final float volume = 1.f + (-0.2f + ((float) Math.random()) * 2.f);
			final long offset = (long) (((float) Math.random()) * 420.f);
			DUtilsSfx.playSound(soundBubbles, volume, pitch, UResources.isSound);
			// Moving the stamp back by the random offset shortens the next gap to between 130 and
			// 550 ms; for example, at 1000 ms with offset 300 the stamp becomes 700, so the next
			// sound may play once the time passes 1250.
			lastBubbleSound = currentTime - offset;
		}
    }

    @Override
    public void updateHygiene() {
        final long currentTime = System.currentTimeMillis();
        // At most one update every 325 ms; each accepted call adds 3 to memory and to the bar.
        if (lastUpdate < (currentTime - 325)) {
            lastUpdate = currentTime;
            // lastUpdate is already advanced, so after a failure the next attempt still waits the
            // full interval.
            try {
                MemUni.updateHygiene(activity, UPDATE_HYGIENE);
                if (hygieneBar != null) {
                    hygieneBar.updateProgress(UPDATE_HYGIENE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
