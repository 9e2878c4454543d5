/*
 * Loads game assets on a background thread while a horizontal progress dialog fills, then asks the
 * user to touch the screen to start. onCreate applies the saved language, shows the logo and
 * loading text, starts the loader and sets up an interstitial ad. The ResourcesLoader worker fills
 * screen metrics, sound settings, audio, music, sounds and textures into static UResources fields,
 * calling updateProgress between steps. View changes requested from the worker are posted to
 * updateHandler, which is created with the activity on the UI thread, so they run there. After
 * loading, a touch opens the game if a pet exists, or the quiz if not.
 */
package eu.telridor.pet.unicorn.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import eu.telridor.Helper;
import eu.telridor.dutils.DUtils;
import eu.telridor.dutils.sfx.AndroidAudio;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.UniApp;
import eu.telridor.pet.UpResources;
import eu.telridor.pet.unicorn.Intents;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.enums.DayTime;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.utilities.Loader;
import eu.telridor.pet.unicorn.utilities.LoaderProgress;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.pet.utils.PetUtils;
import eu.telridor.unicornpet.R;

public class ULoaderActivity extends UActivity implements LoaderProgress {
	/**
	 * The shown code calls updateProgress eleven times; Loader.loadItems also receives this
	 * activity as its LoaderProgress.
	 */
	private static final int PROGRESS_MAX = 48;
	private ULoaderActivity activity;
	private final Handler updateHandler = new Handler();

	private ProgressDialog progressDialog = null;
	private AndroidAudio audio = null;
	/**
	 * True from the end of loading until the first touch; onTouchEvent clears it before runGame,
	 * so repeated touches launch only once.
	 */
	private boolean isLoaded = false;

	private ImageView viewImage = null;
	private ImageView viewImage2 = null;
	private TextView viewText = null;

	/**
	 * Runs on the worker thread even when a loading step threw; its view changes are posted to the
	 * UI thread.
	 */
	private void endingPrompt() {
		isLoaded = true;
		startLoadedAnim();
		changeVisibility(viewImage, View.GONE);
		changeVisibility(viewImage2, View.VISIBLE);
		setLoaderText(R.string.text_touch_to_start);
	}

	private void changeVisibility(final View view, final int mode) {
		if (view != null) {
			updateHandler.post(new Runnable() {
				@Override
				public void run() {
					view.setVisibility(mode);
				}
			});
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isLoaded) {
			isLoaded = false;
			runGame();
		}
		return true;
	}

	private void loadMetrics() {
		DisplayMetrics dm = DUtils.loadScreenMetrics(this);
		UResources.screenDpi = dm.density;
		UResources.screenWidth = dm.widthPixels;
		UResources.screenHeight = dm.heightPixels;
	}

	private void initAudio() {
		this.audio = new AndroidAudio(this);
	}

	private void loadResources() {
		// The null check keeps the dialog and worker from being created twice.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.verticalMargin = 0.5f;
			progressDialog.getWindow().setAttributes(params);

			progressDialog.setCancelable(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMax(PROGRESS_MAX);
			progressDialog.setProgress(0);
			progressDialog.show();
			new Thread(new ResourcesLoader()).start();
		}
	}

