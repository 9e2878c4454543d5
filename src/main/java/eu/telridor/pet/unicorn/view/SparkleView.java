/*
 * Animates two copies of one sparkle bitmap on top of a button by pulsing their size. Construction
 * decodes the bitmap, fixes two centre points from its size and posts run(). Each run() moves the
 * two scales, recomputes the two destination rects, asks for a redraw and reposts itself 40 ms
 * later. onDraw only paints the bitmap into whatever rects run() last set.
 */
package eu.telridor.pet.unicorn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

import eu.telridor.unicornpet.R;

public class SparkleView extends Button implements Runnable {

    Paint paint = new Paint();
    Bitmap sparkleBitmap;
    Matrix matrix = new Matrix();
    Rect src = new Rect();
    Rect dst1 = new Rect();
    Rect dst2 = new Rect();
    float width;
    float height;
    int cx1, cy1;
    int cx2, cy2;
    float scale = 0.7f;
    float scale2 = 0.6f;
    boolean growing = true;
    boolean shrinking = false;

    public SparkleView(Context context) {

        super(context);

        init();
    }

    public SparkleView(Context context, AttributeSet attrs) {

        super(context, attrs);

        init();
    }

    public SparkleView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        init();
    }

    private void init() {

        sparkleBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sparkle);

        width = sparkleBitmap.getWidth();
        height = sparkleBitmap.getHeight();

        src.set(0, 0, (int) width, (int) height);

        // Centres sit at fixed offsets from the bitmap middle: for a 100-pixel-wide bitmap cx1 is
        // 50 - 11 = 39 and cx2 is 50 + 4 = 54.
        cx1 = (int) (width / 2.0f) - 11;
        cy1 = (int) (height / 2.0f) - 8;

        cx2 = (int) (width / 2.0f) + 4;
        cy2 = (int) (height / 2.0f) + 8;

        // Until this first run() executes, dst1 and dst2 are empty rects, so onDraw paints no
        // sparkles.
        post(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // draw some hardcoded sparkles

        canvas.drawBitmap(sparkleBitmap, src, dst1, paint);

        canvas.drawBitmap(sparkleBitmap, src, dst2, paint);
    }

    public void run() {

        if (growing) {
            if (scale <= 0.9f) {
                scale += 0.0125f;
                scale2 += 0.0085f;
            } else {
                // The shrink check below is a separate if, so the tick that flips to shrinking
                // also applies the first decrement, while the tick that flips back to growing
                // applies no step at all.
                shrinking = true;
                growing = false;
            }
        }

        if (shrinking) {
            if (scale >= 0.3f) {
                scale -= 0.0125f;
                scale2 -= 0.0085f;
            } else {
                shrinking = false;
                growing = true;
            }
        }

        // Half extents scale with the centre coordinates: with cx1 = 39 and scale 0.7, hw1 is 27
        // and dst1 spans x from 12 to 66. The second sparkle uses scale2 minus 0.1, so a scale2 of
        // 0.6 gives 0.5.
        final int hw1 = (int) (cx1 * scale);
        final int hh1 = (int) (cy1 * scale);

        final int hw2 = (int) (cx2 * (scale2 - 0.1f));
        final int hh2 = (int) (cy2 * (scale2 - 0.1f));

        // set sparkle regions
        dst1.set(cx1 - hw1, cy1 - hh1, cx1 + hw1, cy1 + hh1);
        dst2.set(cx2 - hw2, cy2 - hh2, cx2 + hw2, cy2 + hh2);

        postInvalidate();

        postDelayed(this, 40);
    }
}
