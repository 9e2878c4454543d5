package eu.telridor.pet.unicorn.thread;

import android.content.Context;
import android.os.Handler;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.game.World;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemWorld;
import eu.telridor.pet.unicorn.memory.capsules.Attributes;
import eu.telridor.pet.unicorn.notifications.NotificationProvider;

/**
 * This class handles all the pet parameters and behavior.
 * 
 */
public class GameThread implements Runnable {

	/**
	 * volatile so a change made by stop on another thread is seen when run checks it.
	 */
	private volatile boolean running = false;
	private static final int THREAD_DELAY = 5000;
	/**
	 * The Handler binds to the looper of the thread that creates this object, so run executes on
	 * that thread.
	 */
	private final Handler handler = new Handler();

	private PetActivity activity = null;
	private UniGame game = null;
	private World world = null;
	private Unicorn unicorn;

	private boolean isSick;
	private final Context appContext;

	/**
	 * Starts class requirements.
	 * 
	 * @param activity
	 *            {@link PetActivity}
	 */
	public GameThread(final PetActivity activity) {
		this.activity = activity;
		appContext = activity.getApplicationContext();
	}

	/**
	 * Starts the threads execution.
	 */
	public void start() {
		if (!running) {
			running = true;
			// The first tick comes one THREAD_DELAY (5 s) after start, not at once. A repeated
			// start call does not post twice.
			handler.postDelayed(this, THREAD_DELAY);
		}
	}

	/**
	 * Stops active processes.
	 */
	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	/**
	 * @return {@link #running}
	 */
	public boolean isRunning() {
		return running;
	}

	@Override
	/**
	 * Iterates in loop the main methods.
	 */
	public void run() {
		// An exception in one tick is only printed, so the loop keeps rescheduling.
		try {
			execute();
			NotificationProvider.updateNotification(appContext);
		} catch (final Exception exc) {
			exc.printStackTrace();
		}

		// Reschedules only while running. stop clears the flag and removes the pending callback.
		if (running) {
			handler.postDelayed(this, THREAD_DELAY);
		}
	}

	/**
	 * Executes main methods.
	 */
	protected void execute() {
		// The tick is skipped only when unicorn, world and game are all unset.
		if (unicorn == null && world == null && game == null) {
			return;
		}
		try {
			// Attributes are read before updateAttributes. A failure here is printed, and the
			// steps below still run.
			final Attributes attributes = MemUni.getAttributes(appContext);
			updateAttributes();
			updateProgressBars(attributes);
		} catch (final Exception exc) {
			exc.printStackTrace();
		}
		// Random poops queued in memory are shown only while awake, one per tick.
		if (unicorn.getState() != PetState.SLEEPING) {
			findPoops();
		}

		if (isSick) {

		}

		makeAction();
		unicorn.updateEvolution();
	}

	/**
	 * Search for poops in the world. if this unicorn is sleeping, it won't
	 * appear in the scenary.
	 */
	private void findPoops() {
		final int randoms = MemWorld.countRandomPoops(appContext);
		if (randoms > 0) {
			MemWorld.useRandomPoop(appContext);
			game.addShitWithSound();
		}
	}

	/**
	 * Updates progress bars.
	 */
	private void updateProgressBars(final Attributes attributes) {
		activity.setHungerBar(attributes.hunger);
		activity.setSparklesBar(attributes.sparkles);
		activity.setHappinessBar(attributes.happiness);
		activity.setHygieneBar(attributes.hygiene);
	}

	/**
	 * Set pet data values.
	 */
	private void updateAttributes() {
		isSick = MemUni.isSick(appContext);
	}

	/**
	 * Makes an action.
	 */
	private void makeAction() throws NullPointerException {
		boolean isSleeping;
		isSleeping = unicorn.getState() == PetState.SLEEPING;

		if (isSleeping) {
			makeNightAction(isSleeping);
		} else {
			makeDayAction(isSleeping);
		}
	}

	/**
	 * Executes methods while unicorn is awake.
	 * 
	 * @param isSleeping
	 */
	private void makeDayAction(final boolean isSleeping) {
		unicorn.performRandomBehavior(game);
	}

	/**
	 * Executes methods while unicorn is sleeping.
	 * 
	 * @param isSleeping
	 */
	private void makeNightAction(final boolean isSleeping) {
		final int max = 6;
		// random is 0 to 5: the owl plays on 2 or 5 (one in three), and snoring otherwise.
		final int random = (int) (Math.random() * max);

		switch (random) {
		case 2:
		case 5:
			DUtilsSfx.playSound(UResources.soundOwl, UResources.volumeSound + 2,
					UResources.isSound);
			break;
		default:
			DUtilsSfx.playSound(UResources.soundSnoring, UResources.volumeSound + 2,
					UResources.isSound);
			break;
		}
	}

	/**
	 * @param unicorn
	 *            the unicorn to set
	 */
	public void setUnicorn(final Unicorn unicorn) {
		this.unicorn = unicorn;
	}

	/**
	 * @param world
	 *            the world to set
	 */
	public void setWorld(final World world) {
		this.world = world;
	}

	/**
	 * @param game
	 *            the game to set
	 */
	public void setGame(final UniGame game) {
		this.game = game;
	}
}
