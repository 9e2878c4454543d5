/*
 * Static helpers for turning a min3d model toward a point, measuring distances in the x-z plane or
 * between two points, and converting between values and percentages.
 */
package eu.telridor.pet.utils;

import eu.telridor.pet.unicorn.exceptions.SmallArrayException;

import min3d.animation.AnimationObject3d;
import min3d.vos.Number3d;

/**
 * 
 * This class is for petmath:) help methods...
 * 
 * 
 */
public class PetMath {

	// to use in rotation of models (please multiply with degree)
	public static final float RADIANS = 0.017453292f;

	// ===========================================================
	// Methods
	// ===========================================================
	public static Number3d setDirection(Number3d pos, AnimationObject3d model) {
		Number3d dir = pos.clone();
		// Setting y to the model's height keeps the direction horizontal, so the heading depends
		// only on x and z.
		dir.y = model.position().y;
		dir.subtract(model.position());
		dir.normalize();
		// atan only spans -90 to 90 degrees, so a negative x subtracts 180 to face the other half.
		// For example, dir (-1, 0, 0) gives 0, then -180.
		model.rotation().z = (float) (-(Math.atan(dir.z / dir.x) * 180.0 / Math.PI));
		if (dir.x < 0)
			model.rotation().z -= 180;
		// The returned vector is a step one tenth of a unit long along the heading.
		dir.multiply(0.1f);
		return dir;
	}

	// distance in the x-z plane from position to the line through s and e
	public static float getDistanceFromPointToLine(Number3d position,
			Number3d s, Number3d e) {
		float x0 = position.x;
		float z0 = position.z;
		float x1 = s.x;
		float z1 = s.z;
		float x2 = e.x;
		float z2 = e.z;
		return (float) (Math.abs((x2 - x1) * (z1 - z0) - (x1 - x0)
				* (z2 - z1)) / Math.sqrt((x2 - x1) * (x2 - x1) + (z2 - z1)
				* (z2 - z1)));
	}

	public static float distance(float[] xs, float[] ys)
			throws SmallArrayException {
		if (xs == null || ys == null || xs.length <= 1 || ys.length <= 1) {
			throw new SmallArrayException();
		}
		// The arrays hold the two x values and the two y values rather than two points, and only
		// the first two entries of each are read.
		return distance(xs[0], xs[1], ys[0], ys[1]);
	}

	public static float distance(float x1, float x2, float y1, float y2) {
		float dxSquared = (x2 - x1) * (x2 - x1);
		float dySquared = (y2 - y1) * (y2 - y1);
		return (float) Math.sqrt(dxSquared + dySquared);
	}

	public static int toPercentage(int v, int p) {
		// v * p is computed as an int before the float division, and the cast truncates. For
		// example, (50, 10) gives 5.
		return (int) (v * p / 100f);
	}

	public static float toPercentage(float v, float p) {
		return v * p / 100;
	}

	public static int getPercentage(int v, int total) {
		// For example, (1, 3) gives 33.33, which truncates to 33.
		return (int) (100f * v / total);
	}

	public static float getPercentage(float v, float total) {
		return (100f * v / total);
	}
}
