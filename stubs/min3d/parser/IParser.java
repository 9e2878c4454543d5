// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.parser;

import min3d.animation.AnimationObject3d;

/**
 * Makes a model object from a model file.
 */
public interface IParser {

	/** Builds the model with the given number of frames. */
	void parse(int frameCount);

	/** The model built by parse(), or null before it. */
	AnimationObject3d getParsedAnimationObject();
}
