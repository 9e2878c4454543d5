// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.core;

import min3d.vos.Color4;
import min3d.vos.Number3d;

/**
 * An object of the scene: its position, rotation (degrees about each axis), scale, visibility,
 * textures and drawing switches.
 */
public class Object3d {

	private final Number3d position = new Number3d(0, 0, 0);
	private final Number3d rotation = new Number3d(0, 0, 0);
	private final Number3d scale = new Number3d(1, 1, 1);
	private final TextureList textures = new TextureList();
	private Color4 defaultColor = new Color4();
	private boolean visible = true;
	private boolean lightingEnabled = true;
	private boolean normalsEnabled = true;
	private boolean vertexColorsEnabled = true;
	private boolean lineSmoothing = false;
	private boolean pointSmoothing = false;

	/** The live position; changing it moves the object. */
	public Number3d position() {
		return position;
	}

	/** The live rotation in degrees. */
	public Number3d rotation() {
		return rotation;
	}

	/** The live scale. */
	public Number3d scale() {
		return scale;
	}

	public TextureList textures() {
		return textures;
	}

	public void isVisible(boolean visible) {
		this.visible = visible;
	}

	public void defaultColor(Color4 color) {
		defaultColor = color;
	}

	public void lightingEnabled(boolean enabled) {
		lightingEnabled = enabled;
	}

	public void normalsEnabled(boolean enabled) {
		normalsEnabled = enabled;
	}

	public void vertexColorsEnabled(boolean enabled) {
		vertexColorsEnabled = enabled;
	}

	public void lineSmoothing(boolean enabled) {
		lineSmoothing = enabled;
	}

	public void pointSmoothing(boolean enabled) {
		pointSmoothing = enabled;
	}

	/** Frees the object's data (its textures); the object is not used afterwards. */
	public void clear() {
		textures.clear();
	}

	/** Copies the numbers and switches of this object into the other one. */
	protected void copyTo(Object3d other) {
		other.position.setAllFrom(position);
		other.rotation.setAllFrom(rotation);
		other.scale.setAllFrom(scale);
		for (int i = 0; i < textures.size(); i++) {
			other.textures.add(textures.get(i));
		}
		other.defaultColor = defaultColor;
		other.visible = visible;
		other.lightingEnabled = lightingEnabled;
		other.normalsEnabled = normalsEnabled;
		other.vertexColorsEnabled = vertexColorsEnabled;
		other.lineSmoothing = lineSmoothing;
		other.pointSmoothing = pointSmoothing;
	}
}
