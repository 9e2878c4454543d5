/*
 * Drives the pet's evolution across the service, its alarm, the pet screen and the evolution
 * screen. Each test starts from a saved pet with hunger, sparkles, happiness and hygiene at 200
 * and an evolution value just below or at 400. The first test fires the alarm that PetService
 * schedules, then follows the pet screen to UEvolutionActivity and back to a teen; the others
 * check that leaving and reopening the evolution screen evolves the pet once, and that the pet
 * stays as it is below 400 or as an adult. Robo.await and Robo.settle are used because the screens
 * act only after looper time and work that runs off the main looper.
 */
package eu.telridor.pet.unicorn.evolution;

import static eu.telridor.unicornpet.Robo.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.activity.UEvolutionActivity;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.receiver.GameReceiver;
import eu.telridor.pet.unicorn.service.PetService;
import eu.telridor.unicornpet.Robo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Evolution: the evolution alarm adds points for a well-kept pet, and at 400 points the idle
 * pet on the pet screen moves on to its next stage.
 */
@RunWith(RobolectricTestRunner.class)
public class EvolutionTest {

    private Context app;

    @Before
    public void savePet() {
        app = RuntimeEnvironment.getApplication();
        PetScreen.savePet(app);
        // All four needs are set to 200 so that the alarm finds the pet well kept.
        MemUni.setHunger(app, 200);
        MemUni.setSparkles(app, 200);
        MemUni.setHappiness(app, 200);
        MemUni.setHygiene(app, 200);
    }

    @Test
    public void atFourHundredPointsTheBabyBecomesATeen() throws Exception {
        // One alarm takes 398.75 to exactly 400, so it adds 1.25 points for a pet with these
        // needs.
        MemUni.setEvolution(app, 398.75f);
        // Starting the service schedules the evolution alarm that fireEvolutionAlarm looks for.
        Robolectric.buildService(PetService.class).create().startCommand(0, 1);
        fireEvolutionAlarm();
        assertEquals(400f, MemUni.getEvolution(app), 0f);

        ActivityController<PetActivity> screen = Robolectric.buildActivity(PetActivity.class).setup();
        PetActivity baby = screen.get();
        // peek does not take the intent off the queue, so Robo.follow(baby) can still use it
        // below.
        await("evolution screen", () -> shadowOf(baby).peekNextStartedActivity() != null);
        assertEquals(UEvolutionActivity.class.getName(),
                shadowOf(baby).peekNextStartedActivity().getComponent().getClassName());
        // The baby's screen finishes itself on its way to the evolution screen.
        assertTrue(baby.isFinishing());
        screen.pause().stop().destroy();

        Activity evolving = Robo.follow(baby);
        // Evolving stores the teen type and restarts the points from 0.
        await("saved as a teen from zero", () -> "UnicornBasicTeen".equals(MemUni.getType(app)) && MemUni.getEvolution(app) == 0f);
        await("back to the pet", () -> shadowOf(evolving).peekNextStartedActivity() != null);
        Intent next = shadowOf(evolving).getNextStartedActivity();
        assertEquals(PetActivity.class.getName(), next.getComponent().getClassName());
        // The pet screen is rebuilt with the intent the evolution screen started.
        screen = Robolectric.buildActivity(PetActivity.class, next).setup();
        PetActivity teen = screen.get();
        await("teen loaded", () -> teen.getUnicorn() != null);
        assertEquals("UnicornBasicTeen", teen.getUnicorn().getClassName());
        // The teen's model is scaled to 1.6 in x.
        assertEquals(1.6f, teen.getUnicorn().getModel().scale().x, 0.001f);

        // The next evolution in the same process goes from the teen's own screen.
        MemUni.setEvolution(app, 400f);
        // Setting 400 while the teen's screen is live is enough here; no alarm is fired this time.
        await("the teen's evolution screen", () -> shadowOf(teen).peekNextStartedActivity() != null);
        assertEquals(UEvolutionActivity.class.getName(),
                shadowOf(teen).peekNextStartedActivity().getComponent().getClassName());
        PetScreen.close(screen);
    }

    @Test
    public void theEvolutionScreenLeftAndReopenedMovesThePetOnOnce() throws Exception {
        MemUni.setEvolution(app, 400f);
        // Built with the value already at 400, the evolution screen evolves the pet without the
        // pet screen.
        ActivityController<UEvolutionActivity> evolution = Robolectric.buildActivity(UEvolutionActivity.class).setup();
        await("saved as a teen", () -> "UnicornBasicTeen".equals(MemUni.getType(app)) && MemUni.getEvolution(app) == 0f);
        // After a short real sleep the screen is paused and resumed; the type is still the teen
        // after 4000 ms, so the resume did not evolve it again.
        Thread.sleep(100);
        evolution.pause().resume();
        Robo.settle(4000);
        assertEquals("UnicornBasicTeen", MemUni.getType(app));
        // The screen still goes on to the pet screen.
        Intent next = shadowOf(evolution.get()).getNextStartedActivity();
        assertEquals(PetActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void underFourHundredOrGrownUpThePetStays() throws Exception {
        // 399.9 is just under 400; below, an adult set to 400 stays too.
        MemUni.setEvolution(app, 399.9f);
        staysFor11Seconds();
        assertEquals("UnicornBasicBaby", MemUni.getType(app));

        MemUni.setType(app, "UnicornBasicAdult");
        MemUni.setEvolution(app, 400f);
        staysFor11Seconds();
        assertEquals("UnicornBasicAdult", MemUni.getType(app));
    }

    /** The pet screen runs past two checks of the game thread and the evolution wait, and starts nothing. */
    private void staysFor11Seconds() {
        ActivityController<PetActivity> screen = Robolectric.buildActivity(PetActivity.class).setup();
        // Settles 11000 ms of looper time before checking for a started activity.
        Robo.settle(11000);
        Intent started = shadowOf(screen.get()).peekNextStartedActivity();
        // The message is the started class name, so a failure names the screen that opened.
        assertNull(started == null ? null : started.getComponent().getClassName(), started);
        PetScreen.close(screen);
    }

    /** Lets the clock run to the evolution alarm and sends it, as the AlarmManager does. */
    private void fireEvolutionAlarm() throws Exception {
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Looks for the alarm whose saved intent carries GameReceiver.ACTION_EVOLUTION, and passes
        // over any other alarm.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (GameReceiver.ACTION_EVOLUTION.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                // Advances the main looper by the time left until the trigger, taken on the
                // elapsed-realtime clock, then sends the pending intent and lets its work run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(alarm.triggerAtTime - SystemClock.elapsedRealtime()));
                alarm.operation.send();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no alarm with the evolution action was scheduled.
        throw new AssertionError("no evolution alarm");
    }
}
