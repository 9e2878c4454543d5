/*
 * Runs one ride. The constructor stores the stage and builds the world, the unicorn, the camera
 * and the scene settings. Each call to update moves the unicorn toward negative z, drags the
 * camera and skybox with it, counts distance, plays sounds and runs hurdle and item checks, but
 * only while state is PLAY. Player input arrives through the perform methods, which post Runnable
 * actions to the activity handler. Each action reposts itself every 10 ms, easing the camera's up
 * axis and switching unicorn states and animations. Points, coins and distance are plain counters
 * exposed through getters and setters.
 */
package eu.telridor.pet.uniride.game;

import android.os.Handler;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.uniride.activity.UniRideActivity;

import java.util.Random;

import min3d.Shared;
import min3d.vos.Color4;
import min3d.vos.FogType;
import min3d.vos.Number3d;

public class Game {

	private UniRideActivity context;

	private Unicorn unicorn = null;
	private World world = null;
	/**
	 * Phase passed to Math.sin for the camera bob, so camera y sways by at most 0.1 around 2.3
	 * above the unicorn.
	 */
	private float ride_bounce = 0;

	private int points = 0;
	private int coins = 0;
	private int distance = 0;

	/**
	 * Copied from the activity in the constructor, but the actions post to context.getHandler()
	 * directly rather than to this field.
	 */
	private Handler handler = null;
	/**
	 * Last random pick, from 0 to 2, choosing which of the three soundIhaha clips plays.
	 */
	private int uniSound = 0;

	private Random rnd = new Random();

	/**
	 * Starts at INIT, so update keeps the unicorn stopped until setState(PLAY) is called.
	 */
	private State state = State.INIT;
	private Stage stage = null;

	public enum State {
		INIT, END, PLAY, PAUSED, CRUSHED
	};

	public enum Stage {
		FOREST, RAINBOW, GRAVERY, WINTERLAND
	};

	/**
	 * The stage must be set before init, because init builds the World from this.stage.
	 */
	public Game(UniRideActivity context, Stage s) {
		this.context = context;
		setHandler(context.getHandler());

		setStage(s);
		this.init();
	}

	/**
	 * Resets the shared texture manager first, then lets world and unicorn clean up; the null
	 * checks skip any part that was never created.
	 */
	public void clear() {
		Shared.textureManager().reset();

		if (world != null) {
			world.clean();
		}
		if (unicorn != null) {
			unicorn.clean();
		}
	}

	/**
	 * The unicorn must be initialised before initCamera, which reads its position.
	 */
	public void init() {
		world = new World(context, this.stage);
		world.draw();

		unicorn = new Unicorn(context);

		unicorn.init();

		initCamera();

		// Far clip plane at 300 units; the fog values below are stored while fog itself stays
		// disabled.
		context.scene.camera().frustum.zFar(300);

		context.scene.fogEnabled(false);
		context.scene.fogNear(60f);
		context.scene.fogFar(140f);
		context.scene.fogType(FogType.LINEAR);
		context.scene.fogColor(new Color4(1, 2, 3, 1));

		distance = 0;

	}

	/**
	 * Places the camera 2.3 units above the unicorn (plus the sin bob) and 2 behind it, aimed 2
	 * above and 4 ahead along negative z. For example, a unicorn at (0,0,-50) with ride_bounce 0
	 * gives the camera (0,2.3,-48) looking at (0,2,-54).
	 */
	public void initCamera() {
		context.scene.camera().position.x = unicorn.position().x;
		context.scene.camera().position.y = (float) (unicorn.position().y + 2.3f + 0.1 * Math.sin(ride_bounce));
		context.scene.camera().position.z = unicorn.position().z + 2f;
		context.scene.camera().target.x = unicorn.position().x;
		context.scene.camera().target.y = unicorn.position().y + 2f;
		context.scene.camera().target.z = unicorn.position().z - 4f;
	}

	public void startGame() {
		unicorn.playGallop();
	}

