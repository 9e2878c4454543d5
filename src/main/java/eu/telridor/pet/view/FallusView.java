/*
 * A TextView that paints two rounded, jagged shapes under its text: a translucent dark fill and,
 * above it, a ring filled with a rainbow sweep gradient. init builds both drawables once. Each
 * onDraw sizes them to the visible part of the view, draws the fill, then the ring, then lets
 * TextView draw the text on top.
 */
package eu.telridor.pet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.TextView;

import eu.telridor.pet.unicorn.UResources;

public class FallusView extends TextView {

    private FallusDrawable drawable;
    private FallusDrawable drawableTransparent;
    private final Rect rect = new Rect();

    public FallusView(Context context) {
        super(context);
        init();
    }

    public FallusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FallusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so the top corners are
        // rounder (12) than the bottom ones (6).
        float[] outerR = new float[] { 12, 12, 12, 12, 6, 6, 6, 6 };
        // An inset of 6 on each side cuts a hole, leaving a ring 6 units thick; the next array
        // rounds only the hole's top-left and bottom-right corners.
        RectF inset = new RectF(6, 6, 6, 6);
        drawable = new FallusDrawable(new RoundRectShape(outerR, inset,
                new float[] { 12, 12, 0, 0, 12, 12, 0, 0 }));
        drawable.getPaint().setShader(makeSweep());

        PathEffect pe = new DiscretePathEffect(10.0f, 4.0f);
        PathEffect pe2 = new CornerPathEffect(4);

        // ComposePathEffect applies the inner effect first. Edges are broken into jittered
        // segments (length 10, deviation 4), and then their corners are softened with radius 4.
        drawable.getPaint().setPathEffect(new ComposePathEffect(pe2, pe));

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#88000000"));
        drawableTransparent = new FallusDrawable(new RoundRectShape(outerR, null, null));
        drawableTransparent.getPaint().set(paint);
        drawableTransparent.getPaint().setPathEffect(new ComposePathEffect(pe2, pe));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The locally visible rect keeps both shapes within the part of the view that is on
            // screen.
            getLocalVisibleRect(rect);

            drawableTransparent.setBounds(rect.left, rect.top, rect.right, rect.bottom);
            drawableTransparent.draw(canvas);

            drawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
            drawable.draw(canvas);

        } catch (Exception exc) {
            exc.printStackTrace();
        }
        super.onDraw(canvas);
    }

    private static Shader makeSweep() {
        float factor;
        try {
            // Scales the gradient centre by screen density, falling back to 1 when density is
            // non-positive; with density 2 the centre is at (230, 70).
            factor = UResources.screenDpi <= 0 ? 1 : UResources.screenDpi;

        } catch (Exception exc) {
            exc.printStackTrace();
            factor = 1;
        }

        int x = (int) (115 * factor);
        int y = (int) (35 * factor);
        return new SweepGradient(x, y, new int[] { 0xffff0000, 0xff00ff00, 0xff0000ff, 0xffff0000 }, null);
    }

    private static class FallusDrawable extends ShapeDrawable {

        private Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public FallusDrawable(Shape s) {
            super(s);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            // Fully transparent, so the stroke pass is invisible unless a caller recolours it
            // through getStrokePaint.
            mStrokePaint.setColor(Color.parseColor("#00000000"));
        }

        public Paint getStrokePaint() {
            return mStrokePaint;
        }

        @Override
        protected void onDraw(Shape s, Canvas c, Paint p) {
            s.draw(c, p);
            s.draw(c, mStrokePaint);
        }
    }
}
