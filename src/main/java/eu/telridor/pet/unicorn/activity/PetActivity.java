/*
 * Runs the pet screen, a min3d RendererActivity that hosts the 3D scene inside a layout with four
 * attribute bars, touch camera controls, an action bar and several dialogs. onCreate sets up
 * achievements, the rating prompt and the sales dialog, and onCreateSetContentView builds the
 * views and fills the bars from saved attributes. Each onResume starts a new GameThread, plays one
 * of five randomly chosen music tracks, rebuilds the action bar and registers waiters in
 * gameListener. The initScene hook then builds the UniGame, hands it to the thread and distributes
 * it to those waiters. onPause reverses this by stopping the thread, running the cleaner,
 * disposing the game and pausing every track, and the shared handler is the queue other code uses
 * to change views.
 */
package eu.telridor.pet.unicorn.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import eu.telridor.Helper;
import eu.telridor.achievements.AchievementManager;
import eu.telridor.bar.ActionBarData;
import eu.telridor.bar.base.ActionBarBase;
import eu.telridor.bar.base.ActionManager;
import eu.telridor.dutils.sfx.AndroidAudio;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.dutils.sfx.Music;
import eu.telridor.pet.UniApp;
import eu.telridor.pet.game.World;
import eu.telridor.pet.unicorn.Intents;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.achievements.Achievements;
import eu.telridor.pet.unicorn.achievements.Unlocker;
import eu.telridor.pet.unicorn.achievements.model.AchievementsHelper;
import eu.telridor.pet.unicorn.actions.data.ActionsData;
import eu.telridor.pet.unicorn.components.UniActionBarBase;
import eu.telridor.pet.unicorn.dialog.BookPage;
import eu.telridor.pet.unicorn.dialog.DialogHelper;
import eu.telridor.pet.unicorn.dialog.GamesBook;
import eu.telridor.pet.unicorn.dialog.promotions.Promotion;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.help.UniHelp;
import eu.telridor.pet.unicorn.listeners.CameraListener;
import eu.telridor.pet.unicorn.listeners.ParamsListener;
import eu.telridor.pet.unicorn.listeners.SingleTouchZoomListener;
import eu.telridor.pet.unicorn.memory.KeyManager;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.memory.capsules.Attributes;
import eu.telridor.pet.unicorn.notifications.NotificationProvider;
import eu.telridor.pet.unicorn.thread.GameThread;
import eu.telridor.pet.unicorn.utilities.AppRater;
import eu.telridor.pet.unicorn.utilities.UCleaner;
import eu.telridor.pet.unicorn.utilities.UGameListener;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.pet.unicorn.utilities.interfaces.Cleaner;
import eu.telridor.pet.unicorn.utilities.interfaces.GameListener;
import eu.telridor.pet.unicorn.utilities.interfaces.GameWaiter;
import eu.telridor.pet.utils.PetUtils;
import eu.telridor.pet.utils.VibratorController;
import eu.telridor.pet.view.IconVerticalProgressBar;
import eu.telridor.thirdparties.Policy;
import eu.telridor.thirdparties.admob.Admob;
import eu.telridor.thirdparties.analytics.Analytics;
import eu.telridor.unicornpet.R;

import java.util.Random;

import min3d.Shared;
import min3d.core.Renderer;
import min3d.core.RendererActivity;

public class PetActivity extends RendererActivity
{
	public static final String TEXTURE_BROOM = "gfx/backgrounds/screen_broom.png";
	
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper; view
	 * changes from the game thread and the screenshot runnable are posted through it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Filled in initActionBar and emptied in onPause by clean then clear, so each resume registers
	 * fresh objects and none are cleaned twice.
	 */
	private final Cleaner cleaner = new UCleaner();
	/**
	 * Collects waiters that receive the game when loadGame calls distribute; action data and the
	 * zoom listener are added on every resume and the list is cleared at the end of onPause.
	 */
	private final GameListener gameListener = new UGameListener();
	
	private CameraListener listenerCamera;
	
	/**
	 * Null until initScene runs loadGame and null again after cleanUp; updateScene and getUnicorn
	 * check for this.
	 */
	private UniGame game;
	/**
	 * Points at one of the five tracks cached in UResources, chosen by resumeMusic.
	 */
	private Music music;
	