	/**
	 * Resets lives, speed, distance and points but keeps coins. State returns to INIT, so update
	 * keeps the unicorn still until it is set to PLAY.
	 */
	public void restartGame() {
		world.restartPositions(unicorn);
		this.setState(State.INIT);
		unicorn.setState(Unicorn.State.STAND);
		unicorn.setSpeed(1f);
		unicorn.setNumberOfLives(3);
		distance = 0;
		points = 0;
	}

	public void update() {

		// Checked before the movement step so an already crashed unicorn does not move, and again
		// at the end to catch a crash reported during this same call.
		if (unicorn.getState() == Unicorn.State.CRUSH) {
			this.state = State.CRUSHED;
		}

		// Adds one each time the rounded z is a multiple of 10. At speed 1 that is once per 10
		// updates, but the check also runs outside PLAY, so a unicorn standing on a multiple of 10
		// adds distance on every call.
		if (Math.round(unicorn.position().z) % 10 == 0) {
			distance++;
		}

		// Step sound every 20 units, only while running. distance > 1 keeps it quiet at the start
		// position.
		if (Math.round(unicorn.position().z) % 20 == 0 && distance > 1 && unicorn.getState() != Unicorn.State.JUMP && unicorn.getState() != Unicorn.State.CRUSH && unicorn.getState() != Unicorn.State.STAND) {
			DUtilsSfx.playSound(UResources.soundStep, 1.3f, UResources.isSound);
		}

		// Every 200 units while moving, nextInt(3) picks one of three clips at random.
		if (Math.round(unicorn.position().z) % 200 == 0 && distance > 1 && unicorn.getState() != Unicorn.State.JUMP && unicorn.getState() != Unicorn.State.CRUSH && unicorn.getState() != Unicorn.State.STAND) {
			uniSound = rnd.nextInt(3);
			switch (uniSound) {
			case 0:
				DUtilsSfx.playSound(UResources.soundIhaha, 12.0f, UResources.isSound);
				break;
			case 1:
				DUtilsSfx.playSound(UResources.soundIhaha2, 12.0f, UResources.isSound);
				break;
			case 2:
				DUtilsSfx.playSound(UResources.soundIhaha3, 12.0f, UResources.isSound);
				break;
			}
		}

		// Any state other than PLAY freezes the unicorn and snaps the camera back to its rest
		// pose.
		if (state == State.PAUSED || state == State.INIT || this.state == State.END || this.state == State.CRUSHED) {
			unicorn.stop();
			initCamera();
		} else {
			unicorn.update();
			// Grows by 0.5 per update; once it exceeds 360 it resets to 0, so it stays within [0,
			// 360.5].
			if (ride_bounce <= 360) {
				ride_bounce += 0.5;
			} else {
				ride_bounce = 0;
			}

			// Running goes toward negative z; the skybox moves by the same amount so its offset
			// from the unicorn stays fixed.
			unicorn.position().z -= unicorn.getSpeed();
			world.getSkyBox().position().z -= unicorn.getSpeed();
			// Update camera

			context.scene.camera().position.x = unicorn.position().x;
			context.scene.camera().position.y = (float) (unicorn.position().y + 2.3f + 0.1 * Math.sin(ride_bounce));
			context.scene.camera().position.z = unicorn.position().z + 2f;
			context.scene.camera().target.x = unicorn.position().x;
			context.scene.camera().target.y = unicorn.position().y + 2f;
			context.scene.camera().target.z = unicorn.position().z - 4f;

			world.update(unicorn.position());
			if (unicorn.getState() != Unicorn.State.CRUSH && unicorn.getState() != Unicorn.State.STAND) {
				// Ghost mode skips both hurdle checks, but item checks still run.
				if (!unicorn.isGhostMode()) {
					world.updateUniHurdleDependency(unicorn, this, world.getHurdleJump1());
					world.updateUniHurdleDependency(unicorn, this, world.getHurdleJump2());
				}
				world.updateUniItemDependency(unicorn, this);
			}

			// =============== Update other components
			context.getHandler().post(new Runnable() {
				@Override
				public void run() {
					context.getStatDistance().setText("" + distance);
					context.getStatDistance().invalidate();
				}
			});

		}

		if (unicorn.getState() == Unicorn.State.CRUSH) {
			this.state = State.CRUSHED;
		}

	}

