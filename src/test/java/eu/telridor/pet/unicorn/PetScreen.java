package eu.telridor.pet.unicorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.activity.ULoaderActivity;
import eu.telridor.pet.unicorn.enums.DayTime;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.memory.capsules.FoodAmounts;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pet screen as the tests reach it: a pet saved as the quiz saves it, the screen opened from
 * the launcher or directly, left and revisited, the buttons of its action bar and its dialogs.
 */
public final class PetScreen {

    /** Bar groups (ActionsData): 0 collapsed, 1 main, 2 food, 3 interaction, 4 world; place 0 is the back arrow. */
    public static final int MAIN = 1, FOOD = 2, INTER = 3, WORLD = 4;

    private PetScreen() {
    }

    /**
     * Saves a new pet as the quiz does (UQuizActivity), a basic baby with the starter food, as in a
     * new process (no music loaded yet) and with music off.
     */
    public static void savePet(Context app) {
        Robo.media();
        UResources.musicGame0 = null;
        UResources.musicGame1 = null;
        UResources.musicGame2 = null;
        UResources.musicGame3 = null;
        UResources.musicGame4 = null;
        MemGame.setMusicMode(app, false);
        UResources.isMusic = false;
        MemGame.setPet(app, true);
        MemUni.setName(app, "Luna");
        MemUni.setAge(app, System.currentTimeMillis());
        MemUni.setType(app, "UnicornBasicBaby");
        MemUser.updateFoods(app, new FoodAmounts(2, 4, 1, 1, 1, 1));
        UResources.dayTime = DayTime.DAY;
    }

    /** Starts the launcher, waits until it says "touch to start", and touches the screen. */
    public static Activity touchToStart() {
        Activity loader = Robolectric.buildActivity(ULoaderActivity.class).setup().get();
        TextView text = loader.findViewById(R.id.loader_text);
        String touch = loader.getString(R.string.text_touch_to_start);
        for (int i = 0; i < 100 && !text.getText().toString().equals(touch); i++) {
            Robo.settle(100);
        }
        assertEquals(touch, text.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        long now = SystemClock.uptimeMillis();
        loader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        return loader;
    }

    /** Opens the pet screen and waits until its game is loaded and handed to the bar. */
    public static ActivityController<PetActivity> open() {
        ActivityController<PetActivity> c = Robolectric.buildActivity(PetActivity.class).setup();
        PetActivity p = c.get();
        Robo.await("game loaded", () -> p.getGame() != null && p.getActionsBar() != null);
        Robo.settle(300);
        return c;
    }

    /** Leaves the screen once the pet is at rest (or after 10 s). */
    public static void close(ActivityController<PetActivity> c) {
        if (c == null) {
            return;
        }
        Unicorn unicorn = c.get().getUnicorn();
        long end = System.currentTimeMillis() + 10000;
        Robo.await("at rest", () -> unicorn == null || System.currentTimeMillis() > end
                || unicorn.getState() == PetState.IDLE || unicorn.getState() == PetState.SLEEPING);
        if (!c.get().isFinishing()) {
            c.pause().stop();
        }
        c.destroy();
        Robo.settle(200);
    }

    /** Leaves the screen for a while and comes back, with the popups of earlier visits closed. */
    public static void revisit(ActivityController<PetActivity> c) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        Unicorn unicorn = c.get().getUnicorn();
        Robo.await("at rest", () -> unicorn.getState() == PetState.IDLE || unicorn.getState() == PetState.SLEEPING);
        c.pause().stop().restart().start().resume();
        Robo.settle(500);
    }

    /** The showing dialog that holds the given view, or null. */
    public static Dialog showing(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    public static ActionManager bar(PetActivity p) {
        return p.getActionsBar().getActionManager();
    }

    /** The button at a place of a group of the bar, after tapping the way there as a person does. */
    public static View button(PetActivity p, int group, int place) {
        if (!shown(p, group)) {
            for (int g = 0; g <= WORLD; g++) {
                if (g != MAIN && shown(p, g)) {
                    tap(group(p, g).getChildAt(0));
                }
            }
            if (group != MAIN) {
                tap(group(p, MAIN).getChildAt(group - 1));
            }
        }
        return group(p, group).getChildAt(place);
    }

    public static boolean shown(PetActivity p, int group) {
        return group(p, group).getVisibility() == View.VISIBLE;
    }

    public static ViewGroup group(PetActivity p, int group) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) p.findViewById(R.id.action_bar_layout)).getChildAt(0);
        ViewGroup list = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        return (ViewGroup) list.getChildAt(group);
    }

    public static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
