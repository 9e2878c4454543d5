// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import min3d.animation.AnimationObject3d;
import min3d.vos.CameraVo;
import min3d.vos.Color4;
import min3d.vos.FogType;

/**
 * What is shown: the objects, the camera and the fog.
 */
public class Scene {

	/** Safe to change from the game's threads while a frame walks it. */
	private final List<Object3d> children = new CopyOnWriteArrayList<Object3d>();
	private CameraVo camera = new CameraVo();
	private boolean fogEnabled = false;
	private float fogNear = 0f;
	private float fogFar = 10f;
	private FogType fogType = FogType.LINEAR;
	private Color4 fogColor = new Color4();

	/** The live camera; a new one replaces it only on reset(). */
	public CameraVo camera() {
		return camera;
	}

	public void addChild(Object3d child) {
		children.add(child);
	}

	public boolean removeChild(Object3d child) {
		return children.remove(child);
	}

	/** Empties the scene and puts a new camera and no fog in place. */
	public void reset() {
		children.clear();
		camera = new CameraVo();
		fogEnabled = false;
	}

	public void fogEnabled(boolean enabled) {
		fogEnabled = enabled;
	}

	public void fogNear(float near) {
		fogNear = near;
	}

	public void fogFar(float far) {
		fogFar = far;
	}

	public void fogType(FogType type) {
		fogType = type;
	}

	public void fogColor(Color4 color) {
		fogColor = color;
	}

	/** Advances the playing animations of every object, children of containers included. */
	void updateAnimations() {
		for (Object3d child : children) {
			updateAnimations(child);
		}
	}

	private static void updateAnimations(Object3d object) {
		if (object instanceof AnimationObject3d) {
			((AnimationObject3d) object).update();
		} else if (object instanceof Object3dContainer) {
			for (Object3d child : ((Object3dContainer) object).children()) {
				updateAnimations(child);
			}
		}
	}
}
