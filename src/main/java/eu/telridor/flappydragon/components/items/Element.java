package eu.telridor.flappydragon.components.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bitmap placed at x, y (top left corner); base of the obstacles and the sparkles.
 */
public abstract class Element {

	protected float x;
	protected float y;
	protected final Paint paint = new Paint();
	private final Bitmap bitmap;

	public Element(Bitmap bmp, float x, float y) {
		this.bitmap = bmp;
		this.x = x;
		this.y = y;
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, x, y, paint);
	}

	/**
	 * Draws nothing; kept as the hook where the bounds could be drawn while debugging.
	 */
	public void debugDraw(Canvas canvas) {
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public float getX() {
		return x;
	}

	public float getWidth() {
		return bitmap.getWidth();
	}

	public float getHalfWidth() {
		return bitmap.getWidth() / 2.0f;
	}

}
