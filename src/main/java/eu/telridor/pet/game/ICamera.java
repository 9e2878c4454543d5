/*
 * Camera contract: one integer-step orbit call plus getters for the distance, horizontal and
 * vertical angle limits.
 */
package eu.telridor.pet.game;

import min3d.vos.Number3d;

public interface ICamera {
	public void rotateScene(int horiRot, int vertRot, int camRange, Number3d centerPos);

	public int getCameraRangeMin();

	public int getCameraRangeMax();

	public int getCameraHorizMin();

	public int getCameraHorizMax();

	public int getCameraVertMin();

	public int getCameraVertMax();
}
