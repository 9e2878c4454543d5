package eu.telridor.defender;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import eu.telridor.defender.game.DefenderGame;

/**
 * The field of the defender game. It hands touches to the game and lets the game draw on its
 * surface while the surface exists.
 */
public class Defender extends SurfaceView implements SurfaceHolder.Callback {

    /** Screen pixels per sprite pixel; set by DefenderActivity before the game is built. */
    public static float SCALE = 1f;

    private DefenderGame game;
    private boolean surfaceReady;

    public Defender(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public Defender(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setGame(final DefenderGame game) {
        this.game = game;
    }

    /** Draws one frame of the game; does nothing while there is no surface to draw on. */
    public void render() {
        if (!surfaceReady || game == null) {
            return;
        }
        final SurfaceHolder holder = getHolder();
        final Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            try {
                game.draw(canvas);
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (game != null) {
            game.onTouch(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
                               final int height) {
        render();
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        surfaceReady = false;
    }
}
