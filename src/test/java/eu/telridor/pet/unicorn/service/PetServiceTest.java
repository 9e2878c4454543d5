/*
 * Tests of the pet's background service. Starting PetService schedules alarms, and pass() plays
 * the AlarmManager's part: it moves the main looper's clock to each alarm's due time, sends that
 * alarm's PendingIntent and lets GameReceiver handle it. The tests then read the stored stats,
 * poops, evolution points and the notification. The due map carries each alarm's next due time
 * across the pass() calls in one test. The notification is posted from a separate thread, so
 * awaitNotification polls for it.
 */
package eu.telridor.pet.unicorn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import eu.telridor.pet.unicorn.activity.ULoaderActivity;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemWorld;
import eu.telridor.pet.unicorn.notifications.NotificationProvider;
import eu.telridor.pet.unicorn.receiver.GameReceiver;
import eu.telridor.unicornpet.R;

import java.time.Duration;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Time passing while the game is closed: the service's alarms reach the game receiver, which
 * lowers the stored stats and keeps the notification up to date; boot starts the service.
 */
@RunWith(RobolectricTestRunner.class)
public class PetServiceTest {

    private Context app;
    private AlarmManager alarms;
    private NotificationManager notifications;
    /** When each alarm falls due next; the shadow keeps only the first time of a repeating one. */
    private final Map<ScheduledAlarm, Long> due = new IdentityHashMap<>();

    @Before
    public void savePet() {
        // Fetched anew before each test, along with the alarm and notification services.
        app = RuntimeEnvironment.getApplication();
        alarms = app.getSystemService(AlarmManager.class);
        notifications = app.getSystemService(NotificationManager.class);
        // Each test starts with a stored pet of the basic baby type and every stat at 150, unless
        // it changes them.
        MemGame.setPet(app, true);
        MemUni.setName(app, "Luna");
        MemUni.setType(app, "UnicornBasicBaby");
        stats(150, 150, 150, 150);
    }

