// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

import min3d.vos.TextureVo;

/**
 * The textures that one object is drawn with, in order.
 */
public class TextureList {

	private final List<TextureVo> list = new ArrayList<TextureVo>();

	public boolean add(TextureVo texture) {
		return list.add(texture);
	}

	/** Drops all the textures, then adds this one. */
	public boolean addReplace(TextureVo texture) {
		list.clear();
		return list.add(texture);
	}

	public TextureVo get(int index) {
		return list.get(index);
	}

	public int size() {
		return list.size();
	}

	public void clear() {
		list.clear();
	}
}
