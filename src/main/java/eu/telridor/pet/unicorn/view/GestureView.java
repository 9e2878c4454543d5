/*
 * Overlay view that turns touches and drawn gestures into pet interactions. init connects one
 * GesturesListener both to a GestureDetector, which receives every touch event, and to the
 * overlay's gesture-performed callback. addObjects supplies the game and unicorn that the
 * interactions act on, so both calls must happen before interactions start. interact gates each
 * request through the volatile canInteract flag and dispatches to a method that starts a new
 * thread. That thread plays animations and sounds with sleeps between them, adds happiness through
 * updateHappiness, and clears the flag when it finishes. purrNr carries the purr sequence across
 * successive PURR requests.
 */
package eu.telridor.pet.unicorn.view;

import android.content.Context;
import android.gesture.GestureOverlayView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.feature.particles.ParticleView;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.actions.interaction.HeartGame;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.listeners.GesturesListener;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.pet.utils.PetMath;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;

public class GestureView extends GestureOverlayView {

    /**
     * Lists every action interact can dispatch. Each value maps to one method below.
     */
    public enum Interactions {
        POOP, SIT, LIE, PURR, JUMP, SOUND, LOVE, SPECIAL
    }

    /**
     * Stays null until init, and onTouchEvent checks for that.
     */
    private GestureDetector gestureDetector;
    /**
     * Built with this view. The same instance is the detector's callback and the overlay's
     * gesture-performed listener.
     */
    private GesturesListener listener;
    /**
     * Set only by addObjects, which must run before any interaction that animates the unicorn or
     * adds to the game.
     */
    private Unicorn unicorn;
    private UniGame game;
    private PetActivity activity;
    /**
     * Written by the calling thread in interact and by each worker thread. volatile makes a write
     * from one thread visible to the others.
     */
    private volatile boolean canInteract;
    /**
     * Index of the next purr step, from 0 to 6. The purr worker advances it, and interact resets
     * it to 0 for any other interaction.
     */
    private int purrNr;

