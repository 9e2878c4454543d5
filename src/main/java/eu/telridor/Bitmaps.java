package eu.telridor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import eu.telridor.pet.unicorn.UBitmaps;

/**
 * Loads images and sprite sheets from the assets.
 */
public class Bitmaps {

	/**
	 * @param fileName asset path, e.g. "sprites/sprite_ds_blob1.png"
	 * @throws IOException when the asset can't be read or decoded
	 */
	public static Bitmap loadBitmap(Context context, String fileName, BitmapFactory.Options options)
			throws IOException {
		InputStream input = context.getAssets().open(fileName);
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
			if (bitmap == null) {
				throw new IOException("Couldn't decode '" + fileName + "'");
			}
			return bitmap;
		} finally {
			input.close();
		}
	}

	public static BitmapFactory.Options getBitmapOptions8888() {
		return UBitmaps.getBitmapOptions8888();
	}

	/**
	 * Cuts count frames of width x height, side by side from left to right, starting at x, y.
	 * The frames are copies, so the sheet may be recycled afterwards.
	 */
	public static Bitmap[] loadSprites(Bitmap sheet, int count, int x, int y, int width, int height) {
		Bitmap[] frames = new Bitmap[count];
		for (int i = 0; i < count; i++) {
			frames[i] = Bitmap.createBitmap(sheet, x + i * width, y, width, height);
		}
		return frames;
	}

}
