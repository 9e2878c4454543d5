// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.objectPrimitives;

import min3d.core.Object3dContainer;
import min3d.vos.Color4;

/**
 * A flat rectangle of the given size, split into segments.
 */
public class Rectangle extends Object3dContainer {

	private final float width;
	private final float height;

	public Rectangle(float width, float height, int segsW, int segsH, Color4 color) {
		this.width = width;
		this.height = height;
		defaultColor(color);
	}
}
