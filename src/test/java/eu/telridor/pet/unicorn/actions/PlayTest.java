/*
 * Drives the pet screen under Robolectric to check play: switching the action bar's groups,
 * brushing on the cleaning overlay, drawn shapes, taps, flings and purring on the petting overlay,
 * and the reward for a good start. Each test stores a pet in @Before, may change MemUni values,
 * then opens the screen itself with open(); @After closes whatever controller was opened. The
 * static helpers build single-pointer MotionEvents with made-up times and dispatch them straight
 * to a view. Each step waits with await on a visible condition, usually the overlay letting the
 * pet interact again, before happiness, hygiene or trainer points are read back from memory.
 */
package eu.telridor.pet.unicorn.actions;

import static eu.telridor.pet.unicorn.PetScreen.FOOD;
import static eu.telridor.pet.unicorn.PetScreen.INTER;
import static eu.telridor.pet.unicorn.PetScreen.MAIN;
import static eu.telridor.pet.unicorn.PetScreen.bar;
import static eu.telridor.pet.unicorn.PetScreen.button;
import static eu.telridor.pet.unicorn.PetScreen.group;
import static eu.telridor.pet.unicorn.PetScreen.shown;
import static eu.telridor.pet.unicorn.PetScreen.tap;
import static eu.telridor.pet.unicorn.actions.CareTest.BRUSH;
import static eu.telridor.pet.unicorn.actions.CareTest.HAY;
import static eu.telridor.pet.unicorn.actions.CareTest.PETTING;
import static eu.telridor.unicornpet.Robo.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureStroke;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemWorld;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.unicorn.view.GestureView;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Playing with the pet on the pet screen: the bar's groups, brushing, the petting gestures with
 * their hearts, and an achievement paying once.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private ActivityController<PetActivity> controller;
    private PetActivity pet;
    private Context app;

    /**
     * Runs before any test opens the screen, so a test can still adjust stored stats between this
     * and open().
     */
    @Before
    public void savePet() {
        app = RuntimeEnvironment.getApplication();
        PetScreen.savePet(app);
    }

    @After
    public void close() {
        PetScreen.close(controller);
    }

    /**
     * Each test calls this after setting up memory; it fills both fields for the helpers below.
     */
    private void open() {
        controller = PetScreen.open();
        pet = controller.get();
    }

    @Test
    public void theArrowsAndShowButtonsSwitchGroups() {
        open();
        // At first the group numbered 0 is shown and the main group is not.
        assertTrue(shown(pet, 0));
        assertFalse(shown(pet, MAIN));

        // Once the hay button has been fetched, the food group is the only one of the four shown,
        // and its button is usable.
        View food = button(pet, FOOD, HAY);
        assertTrue(shown(pet, FOOD));
        assertFalse(shown(pet, 0) || shown(pet, MAIN) || shown(pet, INTER));
        assertTrue(food.isEnabled());

        // The food group's first child leads back to the main group.
        tap(group(pet, FOOD).getChildAt(0));
        assertTrue(shown(pet, MAIN));
        assertFalse(shown(pet, FOOD));
    }

    @Test
    public void brushingRaisesHygieneAndDonePaysWhenTheBarIsFull() {
        // Three short of 200, so the single stroke below fills the bar.
        MemUni.setHygiene(app, 197);
        open();
        tap(button(pet, INTER, BRUSH));
        View cleaning = pet.findViewById(R.id.cleaning_view);
        // Brushing starts asynchronously; both the state and the overlay must be in place before
        // touching it.
        await("brushing", () -> pet.getUnicorn().getState() == PetState.BRUSHING && cleaning.isShown());
        long t = SystemClock.uptimeMillis();
        // Repeats the press until the overlay reports it handled, since touch returns
        // dispatchTouchEvent's result.
        await("the brush under the finger", () -> touch(cleaning, MotionEvent.ACTION_DOWN, t, 100, 100));
        touch(cleaning, MotionEvent.ACTION_UP, t + 10, 100, 100);
        // One press and lift moves the pet to the center and hides the action bar's first child
        // while keeping its space (INVISIBLE, not GONE).
        assertTrue(pet.getUnicorn().isIn("center"));
        assertEquals(View.INVISIBLE, barView().getVisibility());

        // A 40 px level stroke takes 197 to 200, both in memory and on the hygiene bar.
        stroke(cleaning, 100, 100, 140, 100);
        assertEquals(200, MemUni.getHygiene(app));
        assertEquals(200, pet.getHygieneBar().getProgress());

        // Leaving with a full bar pays 10 points above the 100 the good start pays on the first
        // visit.
        pet.findViewById(R.id.cleaning_button).performClick();
        await("done", () -> !cleaning.isShown() && barView().isShown());
        assertEquals(PetState.IDLE, pet.getUnicorn().getState());
        assertEquals(10, PetTrainer.getPoints(app) - 100);
    }

    @Test
    public void poopLoveAndSpecialShapesPlayTheirInteractions() {
        // Starting at 100 lets each gain be read off: the poop adds 14, the love shape 20.
        MemUni.setHappiness(app, 100);
        open();
        GestureView gestures = startPetting();
        // load() must succeed before getGestures can return the stored shapes from the raw
        // resource.
        GestureLibrary shapes = GestureLibraries.fromRawResource(pet, R.raw.gestures);
        assertTrue(shapes.load());

        draw(gestures, shapes.getGestures("poop").get(0));
        // The poop must show up both in the game world and in MemWorld, and the overlay must free
        // up again.
        await("poop", () -> pet.getGame().getWorld().countPoops() == 1 && gestures.canInteract());
        assertEquals(1, MemWorld.countPoops(app));
        assertEquals(114, MemUni.getHappiness(app));

        draw(gestures, shapes.getGestures("special").get(0));
        // For the special shape only the return of interaction is checked; no stat is compared.
        await("special", gestures::canInteract);

        View hearts = pet.findViewById(R.id.particle_view);
        draw(gestures, shapes.getGestures("love").get(0));
        await("hearts", () -> hearts(hearts) > 0);
        assertEquals(134, MemUni.getHappiness(app));
        // While hearts are drawn the overlay refuses input; it frees up only after more than 3
        // seconds, when no heart is left.
        assertFalse(gestures.canInteract());
        long start = System.currentTimeMillis();
        await("hearts over", gestures::canInteract);
        assertTrue(System.currentTimeMillis() - start > 3000);
        assertEquals(0, hearts(hearts));
        stopPetting(gestures);
    }

    @Test
    public void doubleTapAndFlingsPlayAnimationsAndRaiseHappiness() {
        // From 100: the double tap's sit adds 31 and each fling 20, giving 131, 151 and 171.
        MemUni.setHappiness(app, 100);
        open();
        GestureView gestures = startPetting();

        long t = SystemClock.uptimeMillis();
        // Two presses 150 ms apart at the same point, each lasting 50 ms, make the double tap.
        touch(gestures, MotionEvent.ACTION_DOWN, t, 100, 100);
        touch(gestures, MotionEvent.ACTION_UP, t + 50, 100, 100);
        touch(gestures, MotionEvent.ACTION_DOWN, t + 150, 100, 100);
        // the second tap's finger lifts once the pet sits, as a person's does after some ms
        await("sitting", () -> !gestures.canInteract());
        touch(gestures, MotionEvent.ACTION_UP, t + 200, 100, 100);
        await("sat", gestures::canInteract);
        assertEquals(131, MemUni.getHappiness(app));

        // A swipe up from y 400 to 100 makes the pet rear and jump; interaction stays blocked
        // until that ends.
        fling(gestures, 400, 100);
        await("rearing", () -> !gestures.canInteract());
        await("jumped", gestures::canInteract);
        assertEquals(151, MemUni.getHappiness(app));

        // The opposite swipe, from 100 down to 400, makes it lie down.
        fling(gestures, 100, 400);
        await("lying", () -> !gestures.canInteract());
        await("lay", gestures::canInteract);
        assertEquals(171, MemUni.getHappiness(app));
        stopPetting(gestures);
    }

    @Test
    public void theSeventhPurrShowsHeartsAndPaysTheTrainer() {
        open();
        GestureView gestures = startPetting();
        View hearts = pet.findViewById(R.id.particle_view);
        // Six purrs each block and then free the overlay but pay nothing: points stay at the 100
        // of the good start.
        for (int purr = 1; purr <= 6; purr++) {
            strokes(gestures);
            await("purring " + purr, () -> !gestures.canInteract());
            await("purr " + purr, gestures::canInteract);
        }
        assertEquals(0, PetTrainer.getPoints(app) - 100);
        // The seventh purr shows hearts, pays 25 points and leaves happiness at 200; the bar is
        // awaited separately because it may lag behind memory.
        strokes(gestures);
        await("hearts", () -> hearts(hearts) > 0);
        await("hearts over", gestures::canInteract);
        assertEquals(0, hearts(hearts));
        assertEquals(25, PetTrainer.getPoints(app) - 100);
        assertEquals(200, MemUni.getHappiness(app));
        await("happiness bar full", () -> pet.getHappinessBar().getProgress() == 200);

        // Leaving petting with the happiness bar full pays 20 more, 45 above the start in all.
        stopPetting(gestures);
        assertEquals("done with a full happiness bar", 45, PetTrainer.getPoints(app) - 100);
    }

    @Test
    public void anAchievementPaysItsRewardOnce() {
        // Read before open(), so the difference shows exactly what the first visit paid.
        int before = new UWallet(app).getCoins();
        open();
        // the good start (100 points, 50 coins) is paid on the first visit
        assertEquals(100, PetTrainer.getPoints(app));
        int coins = new UWallet(app).getCoins();
        assertEquals(50, coins - before);
        // Reopening must pay neither points nor coins a second time.
        PetScreen.close(controller);
        open();
        assertEquals(100, PetTrainer.getPoints(app));
        assertEquals(coins, new UWallet(app).getCoins());
    }

    // ------------------------------------------------------------------------------ helpers

    private View barView() {
        // The action bar layout's first child, whose visibility shows whether the bar is back
        // after an overlay closes.
        return ((ViewGroup) pet.findViewById(R.id.action_bar_layout)).getChildAt(0);
    }

    /**
     * Opens the petting overlay from the interaction group and waits for the PETTING state; the
     * bar is disabled while it is open. Callers end with stopPetting.
     */
    private GestureView startPetting() {
        tap(button(pet, INTER, PETTING));
        GestureView gestures = pet.findViewById(R.id.interaction_view);
        await("petting", () -> gestures.isShown() && pet.getUnicorn().getState() == PetState.PETTING);
        assertFalse(bar(pet).enabled());
        return gestures;
    }

    /**
     * Closes the overlay with its own button, waits for the action bar to return, then expects the
     * pet idle.
     */
    private void stopPetting(GestureView gestures) {
        pet.findViewById(R.id.interaction_button).performClick();
        await("petting over", () -> !gestures.isShown() && barView().isShown());
        assertEquals(PetState.IDLE, pet.getUnicorn().getState());
    }

    /**
     * Builds a one-pointer event at (x, y) with meta state 0; down time equals event time for
     * ACTION_DOWN and is one ms earlier for any other action. Returns whether the view handled it
     * and recycles the event after dispatch.
     */
    private static boolean touch(View view, int action, long time, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time - (action == MotionEvent.ACTION_DOWN ? 0 : 1), time, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(e);
        e.recycle();
        return handled;
    }

    /**
     * Press at the start, ten moves 10 ms apart along the straight line, lift at the end at t +
     * 110; from (100, 100) to (140, 100) each move adds 4 px to x.
     */
    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, x0, y0);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, t + i * 10, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, t + 110, x1, y1);
    }

    /** A quick vertical swipe from one height to another. */
    private static void fling(View view, float fromY, float toY) {
        // Five moves 10 ms apart at x 150 and a lift at t + 60; from 400 to 100 each step rises 60
        // px.
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, 150, fromY);
        for (int i = 1; i <= 5; i++) {
            touch(view, MotionEvent.ACTION_MOVE, t + i * 10, 150, fromY + (toY - fromY) * i / 5);
        }
        touch(view, MotionEvent.ACTION_UP, t + 60, 150, toY);
    }

    /** Strokes the pet down and up again in one touch, as purring asks. */
    private static void strokes(View view) {
        // From y 300, thirty moves of 4 px down reach 420 and thirty back return to 300; moves are
        // 16 ms apart and the lift comes at t + 976.
        long t = SystemClock.uptimeMillis();
        float y = 300;
        touch(view, MotionEvent.ACTION_DOWN, t, 150, y);
        for (int i = 1; i <= 60; i++) {
            y += i <= 30 ? 4 : -4;
            touch(view, MotionEvent.ACTION_MOVE, t + i * 16, 150, y);
        }
        touch(view, MotionEvent.ACTION_UP, t + 61 * 16, 150, y);
    }

    /** Draws a stored shape on the overlay with a finger and lets the overlay finish it. */
    private static void draw(View view, Gesture shape) {
        // Only the first stroke of the stored gesture is replayed.
        GestureStroke stroke = shape.getStrokes().get(0);
        long t = SystemClock.uptimeMillis();
        // points interleaves x and y, so n points take 2n floats and point i sits at p[2i], p[2i +
        // 1]; the lift is at the last point, one 16 ms step after the last move.
        float[] p = stroke.points;
        int n = p.length / 2;
        touch(view, MotionEvent.ACTION_DOWN, t, p[0], p[1]);
        for (int i = 1; i < n; i++) {
            touch(view, MotionEvent.ACTION_MOVE, t + i * 16, p[2 * i], p[2 * i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, t + n * 16, p[2 * n - 2], p[2 * n - 1]);
        // Gives the overlay 1.5 s to finish with the shape before the caller checks the outcome.
        Robo.settle(1500);
    }

    /** The hearts that the particle view draws now. */
    private static int hearts(View view) {
        // Counts calls to this one drawBitmap overload while the view draws onto a throwaway 10×10
        // bitmap; other drawing calls go uncounted. The one-element array lets the anonymous
        // canvas change the count.
        final int[] count = {0};
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                count[0]++;
            }
        };
        view.draw(canvas);
        return count[0];
    }
}
