/*
 * Wraps the system vibrator in one shared instance. Its on/off switch is read once from
 * MemGame.canVibrate when the instance is first built, and enableVibrations and disableVibrations
 * can change it later. Every vibrate overload does nothing when the switch is off or the vibrator
 * service is absent. cancelVibrating stops any vibration regardless of the switch.
 */
package eu.telridor.pet.utils;

import android.content.Context;
import android.os.Vibrator;

import eu.telridor.pet.unicorn.memory.MemGame;

public class VibratorController {

    private static final int TIME_BUTTON_VIBRATE = 17;

    /**
     * Pattern arrays use the platform layout: the first value is a delay, then values alternate
     * between on and off durations in milliseconds.
     */
    public static final long[] PATTERN_WHIP = {20, 60, 20, 60, 10, 40, 10, 30, 10, 20, 10, 10, 70, 20, 70};

    public static long[] pattern1 = { 50, 100, 50, 100, 50, 100};
    public static long[] pattern2 = { 50, 150, 125, 110, 100, 85, 75, 75, 50, 60};
    public static long[] pattern3 = { 50, 100, 200, 100, 80, 100, 160, 100, 50, 75, 100, 100 };

    private static VibratorController instance;

    private Vibrator vibrator;

    /**
     * Static, so toggling it affects every caller of the shared instance.
     */
    private static boolean vibrationsEnabled;

    public static VibratorController getInstance(Context context) {
        if (instance == null) {
            instance = new VibratorController(context);
        }
        return instance;
    }

    private VibratorController(Context context) {
        vibrationsEnabled = MemGame.canVibrate(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        if (vibrationsEnabled && vibrator != null) {
            vibrator.vibrate(TIME_BUTTON_VIBRATE);
        }
    }

    public void vibrate(int time) {
        if (vibrationsEnabled && vibrator != null) {
            vibrator.vibrate(time);
        }
    }

    /**
     * A repeat of -1 plays the pattern once; a non-negative value loops from that index until
     * cancelVibrating.
     */
    public void vibrate(long[] pattern, int repeat) {
        if (vibrationsEnabled && vibrator != null) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    public void cancelVibrating() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public void enableVibrations() {
        vibrationsEnabled = true;
    }

    public void disableVibrations() {
        vibrationsEnabled = false;
    }
}