    @Test
    public void halfAnHourLowersEveryStatAndTheNotificationOpensTheGame() throws Exception {
        startService();
        // The service sets five alarms when a pet exists.
        assertEquals(5, shadowOf(alarms).getScheduledAlarms().size());

        // Thirty minutes takes each stat from 150 to 145 and adds some evolution points.
        pass(30);
        assertEquals(145, MemUni.getHunger(app));
        assertEquals(145, MemUni.getSparkles(app));
        assertEquals(145, MemUni.getHappiness(app));
        assertEquals(145, MemUni.getHygiene(app));
        assertTrue(MemUni.getEvolution(app) > 0);

        Notification shown = awaitNotification();
        assertEquals(app.getString(R.string.game_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE));
        // With every stat at 145, the text is the basic type's "ok" line.
        assertEquals(app.getString(R.string.basic_ok1), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent starts the loader activity.
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ULoaderActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void bootStartsTheService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the broadcast so its receiver starts PetService.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PetService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void withNotificationsOffTheNextAlarmTakesTheNotificationAway() throws Exception {
        startService();
        // At 26 minutes the notification is up; the 2 minutes that follow still lower hygiene from
        // 150 to 145.
        pass(26);
        awaitNotification();

        MemGame.setNotificate(app, false);
        pass(2);
        assertEquals(145, MemUni.getHygiene(app));
        // Gives the notification thread time to cancel before the count is read.
        Thread.sleep(200);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void asleepTheStatsFallSlowlyAndSparklesComeBackUpTo200() throws Exception {
        MemUni.setSleep(app, true);
        startService();
        // While asleep, 30 minutes costs one point each of hunger, happiness and hygiene and adds
        // 6 sparkles: 150 becomes 149 and 156.
        pass(30);
        assertEquals(149, MemUni.getHunger(app));
        assertEquals(156, MemUni.getSparkles(app));
        assertEquals(149, MemUni.getHappiness(app));
        assertEquals(149, MemUni.getHygiene(app));

        MemUni.setSparkles(app, 198);
        // From 198, the next 30 minutes would add 6, but sparkles stop at 200.
        pass(30);
        assertEquals(200, MemUni.getSparkles(app));
    }

    @Test
    public void aDayAloneEmptiesTheStatsWithoutGoingBelowZeroAndLeavesPoops() throws Exception {
        stats(40, 40, 40, 40);
        startService();
        // A full day would take far more than 40 from each stat, but each stops at 0.
        pass(24 * 60);
        assertEquals(0, MemUni.getHunger(app));
        assertEquals(0, MemUni.getSparkles(app));
        assertEquals(0, MemUni.getHappiness(app));
        assertEquals(0, MemUni.getHygiene(app));
        assertTrue("48 hunger alarms, a poop in five", MemWorld.countRandomPoops(app) > 0);
    }

    @Test
    public void evolutionPointsFollowHowWellThePetIsKept() throws Exception {
        stats(200, 200, 200, 200);
        MemUni.setEvolution(app, 10f);
        startService();
        // With every stat at 200, one evolution alarm adds 1.25, so 10 becomes 11.25.
        send(GameReceiver.ACTION_EVOLUTION);
        assertEquals(11.25f, MemUni.getEvolution(app), 0.001f);

        stats(0, 0, 0, 0);
        // With every stat at 0, the same alarm adds nothing.
        send(GameReceiver.ACTION_EVOLUTION);
        assertEquals(11.25f, MemUni.getEvolution(app), 0.001f);
    }

    @Test
    public void withoutAPetNoAlarmIsSetAndAnOldAlarmChangesNothing() {
        MemGame.setPet(app, false);
        MemUni.reset(app);
        startService();
        // Without a pet the service schedules nothing.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        // A hunger alarm sent by hand still changes nothing: hunger keeps the 120 that
        // MemUni.reset left, and no notification appears.
        app.sendBroadcast(new Intent(app, GameReceiver.class).setAction(GameReceiver.ACTION_HUNGER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120, MemUni.getHunger(app));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void theNotificationTellsTheWorstStatInThePetsOwnWords() throws Exception {
        // Hunger and sparkles both at 60 give the sparkle line, so sparkles win that tie. Each
        // later case lowers one stat at a time.
        stats(60, 60, 150, 150);
        assertEquals(app.getString(R.string.basic_sparkle1), refreshedText());
        stats(60, 150, 150, 150);
        assertEquals(app.getString(R.string.basic_hungry1), refreshedText());
        stats(150, 150, 60, 150);
        assertEquals(app.getString(R.string.basic_mess1), refreshedText());
        stats(150, 150, 150, 60);
        assertEquals(app.getString(R.string.basic_sad1), refreshedText());
        // The same low happiness in a different pet type gives that type's own sad line.
        MemUni.setType(app, "UnicornPhilandererTeen");
        assertEquals(app.getString(R.string.dzolero_sad1), refreshedText());

        stats(150, 150, 150, 150);
        MemUni.setSleep(app, true);
        String sleeping = refreshedText();
        // Asleep, the text is the type's sleeping line followed by one of two endings; either is
        // accepted.
        assertTrue(sleeping, sleeping.equals(app.getString(R.string.dzolero_sleeping1) + " "
                + app.getString(R.string.notification_message_sleeping))
                || sleeping.equals(app.getString(R.string.dzolero_sleeping1) + " "
                + app.getString(R.string.notification_message_snoring)));
    }

    /** hunger, sparkles, hygiene, happiness */
    private void stats(int hunger, int sparkles, int hygiene, int happiness) {
        MemUni.setHunger(app, hunger);
        MemUni.setSparkles(app, sparkles);
        MemUni.setHygiene(app, hygiene);
        MemUni.setHappiness(app, happiness);
    }

    private static void startService() {
        // Runs onCreate and onStartCommand with flags 0 and start id 1, then idles so the
        // service's posted work runs.
        Robolectric.buildService(PetService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets minutes pass on the test's clock, sending each alarm's PendingIntent every time it
     * falls due, as the AlarmManager does.
     */
    private void pass(long minutes) throws Exception {
        // The end time is the current elapsed clock plus the minutes scaled by
        // PetService.TIME_BASE.
        long end = SystemClock.elapsedRealtime() + minutes * PetService.TIME_BASE;
        // Each pass fires the alarm with the earliest due time. An alarm set by a receiver during
        // the loop is picked up on the next pass.
        while (true) {
            ScheduledAlarm first = null;
            for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
                // On first sight an alarm is due at its trigger time; after that the map holds its
                // later due times.
                due.putIfAbsent(alarm, alarm.triggerAtTime);
                if (first == null || due.get(alarm) < due.get(first)) {
                    first = alarm;
                }
            }
            // A due time equal to end still fires. For an alarm first due 5 units in, repeating
            // every 5, pass(30) fires it at 5, 10, up to 30: six times.
            if (first == null || due.get(first) > end) {
                break;
            }
            idleTo(due.get(first));
            // The next due time is stored before sending, so the following pass sees this alarm's
            // next firing.
            due.put(first, due.get(first) + first.interval);
            first.operation.send();
            // Lets the broadcast reach GameReceiver before the next alarm is chosen.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Moves the clock to end even when no alarm fell due.
        idleTo(end);
    }

    /** Sends the alarm set for an action now. */
    private void send(String action) throws Exception {
        // Finds the alarm by its intent's action and sends it at once, without moving the clock.
        // It throws when the service set no alarm for that action.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no alarm for " + action);
    }

    private static void idleTo(long time) {
        long wait = time - SystemClock.elapsedRealtime();
        // A due time already past does not move the clock back.
        if (wait > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        }
    }

    /** Asks for a fresh notification, as the pet screen does, and returns its text. */
    private String refreshedText() throws Exception {
        // Clears the old notification, so the wait below returns the freshly posted one.
        notifications.cancelAll();
        NotificationProvider.updateNotification(app);
        shadowOf(Looper.getMainLooper()).idle();
        return awaitNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The notification is posted from a thread of its own. */
    private Notification awaitNotification() throws InterruptedException {
        // Polls every 10 ms, up to 200 times, about two seconds in all.
        for (int i = 0; i < 200 && shadowOf(notifications).getNotification(NotificationProvider.NOTIFICATION_ID) == null; i++) {
            Thread.sleep(10);
        }
        Notification shown = shadowOf(notifications).getNotification(NotificationProvider.NOTIFICATION_ID);
        assertNotNull("no notification", shown);
        return shown;
    }
}
