/*
 * Supplies the game's pet animation frames, obstacle and sparkle bitmaps, and releases them.
 */
package eu.telridor.flappydragon.components;

import android.graphics.Bitmap;

public interface BitmapManager {
	public Bitmap[] getPet();
	public Bitmap getObstacleTop();
	public Bitmap getObstacleBottom();
	public Bitmap getSparkles();
	public void clean();
}
