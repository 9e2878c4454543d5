// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d;

import min3d.core.Renderer;
import min3d.core.TextureManager;

/**
 * The engine's shared state: the current renderer and the texture manager.
 */
public class Shared {

	private static Renderer renderer;
	private static TextureManager textureManager;

	public static Renderer renderer() {
		return renderer;
	}

	public static void renderer(Renderer r) {
		renderer = r;
	}

	public static TextureManager textureManager() {
		if (textureManager == null) {
			textureManager = new TextureManager();
		}
		return textureManager;
	}

	/**
	 * Drops the textures. The renderer stays, because a newer activity's renderer may already be
	 * the current one when an older activity cleans up.
	 */
	public static void cleanUp() {
		textureManager().reset();
	}
}
