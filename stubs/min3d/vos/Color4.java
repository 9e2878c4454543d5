// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.vos;

/**
 * An RGBA colour, each channel 0..255.
 */
public class Color4 {

	public int r;
	public int g;
	public int b;
	public int a;

	/** Opaque white. */
	public Color4() {
		this(255, 255, 255, 255);
	}

	public Color4(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
