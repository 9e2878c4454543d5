// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import min3d.Shared;

/**
 * An activity that shows a 3D scene. Its GL view is a plain View that draws nothing; subclasses
 * place it in their layout in onCreateSetContentView(). After each onResume has returned, the
 * scene is reset and initScene() runs on the main thread; then, until onPause, a frame runs every
 * FRAME_MS ms on the main thread: updateScene(), then the renderer's frame.
 */
public class RendererActivity extends Activity {

	/** Time between two frames, about 30 frames a second. */
	private static final long FRAME_MS = 33;

	public Scene scene;
	protected View _glSurfaceView;

	private Renderer renderer;
	private final Handler frames = new Handler(Looper.getMainLooper());

	private final Runnable initRunnable = new Runnable() {
		@Override
		public void run() {
			scene.reset();
			initScene();
			frames.postDelayed(frameRunnable, FRAME_MS);
		}
	};

	private final Runnable frameRunnable = new Runnable() {
		@Override
		public void run() {
			updateScene();
			renderer.onDrawFrame();
			frames.postDelayed(this, FRAME_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scene = new Scene();
		renderer = new Renderer(scene);
		Shared.renderer(renderer);
		_glSurfaceView = new View(this);
		_glSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		onCreateSetContentView();
	}

	/** Shows the GL view; subclasses put it in their own layout instead. */
	protected void onCreateSetContentView() {
		setContentView(_glSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		frames.post(initRunnable);
	}

	@Override
	protected void onPause() {
		super.onPause();
		frames.removeCallbacks(initRunnable);
		frames.removeCallbacks(frameRunnable);
	}

	/** Builds the scene; runs after each resume. */
	public void initScene() {
	}

	/** Called once a frame, before the frame is drawn. */
	public void updateScene() {
	}
}
