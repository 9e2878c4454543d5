/*
 * Loads bitmaps from the assets gfx/ folder and hands out lazily built BitmapFactory.Options.
 * getBitmapOptions8888 and getBitmapOptions fill the same cached field, so the first one called
 * builds the object and the other then returns that instance.
 */
package eu.telridor.pet.unicorn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class UBitmaps {

  private static final String PATH = "gfx/";
  private static BitmapFactory.Options options565 = null;
  private static BitmapFactory.Options options8888 = null;

  /**
   * The stream is closed by try-with-resources. A missing file raises IOException, and undecodable
   * data makes decodeStream return null. No options are passed, so the defaults apply.
   */
  public static Bitmap loadBitmap(Context context, String file) throws IOException {
    try (InputStream input = context.getAssets().open(PATH + file)) {
      return BitmapFactory.decodeStream(input, null, null);
    }
  }

  /**
   * Built on the first call and then shared; a caller that changes a field changes it for every
   * later user. RGB_565 keeps no alpha channel.
   */
  public static BitmapFactory.Options getBitmapOptions565() {
    if (options565 == null) {
      options565 = new BitmapFactory.Options();
      options565.inDither = false;
      options565.inPurgeable = true;
      options565.inInputShareable = true;
      options565.inPreferredConfig = Bitmap.Config.RGB_565;
    }
    return options565;
  }

  public static BitmapFactory.Options getBitmapOptions8888() {
    if (options8888 == null) {
      options8888 = new BitmapFactory.Options();
      options8888.inDither = false;
      options8888.inPurgeable = true;
      options8888.inInputShareable = true;
      options8888.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }
    return options8888;
  }

  public static BitmapFactory.Options getBitmapOptions() {
    if (options8888 == null) {
      options8888 = new BitmapFactory.Options();
      options8888.inDither = false;
      options8888.inPurgeable = true;
      options8888.inInputShareable = true;
      // Only this path sets inScaled explicitly.
      options8888.inScaled = true;
      options8888.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }
    return options8888;
  }
}
