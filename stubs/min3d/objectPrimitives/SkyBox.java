// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.objectPrimitives;

import min3d.core.Object3dContainer;
import min3d.vos.Color4;
import min3d.vos.TextureVo;

/**
 * A box around the scene, one textured rectangle a face.
 */
public class SkyBox extends Object3dContainer {

	public enum Face {
		North, East, South, West, Up, Down
	}

	private final Rectangle[] faces = new Rectangle[Face.values().length];

	public SkyBox(float size, int quality) {
		for (Face face : Face.values()) {
			faces[face.ordinal()] = new Rectangle(size, size, quality, quality, new Color4());
			addChild(faces[face.ordinal()]);
		}
	}

	/** Gives the face this texture in place of its own. */
	public void replaceTexture(Face face, TextureVo texture) {
		faces[face.ordinal()].textures().addReplace(texture);
	}
}
