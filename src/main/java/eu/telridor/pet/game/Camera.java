/*
 * Orbits and moves the 3D scene camera around the unicorn. rotateScene accumulates horizontal and
 * vertical degrees and a distance, clamps them, and places the camera on a sphere around a centre
 * point while aiming 2 units above it. The int overload from ICamera does nothing while the camera
 * is within 20 units of a world edge, and updateDistanceFromEdge uses the float overload to zoom
 * in there. rotateTo and setSceneAnimatedRotationFromPosition move the live position in tiny steps
 * on the calling thread, while performRotateTo does it on a background thread kept in
 * rotationThread, so a later move can interrupt it.
 */
package eu.telridor.pet.game;

import eu.telridor.pet.unicorn.enums.Stadiums;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.utils.PetMath;

import min3d.core.Scene;
import min3d.vos.CameraVo;
import min3d.vos.Number3d;

public class Camera implements ICamera {
	private int cameraRangeMinimum = 14;
	private int CAMERA_RANGE_MAXIMUM = 72;
	private static final int CAMERA_HORIZONTAL_MINIMUM = 0;
	private static final int CAMERA_HORIZONTAL_MAXIMUM = 360;
	private static final int CAMERA_VERTICAL_MINIMUM = 15;
	private static final int CAMERA_VERTICAL_MAXIMUM = 80;
	private static final int CAMERA_DIST_FROM_WORLD_EDGE = 20;
	/**
	 * Half the side of the world square; its four edges at y = 0 run between the corners (±55, 0,
	 * ±55).
	 */
	private static final int SIZE = 55;

	/**
	 * Orbit radius; it starts at 0 and the first rotateScene call clamps it up to the minimum.
	 */
	protected float cameraDistance;
	/**
	 * Accumulated orbit angles in degrees; only the rotateScene overloads change them.
	 */
	private float degreesHorizontal;
	private float degreesVertical;

	private UniGame game;
	private Scene scene;
	/**
	 * Thread started by the latest performRotateTo, kept so the next move can interrupt it.
	 */
	private Thread rotationThread;

	public Camera(UniGame game) {
		this.game = game;
		this.scene = game.getWorld().scene;

		// Closest allowed zoom grows with the unicorn: BABY 14, TEEN 16, ADULT 25; any other
		// stadium keeps 14.
		if (game.getUnicorn().getStadium() == Stadiums.BABY) {
			cameraRangeMinimum = 14;
		} else if (game.getUnicorn().getStadium() == Stadiums.TEEN) {
			cameraRangeMinimum = 16;
		} else if (game.getUnicorn().getStadium() == Stadiums.ADULT) {
			cameraRangeMinimum = 25;
		}
	}

	public boolean isColidingWithEdges() {
		// True when PetMath puts the live camera position closer than 20 units to any of the four
		// edge lines.
		if (PetMath.getDistanceFromPointToLine(scene.camera().position, new Number3d(-SIZE, 0, SIZE), new Number3d(SIZE, 0, SIZE)) < CAMERA_DIST_FROM_WORLD_EDGE
				|| PetMath.getDistanceFromPointToLine(scene.camera().position, new Number3d(-SIZE, 0, -SIZE), new Number3d(SIZE, 0, -SIZE)) < CAMERA_DIST_FROM_WORLD_EDGE
				|| PetMath.getDistanceFromPointToLine(scene.camera().position, new Number3d(-SIZE, 0, SIZE), new Number3d(-SIZE, 0, -SIZE)) < CAMERA_DIST_FROM_WORLD_EDGE
				|| PetMath.getDistanceFromPointToLine(scene.camera().position, new Number3d(SIZE, 0, SIZE), new Number3d(SIZE, 0, -SIZE)) < CAMERA_DIST_FROM_WORLD_EDGE) {
			return true;
		}
		return false;
	}

