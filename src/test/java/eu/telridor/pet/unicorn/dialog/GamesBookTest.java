package eu.telridor.pet.unicorn.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import eu.telridor.flappydragon.FlappyMenuActivity;
import eu.telridor.pet.uniride.activity.UniRideLoaderActivity;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.defender.UnicornDefender;
import eu.telridor.pet.unicorn.enums.DayTime;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.memory.capsules.FoodAmounts;
import eu.telridor.pet.unicorn.peteggs.PEActivity;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The games book, opened from the pet screen's bar and from its back menu. The static helpers
 * open and close the pet screen of a saved pet for the other tests of issue 17.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesBookTest {

    /** Bar groups (ActionsData): 1 main, 3 interaction, 4 world; place 0 is the back arrow. */
    public static final int MAIN = 1, INTER = 3, WORLD = 4;

    private ActivityController<PetActivity> controller;

    @After
    public void close() {
        closePet(controller);
    }

    @Test
    public void eachPageOpensItsGame() {
        savePet(RuntimeEnvironment.getApplication());
        controller = openPet();
        PetActivity pet = controller.get();
        tap(barButton(pet, INTER, 4));
        Dialog book = ShadowDialog.getLatestDialog();
        assertTrue(book instanceof GamesBook && book.isShowing());
        ViewFlipper flipper = book.findViewById(R.id.flipper);
        String[] titles = {"Unicorn Ride", "Unicorn Defender", "Flappy Unicorn", "Unicorn Treasure"};
        Class<?>[] games = {UniRideLoaderActivity.class, UnicornDefender.class, FlappyMenuActivity.class,
                PEActivity.class};
        for (int i = 0; i < games.length; i++) {
            View page = flipper.getCurrentView();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
            page.findViewById(R.id.button_play).performClick();
            assertEquals(games[i].getName(), shadowOf(pet).getNextStartedActivity().getComponent().getClassName());
            book.findViewById(R.id.page_next).performClick();
        }
        assertEquals("the last page turns to the first", 0, flipper.getDisplayedChild());
        book.findViewById(R.id.page_previous).performClick();
        assertEquals(3, flipper.getDisplayedChild());
    }

    @Test
    public void withoutSparklesTheBookSaysSoAndOpensNothing() {
        Context app = RuntimeEnvironment.getApplication();
        savePet(app);
        MemUni.setSparkles(app, 0);
        controller = openPet();
        PetActivity pet = controller.get();
        pet.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_back_menu_gamesdialog).performClick();
        Dialog book = ShadowDialog.getLatestDialog();
        ViewFlipper flipper = book.findViewById(R.id.flipper);
        assertEquals(4, flipper.getChildCount());

        flipper.getCurrentView().findViewById(R.id.button_play).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing() && book.isShowing());
        assertEquals(pet.getString(R.string.message_lack_of_magic_energy),
                ((TextView) message.findViewById(R.id.dialog_message_text)).getText().toString());
        assertNull(shadowOf(pet).getNextStartedActivity());
        message.findViewById(R.id.dialog_message_button).performClick();
        assertTrue(!message.isShowing() && book.isShowing());
    }

    // ------------------------------------------------------------------ helpers for issue 17

    /** Saves a pet as the quiz does, in a new process (no music loaded yet). */
    public static void savePet(Context app) {
        Robo.media();
        UResources.musicGame0 = null;
        UResources.musicGame1 = null;
        UResources.musicGame2 = null;
        UResources.musicGame3 = null;
        UResources.musicGame4 = null;
        MemGame.setPet(app, true);
        MemUni.setName(app, "Luna");
        MemUni.setAge(app, System.currentTimeMillis());
        MemUni.setType(app, "UnicornBasicBaby");
        MemUser.updateFoods(app, new FoodAmounts(2, 4, 1, 1, 1, 1));
        UResources.dayTime = DayTime.DAY;
    }

    /** Opens the pet screen and waits until its game is loaded and handed to the bar. */
    public static ActivityController<PetActivity> openPet() {
        ActivityController<PetActivity> c = Robolectric.buildActivity(PetActivity.class).setup();
        PetActivity p = c.get();
        await("game loaded", () -> p.getGame() != null && p.getActionsBar() != null);
        Robo.settle(300);
        return c;
    }

    /** Leaves the pet screen once the pet is at rest. */
    public static void closePet(ActivityController<PetActivity> c) {
        if (c == null) {
            return;
        }
        Unicorn unicorn = c.get().getUnicorn();
        if (unicorn != null && unicorn.getState() != PetState.SLEEPING) {
            await("at rest", () -> unicorn.getState() == PetState.IDLE);
        }
        if (!c.get().isFinishing()) {
            c.pause().stop();
        }
        c.destroy();
        Robo.settle(200);
    }

    /** Leaves the pet screen for a while and comes back, with the popups of earlier visits closed. */
    public static void revisit(ActivityController<PetActivity> c) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        Unicorn unicorn = c.get().getUnicorn();
        await("at rest", () -> unicorn.getState() == PetState.IDLE || unicorn.getState() == PetState.SLEEPING);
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

    /** The button at a place of a bar group, reached by tapping the way there. */
    public static View barButton(PetActivity p, int group, int place) {
        if (group(p, group).getVisibility() != View.VISIBLE) {
            for (int g = 0; g <= WORLD; g++) {
                if (g != MAIN && group(p, g).getVisibility() == View.VISIBLE) {
                    tap(((ViewGroup) group(p, g)).getChildAt(0));
                }
            }
            tap(((ViewGroup) group(p, MAIN)).getChildAt(group - 1));
        }
        return ((ViewGroup) group(p, group)).getChildAt(place);
    }

    private static View group(PetActivity p, int group) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) p.findViewById(R.id.action_bar_layout)).getChildAt(0);
        ViewGroup list = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        return list.getChildAt(group);
    }

    public static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and lets worker threads run until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
