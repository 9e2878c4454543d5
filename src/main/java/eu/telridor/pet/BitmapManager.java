/*
 * Contract for getting Bitmaps from app assets by file name or from resources by id, plus an add
 * hook.
 */
package eu.telridor.pet;

import android.content.Context;
import android.graphics.Bitmap;

public interface BitmapManager {
	public Bitmap getBitmap(String name, Context context);

	public void add(String fullName, Context context);
	
	public Bitmap loadAssetBitmap(Context context, String resName);
	
	public Bitmap loadResourceBitmap(Context context, int resId);
}
