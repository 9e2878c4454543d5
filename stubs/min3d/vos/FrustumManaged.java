// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.vos;

/**
 * The camera's viewing volume.
 */
public class FrustumManaged {

	private float zFar = 100f;

	public void zFar(float zFar) {
		this.zFar = zFar;
	}
}
