package eu.telridor.pet.uniride.components;

/**
 * Three floats: a position or a scale of a ride item.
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
