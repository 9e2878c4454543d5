/*
 * Calls the view's updateSurfaceView repeatedly, spacing the calls so each cycle lasts about 33
 * ms. setRunning(true) must come before start, or run exits at once. An exception in one update is
 * printed and the loop goes on.
 */
package eu.telridor.flappydragon.game;

/**
 * Update loop of the Flappy game: about 30 updates a second while running.
 */
public class FlappyThread extends Thread {

	private static final long TICK = 33;

	private final FlappyGameView view;
	private volatile boolean running = false;

	public FlappyThread(FlappyGameView view) {
		this.view = view;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			try {
				view.updateSurfaceView();
			} catch (Exception exc) {
				exc.printStackTrace();
			}
			// For example, a 10 ms update leaves 23 ms to sleep; an update of 33 ms or more starts
			// the next one without sleeping.
			long rest = TICK - (System.currentTimeMillis() - start);
			if (rest > 0) {
				try {
					sleep(rest);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

}
