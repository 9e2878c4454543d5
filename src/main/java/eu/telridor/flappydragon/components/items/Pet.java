/*
 * Models the player's sprite. Each update advances the animation frame and moves the sprite
 * vertically: after a tap it rises in a decaying burst, then falls ever faster. The game view
 * calls update and draw once per frame and updateLiftForce on each tap, and it reads the position
 * and size for its collision and scoring checks.
 */
package eu.telridor.flappydragon.components.items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Pet {
	
	private final float liftForceDecreaseFactor = 0.8f;
	private final float liftForceFallIncreaseFactor = 0.7f;
	private final float liftForceFlyIncreaseFactor = 0.5f;
	private final float liftForceMaxFactor = 0.425f;
	private final float liftForceFlyBorder = 0.12f; //Factor to switch to fall
	private final float liftForceFallBorder = 0.4f;
	private final float liftForceMin = 3f;
	private final float liftForceFallMin = 2f;
	
	private final Paint paint = new Paint();
	private float liftForce = 0;
	private float falling = 0;
	protected int frames = 4;
	protected int frameNr = 0;
	protected int frameCounter = 0;
	private Bitmap[] bitmaps;
	private float x;
	private float y;
	protected int framesMax;
	private int width;
	private int height;
	private float halfWidth;
	private float halfHeight;
	private final float maxLiftForce;
	private float screenWidth;

	
	public Pet(Bitmap[] bitmaps, float screenWidth, float screenHeight) {
		this.bitmaps = bitmaps;
		this.x = 0.125f * screenWidth;
		this.y = 0.35f * screenHeight;
		this.framesMax = bitmaps.length;
        this.width = bitmaps[0].getWidth();
        this.height = bitmaps[0].getHeight();
        this.halfWidth = this.width / 2.0f;
        this.halfHeight = this.height / 2.0f;
        this.maxLiftForce = this.height * liftForceMaxFactor;
        this.liftForce = this.maxLiftForce;
        this.screenWidth = screenWidth;
	}
	
	public void update() {
		this.updateFrameNr();
		this.y += this.getLiftForce();
		// Only the top edge is clamped here; the game view treats passing the bottom as game over.
		if (y < 0) {
			y = 0;
		}
	}
	
	/**
	 * The pet rises while lift is above 12% of its maximum, spending 20% of the lift each frame;
	 * below that it falls by 3 plus a growing fall speed. With a 189 px frame the maximum is 80.3,
	 * so the first step moves up 40.2. After ten rising frames lift is 8.6, under the 9.6 border,
	 * and falling starts.
	 */
	private float getLiftForce() {
		float result = this.liftForceMin;
		if (this.liftForce > (this.liftForceFlyBorder * this.maxLiftForce)) {
			//fly
			result = -this.liftForce * this.liftForceFlyIncreaseFactor;
			this.liftForce *= this.liftForceDecreaseFactor;
		} else {
			//falling
			if (this.falling == 0) {
				this.falling = this.liftForceFallMin;
			}
			// Growth stops once the fall speed reaches 40% of maximum lift (32.1 here), but the
			// last step can overshoot it: 2, 3.4, 5.8, 9.8, 16.7, 28.4, then 48.3, which then
			// holds.
			if (this.falling < (this.liftForceFallBorder * maxLiftForce)) {
				this.falling += (this.falling * this.liftForceFallIncreaseFactor);
			}
			result += this.falling;
		}
		return result;
	}

	public void draw(Canvas canvas) {
		if (bitmaps != null) {
	        canvas.drawBitmap(bitmaps[frameNr], (int)x, (int)y, paint);
		}
    }
	
	private void updateFrameNr() {
        // The counter must exceed 4 and restarts at 1 after a reset, so the first frame change
        // comes on the sixth update and every fifth update after that.
        if (frameCounter > frames) {
            frameNr = (++frameNr) % framesMax;
            frameCounter = 0;
        }
        ++frameCounter;
    }
	
	public void clean() {
	}

	/**
	 * Restores full lift and clears the fall speed, so the next fall starts again from its
	 * minimum.
	 */
	public void updateLiftForce() {
		this.liftForce = this.maxLiftForce;
		this.falling = 0;
	}
	
	// getters
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getTop() {
		return (int) y;
	}
	
	public int getBottom() {
		return (int) (y + height);
	}

	public float getHalfWidth() {
		return halfWidth;
	}

	public float getHalfHeight() {
		return halfHeight;
	}
	
}