	public void updateDistanceFromEdge() {
		if (PetMath.getDistanceFromPointToLine(scene.camera().position, new Number3d(-SIZE, 0, SIZE), new Number3d(SIZE, 0, SIZE)) < CAMERA_DIST_FROM_WORLD_EDGE
				|| PetMath.getDistanceFromPointToLine(scene.camera().position, new Number3d(-SIZE, 0, -SIZE), new Number3d(SIZE, 0, -SIZE)) < CAMERA_DIST_FROM_WORLD_EDGE
				|| PetMath.getDistanceFromPointToLine(scene.camera().position, new Number3d(-SIZE, 0, SIZE), new Number3d(-SIZE, 0, -SIZE)) < CAMERA_DIST_FROM_WORLD_EDGE
				|| PetMath.getDistanceFromPointToLine(scene.camera().position, new Number3d(SIZE, 0, SIZE), new Number3d(SIZE, 0, -SIZE)) < CAMERA_DIST_FROM_WORLD_EDGE) {
			// Passing -0.5f selects the float overload, which has no edge check; the int one would
			// refuse while colliding. Each call pulls the camera 0.5 units closer, down to the
			// minimum range.
			game.getCamera().rotateScene(0, 0, -0.5f, game.getUnicorn().getModel().position());
		}
	}

	public void rotateScene(float horiRot, float vertRot, float camRange, Number3d centerPos) {
		degreesHorizontal += horiRot;
		degreesVertical += vertRot;
		cameraDistance += camRange;

		// Ensure camera range is within limits
		if (cameraDistance < getCameraRangeMin()) {
			cameraDistance = getCameraRangeMin();
		} else if (cameraDistance > getCameraRangeMax()) {
			cameraDistance = getCameraRangeMax();
		}

		// Ensure horizontal rotation is within limits
		if (degreesHorizontal >= getCameraHorizMax()) {
			// Only the upper end wraps: 350 + 20 gives 370, which resets to 0 rather than 10;
			// values below 0 stay as they are.
			degreesHorizontal = 0;
		}

		// Ensure vertical rotation is within limits
		if (degreesVertical <= getCameraVertMin()) {
			// The vertical angle is measured from the up axis, so 15 keeps the camera nearly
			// overhead and 80 close to the ground plane.
			degreesVertical = getCameraVertMin();
		} else if (degreesVertical >= getCameraVertMax()) {
			degreesVertical = getCameraVertMax();
		}

		// convert theta angles in to radians
		float radiansHorizontal = degreesHorizontal * PetMath.RADIANS;
		float radiansVertical = degreesVertical * PetMath.RADIANS;

		// Set the camera target (centre of scene)
		scene.camera().target.setAll(centerPos.x, centerPos.y + (2f), centerPos.z);

		// Set the camera’s position
		scene.camera().position.x = (float) (centerPos.x + Math.sin(radiansHorizontal) * Math.sin(radiansVertical) * cameraDistance);
		scene.camera().position.y = (float) (Math.cos(radiansVertical) * cameraDistance);
		scene.camera().position.z = (float) (centerPos.z + Math.cos(radiansHorizontal) * Math.sin(radiansVertical) * cameraDistance);
	}

	@Override
	public void rotateScene(int horiRot, int vertRot, int camRange, Number3d centerPos) {
		// While colliding the whole call is skipped, so neither the angles nor the zoom change;
		// getting away from the edge goes through the float overload.
		if (!isColidingWithEdges()) {
			degreesHorizontal += horiRot;
			degreesVertical += vertRot;
			cameraDistance += camRange;

			// Ensure camera range is within limits
			if (cameraDistance < getCameraRangeMin()) {
				cameraDistance = getCameraRangeMin();
			} else if (cameraDistance > getCameraRangeMax()) {
				cameraDistance = getCameraRangeMax();
			}

			// Ensure horizontal rotation is within limits
			if (degreesHorizontal >= getCameraHorizMax()) {
				degreesHorizontal = 0;
			}

			// Ensure vertical rotation is within limits
			if (degreesVertical <= getCameraVertMin()) {
				degreesVertical = getCameraVertMin();
			} else if (degreesVertical >= getCameraVertMax()) {
				degreesVertical = getCameraVertMax();
			}

			// convert theta angles in to radians
			float radiansHorizontal = degreesHorizontal * PetMath.RADIANS;
			float radiansVertical = degreesVertical * PetMath.RADIANS;

			// Set the camera target (center of scene)
			scene.camera().target.setAll(centerPos.x, centerPos.y + (2f), centerPos.z);

			// Set the camera’s position
			scene.camera().position.x = (float) (centerPos.x + Math.sin(radiansHorizontal) * Math.sin(radiansVertical) * cameraDistance);
			scene.camera().position.y = (float) (Math.cos(radiansVertical) * cameraDistance);
			scene.camera().position.z = (float) (centerPos.z + Math.cos(radiansHorizontal) * Math.sin(radiansVertical) * cameraDistance);
		}
	}

