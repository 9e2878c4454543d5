// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.vos;

/**
 * How fog thickens with distance.
 */
public enum FogType {
	LINEAR
}
