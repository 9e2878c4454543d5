package eu.telridor.flappydragon.components.items;

import android.graphics.Bitmap;

/**
 * Upper column of a pair; its bitmap hangs down to the bottom of the column.
 */
public class ObstacleTop extends Obstacle {

	public ObstacleTop(Bitmap bmp, int screenWidth, int screenHeight, float top, float bottom) {
		super(bmp, screenWidth, bottom - bmp.getHeight(), top, bottom);
	}

}
