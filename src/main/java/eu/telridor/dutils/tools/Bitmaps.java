/*
 * Null-aware checks and recycling for Bitmap objects and arrays, plus a loader that decodes a
 * resource and rescales it to an exact size, recycling the intermediate decode.
 */
package eu.telridor.dutils.tools;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Bitmaps {

	public static boolean isValid(Bitmap bitmap) {
		return ((bitmap != null) && !bitmap.isRecycled());
	}

	public static boolean areValid(Bitmap[] bitmaps) {
		// Arrays that Common.isNullOrEmpty rejects count as invalid; otherwise the loop returns
		// false at the first null or recycled entry.
		if (Common.isNullOrEmpty(bitmaps)) {
			return false;
		}
		for (Bitmap bitmap : bitmaps) {
			if (!isValid(bitmap)) {
				return false;
			}
		}
		return true;
	}

	public static void recycleBitmap(Bitmap bitmap) {
		try {
			// Skipping null and already recycled bitmaps makes repeated calls harmless.
			if (isValid(bitmap)) {
				bitmap.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public static void recycleBitmaps(Bitmap[] bitmaps) {
		try {
			if (!Common.isNullOrEmpty(bitmaps)) {
				for (Bitmap bitmap : bitmaps) {
					recycleBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public static Bitmap loadScaledBitmap(Resources resources, int resId,
			BitmapFactory.Options options, int desiredSize) {
		// Passes the one size as both width and height, so the result is square.
		return loadScaledBitmap(resources, resId, options, desiredSize,
				desiredSize);
	}

	public static Bitmap loadScaledBitmap(Resources resources, int resId,
			BitmapFactory.Options options, int desiredWidth, int desiredHeight) {
		Bitmap bitmap = null;
		Bitmap bitmapTemp = BitmapFactory.decodeResource(resources, resId,
				options);
		// A failed decode (null) or one that already matches the requested size is returned as-is,
		// with no copy.
		boolean needToScale = (bitmapTemp != null)
				&& ((bitmapTemp.getWidth() != desiredWidth)
				|| (bitmapTemp.getHeight() != desiredHeight));
		if (needToScale) {
			// The aspect ratio is not kept: a 200x100 decode asked for 64x64 becomes 64x64, and
			// the 200x100 original is recycled straight after to free its pixels.
			bitmap = Bitmap.createScaledBitmap(bitmapTemp, desiredWidth,
					desiredHeight, true);
			bitmapTemp.recycle();
		} else {
			bitmap = bitmapTemp;
		}
		return bitmap;
	}

}
