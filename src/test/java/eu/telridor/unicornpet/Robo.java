package eu.telridor.unicornpet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the tests share: media that plays, time that passes on the main looper and for worker
 * threads, and following an activity to the one it started.
 */
public final class Robo {

    private Robo() {
    }

    /**
     * A device decodes any media file; Robolectric plays only what it is told about. The tracks are
     * long, so that no looping track comes round during a test.
     */
    public static void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE / 2, 0));
    }

    /** Runs the main looper for the given time in short steps, letting worker threads run between. */
    public static void settle(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Builds and shows the activity that the given one started last, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            settle(500);
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