	/**
	 * Any exception from posting is ignored, leaving the jump unstarted with no report.
	 */
	public void performJumpAction() {
		try {
			context.getHandler().post(new JumpAction());
		} catch (Exception e) {
		}
	}

	public void performStopUni() {
		unicorn.stop();
	}

	public void performResumeUni() {
		unicorn.playGallop();
	}

	public void performTurnLeft() {
		try {
			context.getHandler().post(new TurnLeftAction());
		} catch (Exception e) {
		}
	}

	public void performTurnBackFromLeft() {
		try {
			context.getHandler().post(new TurnBackFromLeftAction());
		} catch (Exception e) {
		}
	}

	public void performTurnRight() {
		try {
			context.getHandler().post(new TurnRightAction());
		} catch (Exception e) {
		}
	}

	public void performTurnBackFromRight() {
		try {
			context.getHandler().post(new TurnBackFromRightAction());
		} catch (Exception e) {
		}
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public Unicorn getUnicorn() {
		return unicorn;
	}


	public World getWorld() {
		return world;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int p) {
		this.points = p;
	}

	public void addPoints(int p) {
		points += p;
	}

	/**
	 * There is no lower bound, so points can go negative.
	 */
	public void reducePoints(int p) {
		points -= p;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int d) {
		distance = d;
	}

	public UniRideActivity getContext() {
		return context;
	}

	public Stage getStage() {
		return stage;
	}

	public void setStage(Stage stage) {
		this.stage = stage;
	}

	public int getCoins() {
		return coins;
	}

	public void setCoins(int c) {
		coins = c;
	}

	/**
	 * On its first run it sets JUMP and starts the jump animation. It then reposts every 10 ms
	 * while state is PLAY and the mesh frame lies in [30, 37). On the first run outside that
	 * window it lands the unicorn at y 0, clears the camera tilt and returns to GALLOP unless a
	 * turn has taken over. If the frame is not yet in the window on the first run, the jump ends
	 * on that same run.
	 */
	public class JumpAction implements Runnable {

		private int progress = 0;

		public JumpAction() {
			progress = 0;
		}

		@Override
		public void run() {
			try {

				if (progress == 0) {
					DUtilsSfx.playSound(UResources.soundJump, 1.5f, UResources.isSound);
					unicorn.setState(Unicorn.State.JUMP);
					unicorn.playJump();
				}
				progress++;
				if (state == State.PLAY && unicorn.getMesh().getCurrentFrame() >= 30 && unicorn.getMesh().getCurrentFrame() < 37 && (unicorn.getState() != Unicorn.State.TURNING_LEFT || unicorn.getState() != Unicorn.State.TURNING_RIGHT)) {
					context.getHandler().postDelayed(this, 10);
				} else {
					DUtilsSfx.playSound(UResources.soundJump, 1.5f, UResources.isSound);
					// Zeroing upAxis.x removes any roll left over from a turn action.
					context.scene.camera().upAxis.x = 0;
					unicorn.position().y = 0;
					context.scene.camera().position.y = (float) (unicorn.position().y + 2.3f + 0.1 * Math.sin(ride_bounce));
					if (unicorn.getState() != Unicorn.State.TURNING_LEFT && unicorn.getState() != Unicorn.State.TURNING_RIGHT) {
						unicorn.setState(Unicorn.State.GALLOP);
					}
				}
			} catch (NullPointerException e) {
			}
		}

	}

	/**
	 * The constructor sets TURNING_LEFT at once, before the action is posted, so other running
	 * actions see it on their next run and stop. Each run lowers upAxis.x by 0.01 toward -0.25,
	 * for up to 25 runs 10 ms apart. The run that ends the loop, whether by finishing or by being
	 * cut short by another turn state, pins -0.25 and plays the turned-left pose.
	 */
	public class TurnLeftAction implements Runnable {

		private int progress = 0;

		public TurnLeftAction() {
			unicorn.setState(Unicorn.State.TURNING_LEFT);
			progress = 0;
		}

		@Override
		public void run() {

			if (progress == 0) {
				unicorn.playTurnLeft();
			}
			progress++;
			if (context.scene.camera().upAxis.x > -0.25f) {
				context.scene.camera().upAxis.x -= 0.01;
			}

			if (progress < 25 && unicorn.getState() != Unicorn.State.TURNING_BACK_FROM_LEFT && unicorn.getState() != Unicorn.State.TURNING_RIGHT && unicorn.getState() != Unicorn.State.TURNING_BACK_FROM_RIGHT) {
				context.getHandler().postDelayed(this, 10);
			} else {
				context.scene.camera().upAxis.x = -0.25f;
				unicorn.playTurnedLeft();
			}

		}
	}

	/**
	 * Eases upAxis.x back up to 0 in 0.01 steps over up to 25 runs. At the end it always zeroes
	 * the tilt, but returns to GALLOP only if no new turn began meanwhile.
	 */
	public class TurnBackFromLeftAction implements Runnable {

		private int progress = 0;

		public TurnBackFromLeftAction() {
			unicorn.setState(Unicorn.State.TURNING_BACK_FROM_LEFT);
			progress = 0;
		}

		@Override
		public void run() {

			if (progress == 0) {
				unicorn.playTurnBackFromLeft();
			}
			progress++;
			if (context.scene.camera().upAxis.x < 0f) {
				context.scene.camera().upAxis.x += 0.01;
			}

			if (progress < 25 && unicorn.getState() != Unicorn.State.TURNING_LEFT && unicorn.getState() != Unicorn.State.TURNING_RIGHT) {
				context.getHandler().postDelayed(this, 10);
			} else {
				if (unicorn.getState() == Unicorn.State.TURNING_BACK_FROM_LEFT) {
					unicorn.setState(Unicorn.State.GALLOP);
					unicorn.playGallop();
				}
				context.scene.camera().upAxis.x = 0;
			}

		}
	}

	/**
	 * Mirror of TurnLeftAction: it raises upAxis.x by 0.01 toward 0.25 and yields to
	 * TURNING_BACK_FROM_RIGHT, TURNING_LEFT or TURNING_BACK_FROM_LEFT.
	 */
	public class TurnRightAction implements Runnable {

		private int progress = 0;

		public TurnRightAction() {
			unicorn.setState(Unicorn.State.TURNING_RIGHT);
			progress = 0;
		}

		@Override
		public void run() {

			if (progress == 0) {
				unicorn.playTurnRight();
			}
			progress++;
			if (context.scene.camera().upAxis.x < 0.25f) {
				context.scene.camera().upAxis.x += 0.01f;
			}

			if (progress < 25 && unicorn.getState() != Unicorn.State.TURNING_BACK_FROM_RIGHT && unicorn.getState() != Unicorn.State.TURNING_LEFT && unicorn.getState() != Unicorn.State.TURNING_BACK_FROM_LEFT) {
				context.getHandler().postDelayed(this, 10);
			} else {
				context.scene.camera().upAxis.x = 0.25f;
				unicorn.playTurnedRight();
			}

		}
	}

	/**
	 * Mirror of TurnBackFromLeftAction: it lowers upAxis.x to 0 and restores GALLOP only if it is
	 * still TURNING_BACK_FROM_RIGHT at the end.
	 */
	public class TurnBackFromRightAction implements Runnable {

		private int progress = 0;

		public TurnBackFromRightAction() {
			unicorn.setState(Unicorn.State.TURNING_BACK_FROM_RIGHT);
			progress = 0;
		}

		@Override
		public void run() {

			if (progress == 0) {
				unicorn.playTurnBackFromRight();
			}
			progress++;
			if (context.scene.camera().upAxis.x > 0f) {
				context.scene.camera().upAxis.x -= 0.01;
			}

			if (progress < 25 && unicorn.getState() != Unicorn.State.TURNING_LEFT && unicorn.getState() != Unicorn.State.TURNING_RIGHT) {
				context.getHandler().postDelayed(this, 10);
			} else {
				if (unicorn.getState() == Unicorn.State.TURNING_BACK_FROM_RIGHT) {
					unicorn.setState(Unicorn.State.GALLOP);
					unicorn.playGallop();
				}
				context.scene.camera().upAxis.x = 0;
			}

		}
	}

}
