// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.parser;

import android.content.res.Resources;

import min3d.animation.AnimationObject3d;

/**
 * Hands out model parsers. No model file is read: a parsed model is an empty keyframed object
 * with the asked number of frames.
 */
public class Parser {

	public enum Type {
		MD2
	}

	public static IParser createParser(Type type, Resources resources, String resourceId,
			boolean generateMipMap) {
		return new IParser() {
			private AnimationObject3d parsed = null;

			@Override
			public void parse(int frameCount) {
				parsed = new AnimationObject3d(frameCount);
			}

			@Override
			public AnimationObject3d getParsedAnimationObject() {
				return parsed;
			}
		};
	}
}
