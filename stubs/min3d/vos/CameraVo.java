// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.vos;

/**
 * The scene's camera: where it stands, what it looks at and which way is up.
 */
public class CameraVo {

	public Number3d position = new Number3d(0, 0, 5);
	public Number3d target = new Number3d(0, 0, 0);
	public Number3d upAxis = new Number3d(0, 1, 0);
	public FrustumManaged frustum = new FrustumManaged();
}
