// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import eu.telridor.pet.utils.PetUtils;

/**
 * Draws the scene's frames. Nothing is drawn: a frame advances the animations and, when
 * TAKE_SCREENSHOT is set, hands the GL to PetUtils.screenShot and clears the flag. The GL is a
 * stand-in whose calls do nothing, so a screenshot reads blank pixels.
 */
public class Renderer {

	/** Set to have the next frame saved as a picture. */
	public static boolean TAKE_SCREENSHOT = false;

	private final Scene scene;
	private final GL10 gl;

	public Renderer(Scene scene) {
		this.scene = scene;
		this.gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						return emptyValue(method.getReturnType());
					}
				});
	}

	public GL10 gl() {
		return gl;
	}

	/** One frame, after the activity's updateScene(). */
	void onDrawFrame() {
		scene.updateAnimations();
		if (TAKE_SCREENSHOT) {
			TAKE_SCREENSHOT = false;
			PetUtils.screenShot(gl);
		}
	}

	private static Object emptyValue(Class<?> type) {
		if (type == boolean.class) {
			return Boolean.FALSE;
		} else if (type == int.class) {
			return 0;
		} else if (type == float.class) {
			return 0f;
		} else if (type == long.class) {
			return 0L;
		}
		return null;
	}
}
