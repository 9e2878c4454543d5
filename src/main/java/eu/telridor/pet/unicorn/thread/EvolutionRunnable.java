/*
 * Runs a countdown on a Handler bound to the creating thread: start sets the evolving flag, calls
 * Utils.startPetService and posts this runnable; each run adds 100 to timeCounter and reposts
 * itself 100 ms later, and after about fifty runs, at 5000, it calls Intents.launchActivityFinish
 * with the evolution intent. stop clears the flag and removes pending posts.
 */
package eu.telridor.pet.unicorn.thread;

import android.app.Activity;
import android.os.Handler;

import eu.telridor.pet.unicorn.Intents;
import eu.telridor.pet.unicorn.utilities.Utils;

public class EvolutionRunnable implements Runnable {

	private final Activity activity;
	private boolean isEvolving;

	private static final int DELAY_EVOLVE = 5000;
	private static final int DELAY_UPDATE = 100;
	private final Handler evolvingHandler = new Handler();

	/**
	 * There is one shared instance, made anew when another Activity asks for it.
	 */
	private static EvolutionRunnable instance = null;

	/**
	 * Counted in milliseconds and never reset, so stop then start resumes from the earlier total.
	 */
	private int timeCounter = 0;

	private EvolutionRunnable(final Activity activity) {
		this.activity = activity;
		isEvolving = false;
	}

	public static EvolutionRunnable getInstance(final Activity activity) {
		// A different activity gets a fresh instance, with a zero counter and the flag cleared.
		if (instance == null || instance.activity != activity) {
			instance = new EvolutionRunnable(activity);
		}

		return instance;
	}

	@Override
	public void run() {
		if (timeCounter >= DELAY_EVOLVE) {
			Intents.launchActivityFinish(activity,
					Intents.getEvolution(activity));
		} else if (isEvolving()) {
			timeCounter += DELAY_UPDATE;
			evolvingHandler.postDelayed(this, DELAY_UPDATE);
		}
	}

	public void start() {
		if (!isEvolving()) {
			isEvolving = true;
			Utils.startPetService(activity);
			evolvingHandler.post(this);
		}
	}

	public void stop() {
		if (isEvolving()) {
			isEvolving = false;
			evolvingHandler.removeCallbacks(this);
		}
	}

	public boolean isEvolving() {
		return isEvolving;
	}
}
