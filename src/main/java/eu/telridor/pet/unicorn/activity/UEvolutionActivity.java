/*
 * Runs the pet's evolution on a background thread behind a loader image, then waits three seconds,
 * starts the pet service and opens the game as a new task. onResume starts the worker when none is
 * running, and onPause interrupts and drops it. The isEvolutionDone flag, shared by the worker and
 * the UI thread, decides whether a later resume starts the work again or goes straight to
 * PetActivity.
 */
package eu.telridor.pet.unicorn.activity;

import android.content.Intent;
import android.os.Bundle;

import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.Intents;
import eu.telridor.pet.unicorn.evolution.UniModifier;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.pet.view.PetLoaderView;
import eu.telridor.unicornpet.R;

public class UEvolutionActivity extends UActivity {
	private static final int DELAY_TIME = 3000;

	private Thread thread = null;
	private PetLoaderView image;
	private UniModifier evolution;

	/**
	 * Set by the worker after makeEvolutionThings returns and read by onResume on the UI thread.
	 */
	private boolean isEvolutionDone = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_evolution);

		// A missing view or one that is not a PetLoaderView throws here; the exception is only
		// logged and the screen still opens.
		try {
			image = ((PetLoaderView) findViewById(R.id.loader_image));

			image.setBackgroundResource(R.drawable.loader);

		} catch (Exception exc) {
			exc.printStackTrace();
		}

		evolution = new UniModifier(this);
		Utils.collectGarbage();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (isEvolutionDone) {
			Intent intent = new Intent(context, PetActivity.class);
			IntentHelper.launchActivityFinish(this, intent);
		} else if (thread == null) {
			prepareThread();
			thread.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (thread != null) {
				// The interrupt ends the 3-second sleep early. The game is then not launched
				// here; the next resume opens it, or runs the evolution if it was not done yet.
				thread.interrupt();
				thread = null;
			}
		} catch (SecurityException se) {
			se.printStackTrace();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * The empty body stops the back key from closing the screen while the evolution runs.
	 */
	@Override
	public void onBackPressed() {

	}

	private void prepareThread() {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// This is always false here, because onResume starts a worker only while the
					// evolution is not done.
					evolution.makeEvolutionThings(isEvolutionDone);
					isEvolutionDone = true;
					// The flag is set before the sleep, so an interrupt during the wait still
					// counts the evolution as done.
					Thread.sleep(DELAY_TIME);
					Utils.startPetService(context);
					Intents.launchActivityTask(UEvolutionActivity.this, Intents.getGame(context));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
