/*
 * A vertical progress bar that stretches an icon bitmap over its whole area and pulses its bounds
 * with a chime when progress first reaches the maximum. The icon and its rectangles are rebuilt on
 * every layout, because the target rectangle depends on the laid-out size. The bitmap is recycled
 * on detach. setProgress keeps a clamped copy of the previous value to detect the crossing, and
 * updateProgress can step the value up gradually on a background thread.
 */
package eu.telridor.pet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.unicornpet.R;

public class IconVerticalProgressBar extends VerticalProgressBar {

    public static final int ICON_PADDING = 0;

    /**
     * Any negative id means none was set, so init falls back to the happiness icon.
     */
    private int iconResourceId = -666;

    private Bitmap icon;
    private Paint paint;

    private int iconWidth;
    private int iconHeight;

    private Rect src;
    private Rect dst;
    private int progress = 0;

    public IconVerticalProgressBar(Context context) {
        super(context);
    }

    public IconVerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconVerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIconImage(int resourceId) {
        iconResourceId = resourceId;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null before the first layout and after detach, when no icon is drawn.
        if (icon != null) {
            canvas.drawBitmap(icon, src, dst, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, re-decoding the bitmap and resetting the tracked progress
        // copy to 0.
        init();
    }

    private void init() {

        if (iconResourceId < 0) {
            iconResourceId = R.drawable.icon_progress_happiness;
        }
        icon = BitmapFactory.decodeResource(getResources(), iconResourceId);
        if (icon != null) {
            iconWidth = icon.getWidth();
            iconHeight = icon.getHeight();
        }

        src = new Rect(0, 0, iconWidth, iconHeight);
        countDstRect();

        paint = new Paint();
        progress = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            setBackgroundDrawable(null);
            if (icon != null) {
                icon.recycle();
                icon = null;
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void countDstRect() {
        int padding = (int) (ICON_PADDING * UResources.screenDpi);
        int sx = padding;
        int sy = padding;

        int ex = getWidth() - padding;
        int ey = getHeight() - padding;

        dst = new Rect(sx, sy, ex, ey);
    }

    public synchronized void updateProgress(int update) {
        setProgress(getProgress() + update);
    }

    public synchronized void updateProgress(Handler handler, int value) {

        int cProgress = getProgress();
        final int uProgress = cProgress + value;

        Runnable stepUp = new Runnable() {
            @Override
            public void run() {
                try {
                    // Steps one unit per 25 ms from the current value: from 40 with value 3 it
                    // sets 41, 42, 43 over about 75 ms. A non-positive value sets nothing.
                    for (int i = 0; i < value; i++) {
                        final int current = cProgress + i + 1;
                        setProgress(current);
                        Utils.sleepThread(25);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                    setProgress(uProgress);
                }
            }
        };
        new Thread(stepUp).start();
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Must run before this.progress is updated below, because the check compares the previous
        // tracked value with the new one.
        if (validateNewMax(progress)) {
            post(new GrowAnim());
        }
        int max = getMax();
        this.progress = (progress > max) ? max : progress;
    }

    // Pulses the bar outwards and back in once it reaches its maximum
    private class GrowAnim implements Runnable {

        private int delayMax = 8;
        private int times = 24;

        private int l, t, r, b;
        private float shift = 0;
        private long time = 0;

        public GrowAnim() {
            this.l = getLeft();
            this.t = getTop();
            this.r = getRight();
            this.b = getBottom();
            time = System.currentTimeMillis();

            DUtilsSfx.playSound(UResources.soundChime01, UResources.volumeSound + 0.6f, 1, UResources.isSound);
        }

        @Override
        public void run() {

            // Runs 24 animated steps. While the decremented counter is 12 or more, the inset grows
            // by one density unit per step; it then shrinks over the last 12. The following call
            // resets it to 0 and stops reposting.
            if (times-- > 0) {
                if (times >= 12) {
                    shift += 1f * UResources.screenDpi;
                } else {
                    shift -= 1f * UResources.screenDpi;
                }

                postDelayed(this, countDelay());
            } else
                shift = 0;

            int ds = Math.round(shift);

            // Each edge moves inward by the shift, shrinking the bounds around their centre.
            layout(l + ds, t + ds, r - ds, b - ds);
            postInvalidate();
        }

        private long countDelay() {
            long updateTime = System.currentTimeMillis() - time;
            time = System.currentTimeMillis();

            // Uses the time elapsed since the last step as the next delay when it is 1 to 8 ms,
            // otherwise 1 ms: 5 ms gives 5, and 20 ms gives 1.
            return (updateTime > delayMax) ? 1 : ((updateTime > 0) ? updateTime : 1);
        }
    }

    public boolean validateNewMax(int progress) {
        int max = getMax();
        // True only when progress crosses into the maximum from a non-zero value below it, such as
        // max 100, previous 95, new 100; a start at 0 never triggers.
        return this.progress < max && this.progress != 0 && progress >= max;

    }


}
