// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.core;

import java.util.HashMap;
import java.util.Map;

import android.graphics.Bitmap;

/**
 * Keeps the textures registered by id. Only each bitmap's size is kept, since the callers
 * recycle the bitmap right after registering it; a null bitmap registers a 0x0 texture.
 */
public class TextureManager {

	private final Map<String, int[]> sizes = new HashMap<String, int[]>();

	/** Registers the bitmap under the id, replacing any texture of that id, and returns the id. */
	public String addTextureId(Bitmap bitmap, String id, boolean generateMipMap) {
		int[] size = bitmap == null ? new int[] {0, 0} : new int[] {bitmap.getWidth(), bitmap.getHeight()};
		sizes.put(id, size);
		return id;
	}

	public boolean contains(String id) {
		return sizes.containsKey(id);
	}

	/** Drops every texture. */
	public void reset() {
		sizes.clear();
	}
}