    public GestureView(Context context) {
        super(context);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Call this once the activity exists. It creates the listener and detector, attaches the
     * gesture listener, opens the interaction lock and then styles the stroke.
     */
    public void init(PetActivity activity) {
        this.activity = activity;
        listener = new GesturesListener(activity, this);
        gestureDetector = new GestureDetector(getContext(), listener);
        addOnGesturePerformedListener(listener);
        // The flag starts false, so without this call the first interact request would be ignored.
        allowInteracting();

        // Both colors go through Utils.parseColor, so an unreadable resource gives its fallback
        // value instead of an exception.
        this.setGestureColor(Utils.parseColor(activity, R.color.gesture));
        this.setUncertainGestureColor(Utils.parseColor(activity, R.color.gesture_uncertain));

        // These limits decide when a drawn stroke counts as a gesture: an angle threshold of 10
        // degrees, a minimum length of 25 pixels and a squareness threshold of 1.
        this.setGestureStrokeAngleThreshold(10f);
        this.setGestureStrokeLengthThreshold(25);
        this.setGestureStrokeSquarenessTreshold(1);
    }

    /**
     * Only stores the references. Worker threads read unicorn and game without null checks, so
     * this must run before any interaction.
     */
    public void addObjects(UniGame game, Unicorn unicorn) {
        this.unicorn = unicorn;
        this.game = game;
    }

    public void blockInteracting() {
        canInteract = false;
    }

    public void allowInteracting() {
        canInteract = true;
    }

    public boolean canInteract() {
        return this.canInteract;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Before init the detector is null and every event is reported as handled. After init, the
        // detector's result decides whether the event is consumed.
        return gestureDetector == null ? true : gestureDetector.onTouchEvent(e);
    }

    /**
     * Turns a raw happiness amount into a percentage of Unicorn.ATTRIBUTE_LIMIT, stores it through
     * MemUni and shows it on the activity's bar. It runs on the calling thread, which for
     * interactions is a worker thread.
     */
    public void updateHappiness(float value) {
        if (activity != null) {
            try {
                // The cast drops the fraction toward zero, so 7.9f adds the same as 7.
                int toAdd = (int) value;
                int percentage = PetMath.toPercentage(toAdd, Unicorn.ATTRIBUTE_LIMIT);
                MemUni.updateHappiness(activity, percentage);
                activity.updateHappinessBar(percentage);
            } catch (Exception e) {
                // A failure while storing or drawing is printed and swallowed, so the worker's
                // sequence continues.
                e.printStackTrace();
            }
        }
    }

    /**
     * Perform specific unicorn action
     *
     * @param interaction Value of enum Interactions.
     */
    public void interact(final Interactions interaction) {
        // Ignored while another interaction holds the lock, which is taken here, before the
        // worker thread starts. Only PURR continues the purr sequence; any other interaction
        // restarts it at step 0.
        if (canInteract()) {
            // The lock is taken here, on the calling thread, so a second request that arrives
            // before the worker starts is rejected.
            blockInteracting();
            if (interaction != Interactions.PURR) {
                purrNr = 0;
            }
            try {
                // A null interaction throws NullPointerException at this switch, and the catch
                // below handles it.
                switch (interaction) {
                    case POOP:
                        poop();
                        break;
                    case SIT:
                        sit();
                        break;
                    case LIE:
                        lie();
                        break;
                    case JUMP:
                        jump();
                        break;
                    case LOVE:
                        love();
                        break;
                    case PURR:
                        purr();
                        break;
                    case SOUND:
                        sound();
                        break;
                    case SPECIAL:
                        special();
                        break;
                }
            } catch (Exception e) {
                // Only failures during dispatch, before a worker starts, land here. Releasing the
                // lock stops later requests from being ignored forever.
                e.printStackTrace();
                allowInteracting();
            }
        }
    }

    private void poop() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The lock taken by interact is held until allowInteracting at the end of run.
                blockInteracting();
                // Needs addObjects to have set game.
                game.addShitWithSound();

                sleep(600);
                // Happiness is added 600 ms after the drop, just before the lock is released.
                updateHappiness(7f);

                allowInteracting();
            }
        }).start();
    }

    private void sit() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                blockInteracting();
                // The lock stays held for the whole sequence, 250 + 2200 + 1800 = 4250 ms.
                sleep(250);
                unicorn.playAnim("sitDown", false);
                DUtilsSfx.playSound(UResources.soundFall, UResources.volumeSound, UResources.isSound);
                sleep(2200);
                unicorn.playAnim("sitUp", false);
                DUtilsSfx.playSound(UResources.soundStep, UResources.volumeSound, UResources.isSound);
                sleep(1800);

                // The value 15 goes to MemUni and the bar as it is, unlike the 8f below, which
                // updateHappiness first converts to a percentage.
                MemUni.updateHappiness(activity, 15);
                activity.updateHappinessBar(15);

                updateHappiness(8f);
                allowInteracting();
            }
        }).start();
    }

    public void lie() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                blockInteracting();
                UpDebug.print("interaction: lie");

                // The lock is held for 200 + 2500 + 2000 = 4700 ms. Happiness is added while the
                // unicorn is lying, before standUp plays.
                sleep(200);
                unicorn.playAnim("lieDown", false);
                DUtilsSfx.playSound(UResources.soundFall, UResources.volumeSound, 1f, UResources.isSound);
                sleep(2500);
                updateHappiness(10);
                unicorn.playAnim("standUp", false);
                DUtilsSfx.playSound(UResources.soundIhaha2, UResources.volumeSound, 1f, UResources.isSound);
                sleep(2000);

                allowInteracting();
            }
        }).start();
    }

    public void purr() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                blockInteracting();

                UpDebug.print("interaction: purr | purrNr=" + purrNr);
                // Each PURR request plays one step and advances purrNr. Seven requests in a row
                // run steps 0 to 6, and the eighth starts again at step 0.
                switch (purrNr) {
                    case 0:
                        unicorn.playAnim("waveTail", false);
                        DUtilsSfx.playSound(UResources.soundIhaha2, UResources.volumeSound, 1f, UResources.isSound);
                        updateHappiness(5);
                        sleep(800);
                        purrNr++;
                        break;
                    case 1:
                        unicorn.playAnim("hoof", false);
                        DUtilsSfx.playSound(UResources.soundParsk01, UResources.volumeSound, 1f, UResources.isSound);
                        updateHappiness(8);
                        sleep(1000);
                        purrNr++;
                        break;
                    case 2:
                        unicorn.playAnim("headDown", false);
                        DUtilsSfx.playSound(UResources.soundIhaha2, UResources.volumeSound, 0.85f, UResources.isSound);
                        sleep(800);
                        updateHappiness(10);
                        unicorn.playAnim("headUp", false);
                        DUtilsSfx.playSound(UResources.soundIhaha2, UResources.volumeSound, 1.3f, UResources.isSound);
                        sleep(800);
                        purrNr++;
                        break;
                    case 3:
                        unicorn.playAnim("hoof", false);
                        DUtilsSfx.playSound(UResources.soundParsk01, UResources.volumeSound, 1.2f, UResources.isSound);
                        sleep(1200);
                        updateHappiness(10);
                        unicorn.playAnim("hoof", false);
                        DUtilsSfx.playSound(UResources.soundParsk01, UResources.volumeSound, 1.0f, UResources.isSound);
                        sleep(1200);
                        purrNr++;
                        break;
                    case 4:
                        unicorn.playAnim("idle", false);
                        DUtilsSfx.playSound(UResources.soundIhaha2, UResources.volumeSound, 1.1f, UResources.isSound);
                        sleep(1000);
                        unicorn.playAnim("eat", false);
                        DUtilsSfx.playSound(UResources.soundIhaha3, UResources.volumeSound, 1.1f, UResources.isSound);
                        sleep(600);
                        updateHappiness(10);
                        unicorn.playAnim("eat", false);
                        sleep(600);
                        purrNr++;
                        break;
                    case 5:
                        unicorn.playAnim("stand2feets", false);
                        DUtilsSfx.playSound(UResources.soundIhaha, UResources.volumeSound, 1.0f, UResources.isSound);
                        sleep(2000);
                        updateHappiness(15);
                        purrNr++;
                        break;
                    case 6:
                        // The last step adds 25 through PetTrainer and then runs a 3000 ms heart
                        // particle game sized to the full screen.
                        PetTrainer.update(activity, 25);

                        ParticleView particleView = (ParticleView) activity.findViewById(R.id.particle_view);
                        HeartGame particleGame = new HeartGame(activity, particleView, R.drawable.img_heart, UResources.screenWidth, UResources.screenHeight);
                        particleGame.startParticleGame(3000);
                        // play sound
                        DUtilsSfx.playSound(UResources.soundChimes, 1.8f, 1.0f, UResources.isSound);
                        // animations of the unicorn
                        unicorn.playAnim("stand2feets", false);
                        DUtilsSfx.playSound(UResources.soundIhaha, UResources.volumeSound, 1.0f, UResources.isSound);
                        // wait for the heart game to be finished
                        try {
                            // join blocks this worker, not the UI thread, until the particle
                            // thread ends, so the lock stays held through the whole heart effect.
                            particleGame.getThread().join();
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        updateHappiness(35f);
                        purrNr++;
                        break;

                    default:
                        // A value outside 0 to 6 plays nothing here and is handled by the reset
                        // below.
                        break;
                }
                // After step 6 purrNr is 7, and this resets it to 0 so the sequence wraps around.
                if (purrNr > 6) {
                    purrNr = 0;
                }

                allowInteracting();
            }
        }).start();
    }

    public void jump() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                blockInteracting();
                UpDebug.print("interaction: jump");

                sleep(200);
                unicorn.playAnim("stand2feets", false);
                DUtilsSfx.playSound(UResources.soundIhaha, 1f, 1f, UResources.isSound);

                // Happiness is added at once. The 1500 ms sleep keeps the lock held for about 1700
                // ms in total.
                updateHappiness(10f);
                sleep(1500);

                allowInteracting();
            }
        }).start();
    }

    public void sound() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The lock is held only for a debug print, so the next request is accepted almost
                // at once.
                blockInteracting();
                UpDebug.print("interaction: sound");

                allowInteracting();
            }
        }).start();
    }

    public void love() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                blockInteracting();

                ParticleView particleView = (ParticleView) activity.findViewById(R.id.particle_view);
                HeartGame particleGame = new HeartGame(activity, particleView, R.drawable.img_heart, UResources.screenWidth, UResources.screenHeight);
                // The heart effect runs 4000 ms, one second longer than the final purr step's.
                particleGame.startParticleGame(4000);
                // play sound
                DUtilsSfx.playSound(UResources.soundChimes, 1.8f, 1.0f, UResources.isSound);
                // jump sound && animation again
                unicorn.playAnim("stand2feets", false);
                DUtilsSfx.playSound(UResources.soundIhaha, 1f, 1f, UResources.isSound);

                updateHappiness(10f);
                // wait for the heart game to be finished
                try {
                    // Waits for the particle thread before the ending sound, so that sound follows
                    // the hearts and the lock covers the whole effect.
                    particleGame.getThread().join();
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                // ending sound
                DUtilsSfx.playSound(UResources.soundIhaha2, 1f, 1f, UResources.isSound);

                allowInteracting();
            }
        }).start();
    }

    public void special() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Like sound, nothing happens here except a debug print.
                blockInteracting();
                UpDebug.print("interaction: special");

                allowInteracting();
            }
        }).start();
    }

    /**
     * An interrupt cuts the wait short and releases the lock early, but the sequence that called
     * this keeps running and releases the lock again at its end.
     */
    private void sleep(long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
            allowInteracting();
        }
    }
}
