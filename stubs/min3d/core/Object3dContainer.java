// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.core;

import java.util.ArrayList;
import java.util.List;

/**
 * An object made of child objects, which move with it.
 */
public class Object3dContainer extends Object3d {

	private final List<Object3d> children = new ArrayList<Object3d>();

	protected void addChild(Object3d child) {
		children.add(child);
	}

	List<Object3d> children() {
		return children;
	}

	/** Frees its own data and that of every child. */
	@Override
	public void clear() {
		super.clear();
		for (Object3d child : children) {
			child.clear();
		}
	}
}