	/**
	 * Each call starts its own thread, which moves the live camera position. It interrupts the
	 * thread of the previous call, so two threads never pull the camera toward different targets.
	 */
	public void performRotateTo(Unicorn uni, float angle, float vertical, float zoom) {
		if (rotationThread != null) {
			rotationThread.interrupt();
		}
		rotationThread = new Thread(new RotationRunnable(uni, angle, vertical, zoom));
		rotationThread.start();
	}

	public Number3d getPosition() {
		Number3d cnp = null;

		// sometimes for empty world there are NPE
		try {
			// Returns a clone, so callers changing the result do not move the camera.
			cnp = scene.camera().position.clone();
		} catch (NullPointerException e) {
			e.printStackTrace();
			cnp = new Number3d(0, 0, 0);
		}

		return cnp;
	}

	/**
	 * Moves the live camera on the calling thread in 0.0001 steps until each axis is within 0.0005
	 * of the destination; a gap of 1 unit on one axis takes about 10,000 passes. It returns a copy
	 * of the position from before the move, or the origin if anything throws, and unlike
	 * RotationRunnable it adds no stadium offsets.
	 */
	public Number3d rotateTo(Unicorn uni, float angle, float vertical, float zoom) {
		Number3d camPos = null;

		try {
			CameraVo cvo = scene.camera();
			Number3d cnp = cvo.position;
			camPos = cvo.position.clone();
			Number3d tar = uni.getModel().position().clone();
			Number3d dir = uni.getPetDirectionVec().clone();

			// Destination: the pet's direction turned by angle about Y, stretched to zoom units,
			// placed at the pet, then raised by vertical.
			dir.rotateY(angle);
			dir.setLength(zoom);
			dir.add(tar);

			dir.y += vertical;

			// Every pass steps all three axes, so an axis already close just swings ±0.0001 around
			// its target; since a step is smaller than the 0.0005 tolerance, the loop settles.
			while ((Math.abs(dir.x - cnp.x) > 0.0005f) || (Math.abs(dir.y - cnp.y) > 0.0005f) || (Math.abs(dir.z - cnp.z) > 0.0005f)) {
				if (cnp.x < dir.x) {
					cnp.x += 0.0001f;
				} else {
					cnp.x -= 0.0001f;
				}

				if (cnp.y < dir.y) {
					cnp.y += 0.0001f;
				} else {
					cnp.y -= 0.0001f;
				}

				if (cnp.z < dir.z) {
					cnp.z += 0.0001f;
				} else {
					cnp.z -= 0.0001f;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			camPos = new Number3d(0, 0, 0);
		}

		return camPos;
	}

	public void setSceneAnimatedRotationFromPosition(Number3d position) {
		// A null position leaves the camera where it is.
		if (position != null) {
			setSceneAnimatedRotationFromPosition(position.x, position.y, position.z);
		}
	}

	// Very fast setting of new camera position (fast movement) - use simply
	// increase and decrease for single component of position (x/y/z)
	public void setSceneAnimatedRotationFromPosition(float x, float y, float z) {
		// A rotation thread still running would pull the camera toward its own target.
		if (rotationThread != null) {
			rotationThread.interrupt();
		}
		try {
			CameraVo cvo = scene.camera();
			Number3d cnp = cvo.position;

			// Same 0.0001-step approach as rotateTo, with the given point as the target and
			// nothing returned.
			while ((Math.abs(x - cnp.x) > 0.0005f) || (Math.abs(y - cnp.y) > 0.0005f) || (Math.abs(z - cnp.z) > 0.0005f)) {
				if (cnp.x < x) {
					cnp.x += 0.0001f;
				} else {
					cnp.x -= 0.0001f;
				}

				if (cnp.y < y) {
					cnp.y += 0.0001f;
				} else {
					cnp.y -= 0.0001f;
				}

				if (cnp.z < z) {
					cnp.z += 0.0001f;
				} else {
					cnp.z -= 0.0001f;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Current orbit radius after clamping; 0 before any rotateScene call.
	 */
	public float getCamRange() {
		return cameraDistance;
	}

	@Override
	public int getCameraRangeMin() {
		return cameraRangeMinimum;
	}

	@Override
	public int getCameraRangeMax() {
		return CAMERA_RANGE_MAXIMUM;
	}

	@Override
	public int getCameraHorizMin() {
		return CAMERA_HORIZONTAL_MINIMUM;
	}

	@Override
	public int getCameraHorizMax() {
		return CAMERA_HORIZONTAL_MAXIMUM;
	}

	@Override
	public int getCameraVertMin() {
		return CAMERA_VERTICAL_MINIMUM;
	}

	@Override
	public int getCameraVertMax() {
		return CAMERA_VERTICAL_MAXIMUM;
	}

	/**
	 * Moves the camera toward a point beside the pet in 0.05 steps, sleeping 1 ms after each, on
	 * the thread that performRotateTo starts.
	 */
	public class RotationRunnable implements Runnable {
		private Unicorn uni;
		private float angle;
		private float zoom;
		private float vertical;

		public RotationRunnable(Unicorn uni, float angle, float vertical, float zoom) {
			this.uni = uni;
			this.angle = angle;
			this.vertical = vertical;
			this.zoom = zoom;

			// Bigger stadiums look from higher and farther: ADULT with vertical 5 and zoom 10
			// becomes 12 and 18, TEEN adds 3 and 4, others add nothing.
			switch (uni.getStadium()) {
			case TEEN:
				this.vertical += 3;
				this.zoom += 4;
				break;
			case ADULT:
				this.vertical += 7;
				this.zoom += 8;
				break;
			default:
				break;
			}
		}

		@Override
		public void run() {
			try {
				CameraVo cvo = scene.camera();
				Number3d cnp = cvo.position;
				// The destination is computed once at the start, so if the pet moves meanwhile the
				// camera still heads for the old point.
				Number3d tar = uni.getModel().position().clone();
				Number3d dir = uni.getPetDirectionVec().clone();

				dir.rotateY(angle);
				dir.setLength(zoom);
				dir.add(tar);

				dir.y += vertical;

				// Tolerance 0.1 against 0.05 steps lets the loop end; a 10-unit gap on one axis
				// takes about 200 passes, so at least 200 ms of sleeping.
				while ((Math.abs(dir.x - cnp.x) > 0.1f) || (Math.abs(dir.y - cnp.y) > 0.1f) || (Math.abs(dir.z - cnp.z) > 0.1f)) {
					if (cnp.x < dir.x) {
						cnp.x += 0.05f;
					} else {
						cnp.x -= 0.05f;
					}

					if (cnp.y < dir.y) {
						cnp.y += 0.05f;
					} else {
						cnp.y -= 0.05f;
					}

					if (cnp.z < dir.z) {
						cnp.z += 0.05f;
					} else {
						cnp.z -= 0.05f;
					}

					// An interrupt from a later move makes sleep throw InterruptedException; the
					// catch below takes it, which ends this run.
					Thread.sleep(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