	@Override
	public void updateProgress() {
		// Called from the worker, so the increment is posted to the UI thread, and it is skipped
		// once the dialog has been dismissed and cleared.
		updateHandler.post(new Runnable() {
			@Override
			public void run() {
				if (progressDialog != null) {
					progressDialog.incrementProgressBy(1);
				}
			}
		});
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The saved language is applied before the layout and its loading texts are set.
		Helper.changeLang(this, MemGame.loadLanguage(getApplicationContext()));

		setContentView(R.layout.layout_game_loader);
		activity = this;
		initLayout();
		loadResources();
		initAdmobInterstitialAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Unbinding errors are only logged, so the garbage collection call below still runs.
			PetUtils.unbindDrawables(findViewById(R.id.layout_root));

		} catch (Exception exc) {
			exc.printStackTrace();
		}
		Utils.collectGarbage();
	}

	private void initAdmobInterstitialAd() {
		try {
			UniApp app = (UniApp) getApplication();
			app.initInterstitialAd(this);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	private void initLayout() {
		viewImage = (ImageView) findViewById(R.id.loader_image);
		viewImage2 = (ImageView) findViewById(R.id.loader_image2);
		viewText = (TextView) findViewById(R.id.loader_text);
		setLoaderImage(R.drawable.logo_company);
		setLoaderText(R.string.text_loading);
	}

	private void runGame() {
		if (MemGame.hasPet(getApplicationContext())) {
			Utils.startPetService(getApplicationContext());
			Intents.launchActivityTask(this, Intents.getGame(context));
		} else {
			Intents.launchActivityTask(this, Intents.getQuiz(context));
		}
	}

	private void startLoadedAnim() {
		Animation fadeInText = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_prompt);
		Animation fadeOutLogo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_out);
		Animation fadeInImage = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_in);
		fadeInText.reset();
		fadeOutLogo.reset();
		fadeInImage.reset();
		startAnimation(viewText, fadeInText);
		startAnimation(viewImage, fadeOutLogo);
		startAnimation(viewImage2, fadeInImage);
	}

	/**
	 * Null views or animations are skipped; clearing first stops any running animation before the
	 * new one starts.
	 */
	private void startAnimation(final View view, final Animation animation) {
		if (view != null && animation != null) {
			updateHandler.post(new Runnable() {
				@Override
				public void run() {
					view.clearAnimation();
					view.startAnimation(animation);
				}
			});

		}
	}

	private void loadMusic() {
		// Each track is loaded only while DUtils.isNull reports its static field empty, so tracks
		// already held are reused. The fifth track has no progress call here; the worker counts it
		// with the call after loadMusic.
		if (DUtils.isNull(UResources.musicGame0)) {
			UResources.musicGame0 = DUtilsSfx.loadMusic(this, audio, "music/music_0.mp3", true);
		}
		updateProgress();
		if (DUtils.isNull(UResources.musicGame1)) {
			UResources.musicGame1 = DUtilsSfx.loadMusic(this, audio, "music/music_1.mp3", true);
		}
		updateProgress();
		if (DUtils.isNull(UResources.musicGame2)) {
			UResources.musicGame2 = DUtilsSfx.loadMusic(this, audio, "music/music_2.mp3", true);
		}
		updateProgress();
		if (DUtils.isNull(UResources.musicGame3)) {
			UResources.musicGame3 = DUtilsSfx.loadMusic(this, audio, "music/music_3.mp3", true);
		}
		updateProgress();
		if (DUtils.isNull(UResources.musicGame4)) {
			UResources.musicGame4 = DUtilsSfx.loadMusic(this, audio, "music/music_4.mp3", true);
		}
	}

	private void loadTextures() {
		// The day or night setting is stored in UResources before the sky box and items load.
		if (MemUni.isSleeping(context)) {
			UResources.dayTime = DayTime.NIGHT;
		} else {
			UResources.dayTime = DayTime.DAY;
		}

		Loader.loadSkyBox(context);
		updateProgress();
		Loader.loadItems(context, this);
	}

	private void setLoaderImage(final int id) {
		// A zero id is ignored, since 0 is never a valid Android resource id.
		if (viewImage != null && id != 0) {
			updateHandler.post(new Runnable() {
				@Override
				public void run() {
					viewImage.setBackgroundResource(id);
				}
			});

		}
	}

	private void setLoaderText(final int id) {
		if (viewText != null && id != 0) {
			updateHandler.post(new Runnable() {
				@Override
				public void run() {
					viewText.setText(id);
				}
			});

		}
	}

	private class ResourcesLoader implements Runnable {

		@Override
		public void run() {
			// An exception skips the remaining steps and is only logged; the dialog is still
			// closed and the touch prompt still shown, since both calls come after the try block.
			try {
				loadMetrics();
				updateProgress();
				UpResources.loadSfxSettings(getApplicationContext());
				updateProgress();
				initAudio();
				updateProgress();
				loadMusic();
				updateProgress();
				Loader.loadSounds(activity, audio);
				updateProgress();
				loadTextures();
				updateProgress();
			} catch (Exception exc) {
				exc.printStackTrace();
			}
			closeProgressDialog();
			endingPrompt();
		}
	}

	private void closeProgressDialog() {
		// Posted because the worker calls it; setting the field to null makes later updateProgress
		// posts skip the dismissed dialog.
		updateHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		});
	}
}
