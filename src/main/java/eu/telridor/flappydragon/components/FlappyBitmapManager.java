/*
 * Loads and scales every bitmap the game draws once, at construction, sizing all of them from the
 * screen width alone. The getters then hand out those same instances until clean passes them to
 * the recycling helpers, so nothing should draw them after clean.
 */
package eu.telridor.flappydragon.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import eu.telridor.dutils.tools.Bitmaps;
import eu.telridor.dutils.tools.Common;
import eu.telridor.pet.unicorn.UBitmaps;
import eu.telridor.unicornpet.R;

public class FlappyBitmapManager implements BitmapManager {
	
	private Bitmap[] petBitmaps;
	private Bitmap obstacleTop;
	private Bitmap obstacleBottom;
	private Bitmap sparkles;
	
	public FlappyBitmapManager(Context ctx, int screenWidth, int screenHeight) {
		Resources res = ctx.getResources();
		// Options shared from the pet library are used when present; otherwise the local defaults
		// built below apply.
		BitmapFactory.Options options = UBitmaps.getBitmapOptions();
		if (Common.isNull(options)) {
			options = this.getBitmapOptions();
		}
		// All sizes derive from screen width: at 1080 px the pet is 189 px, sparkles 141 px
		// (189*0.75 truncated), and obstacles 236 px wide by 1510 px tall (236*6.4 truncated).
		int petSize = (int) (screenWidth * 0.175f);
		int sparklesSize = (int) (petSize * 0.75f);
		float obstaclesFactor = 6.4f;//obstacles aspect ratio is fixed
		int obstacleWidth = (int) (petSize * 1.25f);
		int obstacleHeight = (int) (obstacleWidth * obstaclesFactor);
		// Three frames are loaded, and Pet cycles its animation over however many this array
		// holds.
		this.petBitmaps = new Bitmap[3];
		this.petBitmaps[0] = Bitmaps.loadScaledBitmap(res, R.drawable.flappy_frame_0, options, petSize);
		this.petBitmaps[1] = Bitmaps.loadScaledBitmap(res, R.drawable.flappy_frame_1, options, petSize);
		this.petBitmaps[2] = Bitmaps.loadScaledBitmap(res, R.drawable.flappy_frame_2, options, petSize);
		this.obstacleTop = Bitmaps.loadScaledBitmap(res, R.drawable.fd_obstacle_top, options, obstacleWidth, obstacleHeight);
		this.obstacleBottom = Bitmaps.loadScaledBitmap(res, R.drawable.fd_obstacle_bottom, options, obstacleWidth, obstacleHeight);
		this.sparkles = Bitmaps.loadScaledBitmap(res, R.drawable.flappy_sparkles, options, sparklesSize);
	}

	@Override
	public void clean() {
		Bitmaps.recycleBitmaps(this.petBitmaps);
		Bitmaps.recycleBitmap(this.obstacleBottom);
		Bitmaps.recycleBitmap(this.obstacleTop);
		Bitmaps.recycleBitmap(this.sparkles);
	}
	
	/**
	 * Fallback decode options, used only when the shared options are missing; ARGB_8888 keeps a
	 * full alpha channel.
	 */
	private BitmapFactory.Options getBitmapOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;                     //Disable Dithering mode
		options.inPurgeable = true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
		options.inInputShareable = true;              //Which kind of reference will be used to recover the Bitmap data after being clear, when it will be used in the future
		options.inScaled = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return options;
	}
	
	@Override
	public Bitmap[] getPet() {
		return this.petBitmaps;
	}
	
	@Override
	public Bitmap getObstacleTop() {
		return this.obstacleTop;
	}
	
	@Override
	public Bitmap getObstacleBottom() {
		return this.obstacleBottom;
	}
	
	@Override
	public Bitmap getSparkles() {
		return this.sparkles;
	}
	
}
