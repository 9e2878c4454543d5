package eu.telridor.game;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent overlay on which a mini game draws. The game attaches itself as the renderer; the
 * view hands it each frame and each touch. Without a renderer the view draws nothing and takes no
 * touches.
 */
public class ViewBase extends View {

    /**
     * What a mini game gives the view: drawing of one frame and handling of one touch.
     */
    public interface Renderer {
        void draw(Canvas canvas);

        /**
         * @return true when the touch is used
         */
        boolean onTouch(MotionEvent event);
    }

    private volatile Renderer renderer;

    public ViewBase(Context context) {
        super(context);
    }

    public ViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Attaches a renderer, or detaches with null. Callable from any thread.
     */
    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        requestRender();
    }

    /**
     * Asks for a new frame. Callable from any thread.
     */
    public void requestRender() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Renderer r = renderer;
        if (r != null) {
            r.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final Renderer r = renderer;
        return r != null && r.onTouch(event);
    }
}
