/*
 * Shows a loading layout, starts the pet service, and after a 750 ms delay opens the game activity
 * and finishes itself. The delay runs on a background thread that onResume creates and starts and
 * onPause interrupts. Leaving the screen before the delay ends therefore cancels the launch, and
 * coming back builds a fresh thread. Back presses are ignored.
 */
package eu.telridor.pet.unicorn.activity;

import android.content.Intent;
import android.os.Bundle;

import eu.telridor.pet.unicorn.Intents;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.pet.utils.PetUtils;
import eu.telridor.unicornpet.R;

public class UnicornLoaderActivity extends UActivity {

	private static final int DELAY_TIME = 750;

	/**
	 * Null while paused. onPause clears it so that onResume builds a new Thread, since a Thread
	 * can be started only once.
	 */
	private Thread thread = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_loader);

		Utils.startPetService(context);
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			if (thread == null)
				prepareThread();
			// If a non-null thread has already been started, start throws
			// IllegalThreadStateException, which is caught and printed.
			thread.start();
		} catch (IllegalThreadStateException exc) {
			exc.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		try {
			// Interrupting wakes the sleep; run catches InterruptedException and skips the launch.
			thread.interrupt();
			thread = null;
		} catch (SecurityException se) {
			se.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			PetUtils.unbindDrawables(findViewById(R.id.layout_root));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Utils.collectGarbage();
	}

	@Override
	public void onBackPressed() {
	}

	private void prepareThread() {
		try {
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The launch happens on this background thread, not the UI thread.
						Thread.sleep(DELAY_TIME);
						launchActivity(Intents.getGame(context));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	private void launchActivity(Intent intent) {
		// With no animation flag, the switch from the loader to the game has no transition.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		Intents.launchActivityFinish(UnicornLoaderActivity.this, intent);
	}
}
