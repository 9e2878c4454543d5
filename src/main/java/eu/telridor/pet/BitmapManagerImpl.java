/*
 * Decodes bitmaps fresh on each request and keeps nothing: getBitmap forwards to loadAssetBitmap,
 * which opens the named asset and decodes it with the options from UBitmaps.getBitmapOptions8888.
 * add does nothing, and resource ids go straight to BitmapFactory.
 */
package eu.telridor.pet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import eu.telridor.pet.unicorn.UBitmaps;

import java.io.IOException;
import java.io.InputStream;

public class BitmapManagerImpl implements BitmapManager {

	@Override
	public Bitmap getBitmap(String name, Context context) {		
		return loadAssetBitmap(context, name);
	}

	@Override
	public void add(String fullName, Context context) {
	}

	@Override
	public Bitmap loadAssetBitmap(Context context, String resName) {
		Bitmap bmp = null;
		
		try {
			InputStream is = context.getAssets().open(resName);
			bmp = BitmapFactory.decodeStream(is, null, UBitmaps.getBitmapOptions8888());
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			bmp = null;
		}
		
		return bmp;
	}
	
	@Override
	public Bitmap loadResourceBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
