// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.vos;

/**
 * A 3D vector whose components are changed in place.
 */
public class Number3d {

	public float x;
	public float y;
	public float z;

	public Number3d() {
	}

	public Number3d(float x, float y, float z) {
		setAll(x, y, z);
	}

	public void setAll(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setAllFrom(Number3d n) {
		setAll(n.x, n.y, n.z);
	}

	@Override
	public Number3d clone() {
		return new Number3d(x, y, z);
	}

	public void add(Number3d n) {
		setAll(x + n.x, y + n.y, z + n.z);
	}

	public void subtract(Number3d n) {
		setAll(x - n.x, y - n.y, z - n.z);
	}

	public void multiply(float f) {
		setAll(x * f, y * f, z * f);
	}

	private float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/** Scales to length 1; a zero vector stays zero. */
	public void normalize() {
		float len = length();
		if (len != 0) {
			multiply(1 / len);
		}
	}

	/** Scales to the given length, keeping the direction. */
	public void setLength(float len) {
		normalize();
		multiply(len);
	}

	/** Turns the vector about the y axis by the given angle in degrees. */
	public void rotateY(float angle) {
		double rad = Math.toRadians(angle);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);
		setAll(x * cos + z * sin, y, z * cos - x * sin);
	}

	public float getDistanceFrom(Number3d n) {
		float dx = x - n.x;
		float dy = y - n.y;
		float dz = z - n.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/** Gives "x:y:z". */
	@Override
	public String toString() {
		return x + ":" + y + ":" + z;
	}
}
