/*
 * A trail sprite that drifts left by 2.25% of the screen width per update (24.3 px at 1080 px
 * wide) and draws only when its bitmap is valid.
 */
package eu.telridor.flappydragon.components.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import eu.telridor.dutils.tools.Bitmaps;
import eu.telridor.flappydragon.FlappyActivity;

public class Sparkles extends Element {
	
	protected final float OBSTACLE_MOVE_FACTOR = 0.0225f;
	
	public Sparkles(Bitmap bmp, float xpos, float ypos) {
		super(bmp, xpos, ypos);
	}
	
	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = this.getBitmap();
		if (Bitmaps.isValid(bitmap)) {
			canvas.drawBitmap(bitmap, this.x, this.y, this.paint);
			this.debugDraw(canvas);
		}
	}
	
	public void update() {
		this.x -= (FlappyActivity.screenWidth * OBSTACLE_MOVE_FACTOR);
	}
	
}
