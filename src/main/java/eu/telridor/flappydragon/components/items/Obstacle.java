package eu.telridor.flappydragon.components.items;

import android.graphics.Bitmap;

import eu.telridor.flappydragon.FlappyActivity;

/**
 * A column entering at the right edge and scrolling left; it spans top..bottom of the screen.
 */
public abstract class Obstacle extends Element {

	protected final float OBSTACLE_MOVE_FACTOR = 0.0225f;

	protected final float top;
	protected final float bottom;
	private boolean reached = false;

	public Obstacle(Bitmap bmp, int screenWidth, float y, float top, float bottom) {
		super(bmp, screenWidth, y);
		this.top = top;
		this.bottom = bottom;
	}

	/**
	 * Moves 2.25% of screen width per update, as the sparkles do.
	 */
	public void update() {
		this.x -= (FlappyActivity.screenWidth * OBSTACLE_MOVE_FACTOR);
	}

	/**
	 * True once, when the pet has passed the column and it was not reached before.
	 */
	public boolean isReached(Pet pet) {
		return !reached && pet.getX() > x + getWidth();
	}

	public void setReached(boolean reached) {
		this.reached = reached;
	}

	public boolean isColliding(Pet pet) {
		if (pet == null) {
			return false;
		}
		return pet.getX() + pet.getWidth() > x && pet.getX() < x + getWidth()
				&& pet.getBottom() > top && pet.getTop() < bottom;
	}

}
