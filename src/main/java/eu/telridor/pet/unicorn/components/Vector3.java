package eu.telridor.pet.unicorn.components;

/**
 * Plain x, y, z value holder for model positions, rotations and scales.
 */
public class Vector3 {

	public float x;
	public float y;
	public float z;

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
