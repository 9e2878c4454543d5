// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.vos;

/**
 * A use of a texture, named by the id it was registered under in the texture manager.
 */
public class TextureVo {

	public String textureId;
	public boolean repeatU = true;
	public boolean repeatV = true;

	public TextureVo(String textureId) {
		this.textureId = textureId;
	}
}
