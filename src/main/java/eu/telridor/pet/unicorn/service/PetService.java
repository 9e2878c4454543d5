package eu.telridor.pet.unicorn.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.notifications.NotificationProvider;
import eu.telridor.pet.unicorn.receiver.GameReceiver;

/***
 * Sets the alarms for the updating different values of the game.
 * 
 */
public class PetService extends Service {

	/**
	 * One minute in milliseconds. Alarm delays are multiples of it.
	 */
	public static final int TIME_BASE = 1 * 60 * 1000;

	/**
	 * Returns null.
	 */
	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	@Override
	public void onStart(final Intent intent, final int startId) {
		super.onStart(intent, startId);
		UpDebug.print("onStart service");
		startFunctionality(intent);
	}

	/**
	 * Starts the service's functionality.
	 * 
	 * @param intent
	 *            {@link Intent}
	 */
	private void startFunctionality(final Intent intent) {
		final Context context = getApplicationContext();
		// All alarms are cancelled first so a restart never stacks a second set. Without a pet,
		// none are rescheduled.
		stopAlarms();
		if (MemGame.hasPet(context)) {
			startAlarms();
		}

		// Runs even when there is no pet and no alarm is set.
		NotificationProvider.updateNotification(context);
	}

	/**
	 * Start alarms.
	 */
	private void startAlarms() {
		// Delays are in minutes and may be fractional.
		final float dEvolution = Unicorn.getParamDelayEvolution();
		final float dHunger = Unicorn.getParamDelayHunger();
		final float dSparkling = Unicorn.getParamDelaySparkling();
		final float dHappiness = Unicorn.getParamDelayHappiness();
		final float dHygiene = Unicorn.getParamDelayHygiene();

		initializeAlarms(dEvolution, dHunger, dSparkling, dHappiness, dHygiene);
	}

	/**
	 * Initializes alarms for each parameter.
	 * 
	 * @param dEvolution
	 *            float value
	 * @param dHunger
	 *            float value
	 * @param dSparkling
	 *            float value
	 * @param dHappiness
	 *            float value
	 * @param dHygiene
	 *            float value
	 */
	private void initializeAlarms(final float dEvolution, final float dHunger,
			final float dSparkling, final float dHappiness,
			final float dHygiene) {
		// All five alarms share one base time, so each first fires one full period after this
		// moment.
		final long realTime = SystemClock.elapsedRealtime();
		final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent pIntent;

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_EVOLUTION));
		startPendingIntent(alarmManager, pIntent, dEvolution, realTime);

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_HUNGER));
		startPendingIntent(alarmManager, pIntent, dHunger, realTime);

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_SPARKLING));
		startPendingIntent(alarmManager, pIntent, dSparkling, realTime);

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_HAPPINESS));
		startPendingIntent(alarmManager, pIntent, dHappiness, realTime);

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_HYGIENE));
		startPendingIntent(alarmManager, pIntent, dHygiene, realTime);
	}

	/**
	 * Stop all alarms.
	 */
	private void stopAlarms() {
		final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		PendingIntent pIntent;

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_EVOLUTION));
		stopPendingIntent(alarmManager, pIntent);

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_HUNGER));
		stopPendingIntent(alarmManager, pIntent);

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_SPARKLING));
		stopPendingIntent(alarmManager, pIntent);

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_HAPPINESS));
		stopPendingIntent(alarmManager, pIntent);

		pIntent = getActionPendingIntent(getActionIntent(GameReceiver.ACTION_HYGIENE));
		stopPendingIntent(alarmManager, pIntent);
	}

	/**
	 * Return the {@link Intent} of an action.
	 * 
	 * @param action
	 *            {@link String}
	 * @return {@link Intent}
	 */
	private Intent getActionIntent(final String action) {
		// The intents differ only by action. PendingIntent matching includes the action, so each
		// attribute gets its own alarm.
		final Intent intent = new Intent(getApplicationContext(),
				GameReceiver.class);
		intent.setAction(action);
		return intent;
	}

	/**
	 * Returns the {@link PendingIntent}.
	 * 
	 * @param i
	 *            {@link Intent}
	 * @return {@link PendingIntent}
	 */
	private PendingIntent getActionPendingIntent(final Intent i) {
		// All use request code 0. A matching existing PendingIntent is reused, which lets
		// stopAlarms build a new one and still cancel the alarm set earlier.
		return PendingIntent.getBroadcast(
				getApplicationContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Creates and start a {@link PendingIntent} for an {@link AlarmManager}.
	 * 
	 * @param alarmManager
	 *            {@link AlarmManager}
	 * @param pIntent
	 *            {@link PendingIntent}
	 * @param delayTime
	 *            float
	 * @param realTime
	 *            long
	 */
	private void startPendingIntent(final AlarmManager alarmManager,
			final PendingIntent pIntent, final float delayTime,
			final long realTime) {
		// set time for alarm.
		final long timeToStart = realTime
				+ Math.round(delayTime * TIME_BASE);
		// Example: a delay of 2.5 gives 150000 ms between broadcasts, with the first 150000 ms
		// after realTime.
		final long delayTimeToRun = Math.round(delayTime * TIME_BASE);
		// Elapsed-realtime time keeps counting during device sleep, and this type wakes the device
		// to deliver the broadcast.
		final int type = AlarmManager.ELAPSED_REALTIME_WAKEUP;
		alarmManager.setRepeating(type, timeToStart, delayTimeToRun, pIntent);
	}

	/**
	 * Cancels alarm for a {@link PendingIntent}.
	 * 
	 * @param alarmManager
	 *            {@link AlarmManager}
	 * @param pIntent
	 *            {@link PendingIntent}
	 */
	private void stopPendingIntent(final AlarmManager alarmManager,
			final PendingIntent pIntent) {
		alarmManager.cancel(pIntent);
	}

}
