package eu.telridor.feature.particles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import eu.telridor.game.ViewBase;

/**
 * Overlay on which particles are drawn. It never takes a touch, so the views below still get them.
 */
public class ParticleView extends ViewBase {

    public ParticleView(Context context) {
        super(context);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
