package eu.telridor.flappydragon.components.items;

import android.graphics.Bitmap;

/**
 * Lower column of a pair; its bitmap stands on the top of the column.
 */
public class ObstacleBottom extends Obstacle {

	public ObstacleBottom(Bitmap bmp, int screenWidth, int screenHeight, float top, float bottom) {
		super(bmp, screenWidth, top, top, bottom);
	}

}