	/**
	 * Exists only while a photo is in progress; ScreenShotRunnable dismisses it and sets it back
	 * to null.
	 */
	private ProgressDialog progressDialog = null;
	private UniHelp dialogHelp = null;
	private View loaderLayout;
	
	private RelativeLayout sceneLayout = null;
	private SingleTouchZoomListener singleTouchZoom;
	
	private GameThread gameThread = null;
	private VibratorController vibrator = null;
	
	private IconVerticalProgressBar barHunger;
	private IconVerticalProgressBar barSparkles;
	private IconVerticalProgressBar barHappiness;
	private IconVerticalProgressBar barHygiene;
	
	private ActionBarData actionsData;
	private ActionBarBase actionsBar;

	/**
	 * When an interstitial closes, the application is asked to prepare the next one; a failed cast
	 * or refresh is only printed.
	 */
	private AdListener adListener = new AdListener() {
		@Override
		public void onAdClosed() {
			super.onAdClosed();
			try {
				UniApp app = (UniApp)PetActivity.this.getApplication();
				app.refreshInterstitialAd(PetActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	protected void onStart() {
		super.onStart();
		Analytics.start(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics.stop(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		vibrator = VibratorController.getInstance(getApplicationContext());
		
		// Init achievements singleton
		AchievementManager.init(this, MemUser.getPathAchievements(), new Achievements(this));

		// The rating prompt is only tried with a network, and any failure is printed so it cannot
		// stop creation.
		try {
			if (AppRater.hasNetwork(this)) {
				AppRater.app_launched(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			DialogHelper.openSalesDialog(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		loadFacebookSession(savedInstanceState);
	}

	/**
	 * Sets up the Facebook session that the social screens and the level-up share use. The pet
	 * screen itself shows no Facebook views.
	 */
	private void loadFacebookSession(Bundle savedInstanceState)
	{
		// savedInstanceState is not used; the session is loaded from the application context
		// alone.
		FBActivity.loadSession(getApplicationContext());
	}
	
	@Override
	protected void onCreateSetContentView()
	{
		setContentView(R.layout.layout_pet);
		loaderLayout = findViewById(R.id.scene_loader_layout);
		
		sceneLayout = (RelativeLayout)findViewById(R.id.game_scene_layout);
		listenerCamera = new CameraListener(this);
		singleTouchZoom = new SingleTouchZoomListener(this);
		
		// The camera listener goes on the layout, and the inherited GL surface view is then placed
		// inside that layout.
		sceneLayout.setOnTouchListener(listenerCamera);
		sceneLayout.addView(super._glSurfaceView);
		
		// set dialog for pet params button
		findViewById(R.id.pet_params_layout).setOnClickListener(new ParamsListener(this));
		
		// Bars must be found first, because initAttributesValues sets their maximum and progress.
		initProgressBars();
		initAttributesValues();
		
		// singleTouchZoom was created above, so the zoom buttons get a real listener here.
		initSingleTouchZoom();
		
		dialogHelp = new UniHelp();
		dialogHelp.createBasicHelpDialog(this);
	}
	
	/**
	 * Runs on every resume, so a new ActionsData and bar are built each time; the cast to
	 * GameWaiter needs ActionsData to implement it, or the ClassCastException escapes onResume.
	 */
	private void initActionBar() {
		actionsData = new ActionsData(this);
		actionsData.createGroups();
		actionsBar = new UniActionBarBase(this, actionsData, R.id.action_bar_layout);
		actionsBar.create();
		
		cleaner.add(actionsData);
		gameListener.add((GameWaiter)actionsData);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The saved language is applied before anything later in the resume builds text.
		Helper.changeLang(this, MemGame.loadLanguage(getApplicationContext()));

		resumeMusic();
		
		// A new thread on each resume; onPause stops it and sets the field to null, and loadGame
		// hands the game to this instance.
		gameThread = new GameThread(this);
		gameThread.start();
		
		NotificationProvider.updateNotification(getApplicationContext());
		
		clearScreen();
		
		Promotion.validatePromotion(this);
		Unlocker.validatePromotions(this);
		
		initActionBar();
		
		// Added after the action data, so both receive the game when loadGame distributes it.
		gameListener.add(singleTouchZoom);

		validateAchievements();
		
		displayAdmobAd();
	}

	/**
	 * Uses the application's shared interstitial if it already exists and attaches adListener so
	 * closing it refreshes the ad; whether it shows is left to Admob with the GAMEPLAY policy.
	 */
	public void displayAdmobAd() {
		try {
			final InterstitialAd ad = getInterstitialAd();
			if (ad != null) {
				ad.setAdListener(adListener);
				Admob.tryToShowInterstitial(this, ad, Policy.GAMEPLAY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the application has no ad yet, after asking it to create one; the new ad
	 * is not returned in the same call, so it can only be shown on a later resume.
	 */
	private InterstitialAd getInterstitialAd() {
		InterstitialAd ad = null;
		try {
			final UniApp app = (UniApp)getApplication();
			ad = app.getInterstitialAd();
			if (ad == null) {
				app.initInterstitialAd(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ad;
	}
	
	/**
	 * nextInt(5) gives 0 to 4, each mapped to one track; for example 3 loads music_3.mp3 on first
	 * use and reuses the cached one after. While the pet sleeps the volume is lowered to 0.2 after
	 * playback starts.
	 */
	private void resumeMusic()
	{
		try
		{
			int nr = new Random().nextInt(5);

			switch (nr) 
			{
			case 0 : 
				initMusic0();
				break;
			case 1 : 
				initMusic1();
				break;
			case 2 : 
				initMusic2();
				break;
			case 3 : 
				initMusic3();
				break;
			case 4 : 
				initMusic4();
				break;
			}
			
			if (MemUni.isSleeping(getApplicationContext()))
			{
				if (music != null)
				{
					music.setVolume(0.2f);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The track is loaded once into a static UResources field, so later resumes and other
	 * activities reuse it; playback takes the global music volume and the music on or off flag.
	 */
	private void initMusic0() 
	{
		if (UResources.musicGame0 == null)
		{
			UResources.musicGame0 = DUtilsSfx.loadMusic(
					new AndroidAudio(PetActivity.this), 
					"music/music_0.mp3", 
					true);
		}
		
		music = UResources.musicGame0;
		DUtilsSfx.playMusic(music, UResources.volumeMusic, UResources.isMusic);
	}
	
	private void initMusic1() 
	{
		if (UResources.musicGame1 == null)
		{
			UResources.musicGame1 = DUtilsSfx.loadMusic(
					new AndroidAudio(PetActivity.this), 
					"music/music_1.mp3", 
					true);
		}
		
		music = UResources.musicGame1;
		DUtilsSfx.playMusic(music, UResources.volumeMusic, UResources.isMusic);
	}
	
	private void initMusic2() 
	{
		if (UResources.musicGame2 == null)
		{
			UResources.musicGame2 = DUtilsSfx.loadMusic(
					new AndroidAudio(PetActivity.this), 
					"music/music_2.mp3", 
					true);
		}
		
		music = UResources.musicGame2;
		DUtilsSfx.playMusic(music, UResources.volumeMusic, UResources.isMusic);
	}
	
	private void initMusic3() 
	{
		if (UResources.musicGame3 == null)
		{
			UResources.musicGame3 = DUtilsSfx.loadMusic(
					new AndroidAudio(PetActivity.this), 
					"music/music_3.mp3", 
					true);
		}
		
		music = UResources.musicGame3;
		DUtilsSfx.playMusic(music, UResources.volumeMusic, UResources.isMusic);
	}
	
	private void initMusic4() 
	{
		if (UResources.musicGame4 == null)
		{
			UResources.musicGame4 = DUtilsSfx.loadMusic(
					new AndroidAudio(PetActivity.this), 
					"music/music_4.mp3", 
					true);
		}
		
		music = UResources.musicGame4;
		DUtilsSfx.playMusic(music, UResources.volumeMusic, UResources.isMusic);
	}

	/**
	 * Returns true once at least PRIZE_DAY_DELAY milliseconds have passed since lastDailyVisit,
	 * and a difference exactly equal to the delay counts as passed.
	 */
	public boolean checkDayVisitPrize(long lastDailyVisit) 
	{
		long currentTime = System.currentTimeMillis();
		// PRIZE_DAY_DELAY is 22 hours. A lastDailyVisit of 0 always passes. A
		// timestamp later than now gives a negative difference and fails.
		return currentTime - lastDailyVisit >= KeyManager.PRIZE_DAY_DELAY;
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		
		// Each teardown step has its own try, so a failure in one still lets the rest run; the
		// thread is stopped before cleanUp disposes the game it was given.
		try
		{
			gameThread.stop();
			gameThread = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			cleaner.clean();
			cleaner.clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			cleanUp();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// The current track and all five cached ones are paused, so no track keeps playing
			// while the screen is away.
			DUtilsSfx.pauseMusic(music);
			DUtilsSfx.pauseMusic(UResources.musicGame0);
			DUtilsSfx.pauseMusic(UResources.musicGame1);
			DUtilsSfx.pauseMusic(UResources.musicGame2);
			DUtilsSfx.pauseMusic(UResources.musicGame3);
			DUtilsSfx.pauseMusic(UResources.musicGame4);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		Utils.collectGarbage();
		// Cleared last so the next onResume registers its waiters into an empty list.
		gameListener.clear();
	}
	
	/**
	 * Disposes the game and sets it to null, so updateScene stops updating it and getUnicorn
	 * returns null until initScene builds a new one.
	 */
	public void cleanUp()
	{
		try
		{
			if (game != null)
			{
				game.cleanUp();
				game = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The application keeps the ad; its listener is let go so it does not hold this activity.
		final InterstitialAd ad = ((UniApp)getApplication()).getInterstitialAd();
		if (ad != null && ad.getAdListener() == adListener)
			ad.setAdListener(null);
		try
		{
			// Releases drawables under the root layout; a failure is printed and the remaining
			// cleanup still runs.
			PetUtils.unbindDrawables(findViewById(R.id.layout_root));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		Utils.collectGarbage();
		// Resets min3d's shared state after the views are released.
		Shared.cleanUp();
	}
	
	@Override
	public void onBackPressed() 
	{
		// The back key opens a dialog instead of finishing the activity directly.
		DialogHelper.openBackButtonDialog(this);
	}
	
	private void initProgressBars()
	{
		barHunger = (IconVerticalProgressBar)findViewById(R.id.bar_hunger);
		barSparkles = (IconVerticalProgressBar)findViewById(R.id.bar_sparkles);
		barHappiness = (IconVerticalProgressBar)findViewById(R.id.bar_happiness);
		barHygiene = (IconVerticalProgressBar)findViewById(R.id.bar_hygiene);
		
		barHunger.setIconImage(R.drawable.icon_progress_fed);
		barSparkles.setIconImage(R.drawable.icon_progress_discipline);
		barHappiness.setIconImage(R.drawable.icon_progress_happiness);
		barHygiene.setIconImage(R.drawable.icon_progress_hygiene);
	}
	
	/**
	 * Reads saved attributes, so the bars show stored values before any game exists; each bar runs
	 * up to Unicorn.ATTRIBUTE_LIMIT.
	 */
	private void initAttributesValues() 
	{
		Attributes attributes = MemUni.getAttributes(getApplicationContext());
		
		barHunger.setMax(Unicorn.ATTRIBUTE_LIMIT);
		barHunger.setProgress(attributes.hunger);
		
		barSparkles.setMax(Unicorn.ATTRIBUTE_LIMIT);
		barSparkles.setProgress(attributes.sparkles);
		
		barHappiness.setMax(Unicorn.ATTRIBUTE_LIMIT);
		barHappiness.setProgress(attributes.happiness);
		
		barHygiene.setMax(Unicorn.ATTRIBUTE_LIMIT);
		barHygiene.setProgress(attributes.hygiene);
	}
	
	private void initSingleTouchZoom()
	{
		// Check if device is to older and not supports multi touch which
		// can be used for zooming
		if (Utils.supportsMultitouch(this))
		{
			findViewById(R.id.single_touch_zoom_layout).
				setVisibility(View.GONE);
		}
		else
		{
			findViewById(R.id.single_touch_zoom_layout).
			setVisibility(View.VISIBLE);
			
			// Both buttons share one listener, which then tells plus from minus by the touched
			// view.
			findViewById(R.id.single_touch_zoom_plus).
			setOnTouchListener(singleTouchZoom);
			
			findViewById(R.id.single_touch_zoom_minus).
					setOnTouchListener(singleTouchZoom);
		}
	}
	
	/**
	 * Measures the distance between the unicorn model and the scene camera; 11.5 gives true and 12
	 * gives false. Any exception, such as a null game before initScene, gives false.
	 */
	public boolean isColiding()
	{
		try
		{
			float distance = game.getUnicorn().getModel().position().
					getDistanceFrom(
							game.getWorld().getScene().camera().position);
			
			if (distance < 12)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	public void clearScreen()
	{
		// Posted so it can be called from any thread; it replaces the game screen image's
		// background.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				findViewById(R.id.gameScreenImage).setBackgroundResource(R.drawable.clear_layout);
			}
		});
	}
	
	/**
	 * setBroomScreen and removeBroomScreen use the same drawable and differ only in animation; the
	 * 500 ms duration overrides the one in the animation resource.
	 */
	public void setBroomScreen()
	{
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.broom_in);
        animation.setDuration(500);
        handler.post(new ScreenRunnable(animation, R.drawable.screen_broom));
	}
	
	public void removeBroomScreen()
	{
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.broom_out);
        animation.setDuration(500);
        handler.post(new ScreenRunnable(animation, R.drawable.screen_broom));
	}
	
	private void showLoader() 
	{
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				loaderLayout.setVisibility(View.VISIBLE);
			}
		});
	}
	
	private void hideLoader() 
	{
		// Hiding waits 250 ms after being posted, so the loader stays up briefly after the game is
		// built.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				loaderLayout.setVisibility(View.GONE);
			}
		}, 250);
	}
	
	/**
	 * Builds the game against the inherited scene, gives its unicorn, world and game to the
	 * thread, then distributes it to the waiters; any exception is only printed.
	 */
	private void loadGame() 
	{
		try
		{
			game = new UniGame(this, scene, handler);
			handler.sendEmptyMessage(666);
			final World world = game.getWorld();
			handler.sendEmptyMessage(666);
			gameThread.setUnicorn(game.getUnicorn());
			gameThread.setWorld(world);
			gameThread.setGame(game);
			handler.sendEmptyMessage(666);

			// When the camera does not follow the unicorn, the camera touch listener is set again
			// on the scene layout.
			if (!game.getFollowUniCamera())
			{
				sceneLayout.setOnTouchListener(listenerCamera);
			}
			
			gameListener.distribute(game);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The loader is shown before the game is built and hidden after it; both changes are posted to
	 * the handler.
	 */
	@Override
	public void initScene() {
		showLoader();
		loadGame();
		hideLoader();
	}
	
	private void validateAchievements() {
		Unlocker.validateGoodStart(this);
		Unlocker.validateGoodKeep(this);
		Unlocker.validateStadium(this);
	}
	
	/**
	 * Skips the frame when no game exists, such as before initScene or after cleanUp; otherwise it
	 * updates, then checks day time and poops.
	 */
	@Override
	public void updateScene() {
		if (game != null) {
			game.update();
			game.validateDayTime();
			game.validatePoops();
		}
	}
	
	/**
	 * The maximum of 20 matches the 20 steps of ScreenShotRunnable; the runnable starts on a new
	 * thread and then reschedules itself through the handler.
	 */
	public void makePhoto()
	{
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(20);
		progressDialog.setProgress(0);
		progressDialog.show();
		
		new Thread(new ScreenShotRunnable()).start();
	}
	
	public void createAchievementsDialog()
	{
		// The dialog is full screen with a transparent window; its content is set before its views
		// are looked up.
		final Dialog dialog = new Dialog(this, 
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		dialog.getWindow().setGravity(Gravity.CENTER);
		
		dialog.setContentView(R.layout.dialog_achievements);
		dialog.show();
		
		final Button closeButton = (Button)dialog.findViewById(
				R.id.achievements_close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		final GridView grid = (GridView)dialog.findViewById(
				R.id.achievements_grid);
		
		try
		{
			// A failure here is printed and leaves the grid empty while the dialog stays open.
			AchievementsHelper.createAchievementsGridView(this, grid);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds four pages, each with an image, an intent, a fixed title and a localized description;
	 * the GamesBook is constructed with them and not kept.
	 */
	public void openGamesBook() {
		try
		{
			BookPage page1 = new BookPage(
					R.drawable.unicorn_ride, 
					Intents.getUnicornRide(getApplicationContext()), 
					"Unicorn Ride",
					getString(R.string.mini_game_short_description_rider));
			BookPage page2 = new BookPage(
					R.drawable.unicorn_defender, 
					Intents.getUnicornDefender(getApplicationContext()), 
					"Unicorn Defender", 
					getString(R.string.mini_game_short_description_defener));
			BookPage page3 = new BookPage(
					R.drawable.icon_flappy_game,
					Intents.getFlappyUnicorn(getApplicationContext()), 
					"Flappy Unicorn", 
					getString(R.string.description_flappy_game));
			BookPage page4 = new BookPage(
					R.drawable.pet_eggs, 
					Intents.getPetTreasure(getApplicationContext()), 
					"Unicorn Treasure",
					getString(R.string.mini_game_short_description_treasure));
			BookPage[] pages = {
					page1, page2, page3, page4
			};
			
			new GamesBook(this, pages);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing until the action bar and its manager exist; only then is the unicorn's last
	 * action time updated as well.
	 */
	public void updateActionManager(final ActionManager.ActionState state) {
		if (actionsBar != null && actionsBar.getActionManager() != null) {
			actionsBar.getActionManager().update(state);
			Unicorn.updateLastActionTime();
		}
	}
	
	/**
	 * Runs 21 times, first on its own thread and then every 400 ms through the handler, about 8
	 * seconds in all. It raises Renderer.TAKE_SCREENSHOT on step 0, plays the camera sound on step
	 * 5, and finishes on step 20.
	 */
	class ScreenShotRunnable implements Runnable
	{
		private int progress = 0;
		
		@Override
		public void run() 
		{
			try
			{
				// Create screen shot at start
				if(progress==0)
				{
					Renderer.TAKE_SCREENSHOT = true;
				}
				
				// Play sound of camera
				if(progress==5)
				{
					DUtilsSfx.playSound(UResources.soundCamera, 
							UResources.volumeSound, UResources.isSound);
				}
				
				// Post-increment compares the old value: runs with progress 0 to 19 re-post, the
				// run that sees 20 ends, and a finishing activity also ends the loop early.
				if (progress++ < 20 && 
						!PetActivity.this.isFinishing()) 
				{
					if (progressDialog != null)
					{
						progressDialog.incrementProgressBy(1);
					}
					
					handler.postDelayed(this, 400);
				}
				else
				{
					if (progressDialog != null)
					{
						progressDialog.dismiss();
						progressDialog = null;
					}
					
					handler.post(new Runnable()
					{
						@Override
						public void run() 
						{
							try
							{
								// Asks the media scanner to scan the pictures folder, so the new
								// picture shows in the gallery. A failure here is logged and the
								// success toast is still shown.
								MediaScannerConnection.scanFile(PetActivity.this,
										new String[] { Environment.
												getExternalStorageDirectory() + "/UnicornPet/pics" },
										null, null);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							
							
							// The toast is skipped when the activity is finishing.
							if (!isFinishing())
							{
								Toast.makeText(
										PetActivity.this, 
										getString(R.string.screenshot_success), 
										Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Like ScreenRunnable, but sets a bitmap as the image content instead of a background
	 * resource; it touches views, so it must run on the handler's thread.
	 */
	class ScreenBitmapRunnable implements Runnable
	{
		private final Animation animation;
		private final Bitmap bitmap;

		public ScreenBitmapRunnable(Animation animation, Bitmap bitmap) 
		{
			this.animation = animation;
			this.bitmap = bitmap;
		}

		@Override
		public void run() 
		{
			ImageView iv = ((ImageView)findViewById(R.id.gameScreenImage));
	        iv.setImageBitmap(bitmap);
	        iv.startAnimation(animation);
		}
	}
	
	/**
	 * Sets the game screen image's background, then starts the given animation on it; it is posted
	 * through the handler.
	 */
	class ScreenRunnable implements Runnable
	{
		private Animation animation;
		private int resourceId;

		public ScreenRunnable(Animation animation, int resourceId) 
		{
			this.animation = animation;
			this.resourceId = resourceId;
		}

		@Override
		public void run() 
		{
			ImageView iv = ((ImageView)findViewById(R.id.gameScreenImage));
	        iv.setBackgroundResource(resourceId);
	        iv.startAnimation(animation);
		}
	}

	/**
	 * The menu is accepted with no items, and onOptionsItemSelected handles none.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		return false;
	}
	
	public Unicorn getUnicorn()
	{
		if (game == null)
		{
			return null;
		}
		
		return game.getUnicorn();
	}
	
	public UniGame getGame()
	{
		return game;
	}
	
	public VibratorController getVibrator()
	{
		return this.vibrator;
	}
	
	public Handler getHandler()
	{
		return handler;
	}
	
	public Music getMusic()
	{
		return this.music;
	}
	
	/**
	 * Clamps to the range 0.2 to 1, so 0.05 becomes 0.2 and 1.3 becomes 1; nothing happens when no
	 * track is set.
	 */
	public void setMusicVolume(float volume)
	{
		if (music != null)
		{
			if (volume < 0.2f)
				volume = 0.2f;
			else if (volume > 1)
				volume = 1;
			
			music.setVolume(volume);
		}
	}
	
	/**
	 * The argument is an offset added to the global music volume, not to the current one; with a
	 * global 0.5 and -0.4 the result 0.1 is clamped to 0.2. The global value itself is not
	 * changed.
	 */
	public void changeMusicVolume(float volumeMusic)
	{
		if (music != null)
		{
			volumeMusic += UResources.volumeMusic;
			
			
			if (volumeMusic < 0.2f)
				volumeMusic = 0.2f;
			else if (volumeMusic > 1)
				volumeMusic = 1;
			
			music.setVolume(volumeMusic);
		}
	}
	
	public IconVerticalProgressBar getHungerBar()
	{
		return barHunger;
	}
	
	public IconVerticalProgressBar getSparklesBar()
	{
		return barSparkles;
	}
	
	public IconVerticalProgressBar getHappinessBar()
	{
		return barHappiness;
	}
	
	public IconVerticalProgressBar getHygieneBar()
	{
		return barHygiene;
	}

	/**
	 * The set methods call setProgress on the caller's thread, while the update methods below pass
	 * the handler to updateProgress; all of them skip a bar that was not found.
	 */
	public void setHungerBar(int value) 
	{
		if (barHunger != null)
			barHunger.setProgress(value);
	}

	public void setSparklesBar(int value) 
	{
		if (barSparkles != null)
			barSparkles.setProgress(value);
	}

	public void setHappinessBar(int value) 
	{
		if (barHappiness != null)
			barHappiness.setProgress(value);
	}

	public void setHygieneBar(int value) 
	{
		if (barHygiene != null)
			barHygiene.setProgress(value);
	}
	
	public void updateHungerBar(int value) 
	{
		if (barHunger != null)
			barHunger.updateProgress(handler, value);
	}

	public void updateSparklesBar(int value) 
	{
		if (barSparkles != null)
			barSparkles.updateProgress(handler, value);
	}

	public void updateHappinessBar(int value) 
	{
		if (barHappiness != null)
			barHappiness.updateProgress(handler, value);
	}

	public void updateHygieneBar(int value) 
	{
		if (barHygiene != null)
			barHygiene.updateProgress(handler, value);
	}
	
	/**
	 * Posts the change through the handler so it can be called from the game thread; an exception
	 * inside is printed.
	 */
	public void setBarValue(final IconVerticalProgressBar bar, final int value)
	{
		handler.post(new Runnable() 
		{
			@Override
			public void run() 
			{
				try
				{
					bar.setProgress(value);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Null until the first onResume builds the bar.
	 */
	public ActionBarBase getActionsBar() {
		return actionsBar;
	}
}
