/*
 * Runs one dragon game session: onCreate reads the screen size, builds storage, bitmaps, the game
 * view, sounds and the banner, then shows a start dialog. The gameState field moves from
 * NOT_STARTED to STARTED through start(), from STARTED to PAUSED and back through pause() and
 * resume(), and from STARTED or PAUSED to END through stop(). Each state change also drives the
 * music and the game view. The pause and game-over dialogs are posted to the handler, so they open
 * after the current callback. The game view reports progress back through updateScore and
 * updateDistance, and the game-over dialog turns the final score into a saved best score, stored
 * distance, coins and achievements.
 */
package eu.telridor.flappydragon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import eu.telridor.dutils.sfx.AndroidAudio;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.dutils.sfx.Music;
import eu.telridor.dutils.sfx.Sfx;
import eu.telridor.dutils.sfx.Sound;
import eu.telridor.flappydragon.components.BitmapManager;
import eu.telridor.flappydragon.components.FlappyBitmapManager;
import eu.telridor.flappydragon.game.FlappyGameView;
import eu.telridor.flappydragon.memory.DragonFlappyMem;
import eu.telridor.flappydragon.memory.FlappyMem;
import eu.telridor.game.enums.GameState;
import eu.telridor.pet.UpResources;
import eu.telridor.pet.unicorn.achievements.Unlocker;
import eu.telridor.pet.unicorn.activity.UActivity;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.utils.PetUtils;
import eu.telridor.thirdparties.admob.Admob;
import eu.telridor.thirdparties.analytics.Analytics;
import eu.telridor.thirdparties.analytics.events.FlappyEvent;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

public class FlappyActivity extends UActivity {

	/**
	 * Static so other classes can read them. They keep these placeholder values until readMetrics
	 * runs in onCreate. screenDpi holds the density scale factor and screenDensity holds the
	 * dots-per-inch value.
	 */
	public static float screenDpi = 1;
	public static int screenWidth = 100, screenHeight = 100;
	public static int screenDensity = 1;

	private FlappyMem memory;
	private final Handler handler = new Handler();
	private AdView adView;

	private FlappyGameView gameView;
	private BitmapManager bitmapManager;
	private Music music;
	private Sound soundTap;
	private Sound soundScore;
	private Sound soundCrash;

	/**
	 * Public, and read by the back button, the dialog cancel listeners and the pause and stop
	 * guards to decide what each action does.
	 */
	public GameState gameState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flappy_game);
		// Must run before the bitmap manager is built, because that constructor takes the static
		// width and height.
		readMetrics();

		memory = new DragonFlappyMem(getApplicationContext());
		bitmapManager = new FlappyBitmapManager(getApplicationContext(),
				screenWidth, screenHeight);

		gameView = (FlappyGameView) findViewById(R.id.game_view);
		// A transparent surface drawn on top, so the layout under the game view shows through it.
		gameView.setZOrderOnTop(true);
		gameView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		gameView.setBitmapManager(bitmapManager);
		gameView.setParent(this);

		gameState = GameState.NOT_STARTED;

		counterScore = (TextView) findViewById(R.id.score_text_view);
		counterDistance = (TextView) findViewById(R.id.distance_text_view);
		loadSfx();
		openInitialDialog();

		adView = Admob.loadBanner(this);
	}



	@Override
	protected void onPause() {
		super.onPause();
		pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each cleanup step has its own try, so a failure in stop or bitmap cleanup does not skip
		// freeing the sounds and the banner.
		try {
			stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (bitmapManager != null)
				bitmapManager.clean();
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopMusic();
		Sfx.free(music);
		Sfx.free(soundTap);
		Sfx.free(soundScore);
		Sfx.free(soundCrash);
		Admob.destroyBanner(adView);
	}

	/**
	 * While playing, back pauses the game. Before the start or after the end, it closes the
	 * activity. In PAUSED, back is ignored.
	 */
	public void onBackPressed() {
		if (gameView == null)
			super.onBackPressed();
		switch (gameState) {
		case STARTED:
			pause();
			break;
		case NOT_STARTED:
			finish();
			break;
		case END:
			finish();
			break;
		default:
			break;
		}
	}

	private void readMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenDpi = metrics.density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		screenDensity = metrics.densityDpi;
	}

	private void loadSfx() {
		UpResources.loadSfxSettings(getApplicationContext());
		AndroidAudio audio = new AndroidAudio(this);
		music = DUtilsSfx.loadMusic(this, audio,
				"music/flappy_music.mp3", true);
		soundTap = DUtilsSfx.loadSound(this, audio,
				"sounds/flappy/tap.wav");
		soundScore = DUtilsSfx.loadSound(this, audio,
				"sounds/flappy/score.mp3");
		soundCrash = DUtilsSfx.loadSound(this, audio,
				"sounds/flappy/crash.mp3");
	}

	public void openInitialDialog() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.flappy_dialog_initial);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		dialog.findViewById(R.id.button_start).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						start();
					}
				});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				if (gameState == GameState.NOT_STARTED
						|| gameState == GameState.END) {
					finish();
				}
			}
		});

		dialog.show();
	}

	public void openPauseDialog() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.flappy_dialog_pause);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		// Not cancelable, so the player must choose resume or end.
		dialog.setCancelable(false);

		dialog.findViewById(R.id.button_resume).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						resume();
					}
				});

		dialog.findViewById(R.id.button_end).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Ends the game from PAUSED, which queues the game-over dialog.
						stop();
					}
				});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				if (gameState == GameState.NOT_STARTED)
					resume();
			}
		});

		dialog.show();
	}

	public void openGameOverDialog() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.flappy_dialog_end);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		final ViewGroup adViewContainer = (ViewGroup) dialog
				.findViewById(R.id.adViewLayout);
		// The banner from onCreate is moved into each new game-over dialog. The container is
		// emptied again when a button is clicked, so the banner has no parent when the next dialog
		// adds it.
		adViewContainer.removeAllViews();
		try {
			if (adView != null) {
				adViewContainer.removeView(adView);
				adViewContainer.addView(adView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		dialog.findViewById(R.id.button_again).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Restarting reuses start(), which rewinds the music and starts a fresh
						// game in the same activity.
						restart();
						adViewContainer.removeAllViews();
					}
				});

		dialog.findViewById(R.id.button_end).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						finish();
						adViewContainer.removeAllViews();
					}
				});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				if (gameState == GameState.NOT_STARTED
						|| gameState == GameState.END)
					finish();
			}
		});

		final TextView textScore = (TextView) dialog
				.findViewById(R.id.score_counter);
		final TextView textBest = (TextView) dialog
				.findViewById(R.id.best_score_counter);
		final TextView textDistance = (TextView) dialog
				.findViewById(R.id.distance_counter);
		final TextView textCoins = (TextView) dialog
				.findViewById(R.id.coins_counter);

		float distance = gameView.getDistance();
		int score = gameView.getScore();
		// Coins are five per point, so a score of 7 pays 35 coins.
		int coins = score * 5;

		int best = memory.getBestScore();
		// The best score is only rewritten when it is beaten. On a tie, the stored value stays.
		if (score > best) {
			memory.saveBestScore(score);
			best = score;
		}

		memory.addDistance(distance);
		memory.addPlayedGame();

		// .... Analytics
		try {
			// Errors as well as exceptions are caught, so a failing analytics or wallet call does
			// not stop the dialog from showing.
			Analytics.registerEvent(this, new FlappyEvent(score));
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		textScore.setText(PetUtils.formatNumber(score));
		textBest.setText(PetUtils.formatNumber(best));
		textDistance.setText(PetUtils.formatDistance(distance));
		textCoins.setText(PetUtils.formatNumber(coins));

		try {
			Wallet wallet = new UWallet(getApplicationContext());
			wallet.add(Currency.COINS, coins);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}

		dialog.show();

		// Runs after the best score, distance and game count are saved, so the achievement checks
		// see this game's totals.
		Unlocker.validateFlappyAchievements(this, memory);
	}

	public void startMusic() {
		// The music plays 0.1 below the user's music volume, or 0.2 below when resumed, and only
		// if music is enabled in the settings.
		DUtilsSfx.playMusic(music, UpResources.volumeMusic - 0.1f, UpResources.isMusic);
	}

	public void resumeMusic() {
		DUtilsSfx.resumeMusic(music, UpResources.volumeMusic - 0.2f, UpResources.isMusic);
	}

	public void pauseMusic() {
		DUtilsSfx.pauseMusic(music);
	}

	public void stopMusic() {
		// Pausing and then rewinding means the next start plays from the beginning.
		DUtilsSfx.pauseMusic(music);
		DUtilsSfx.rewindMusic(music);
	}

	public void rewindMusic() {
		DUtilsSfx.rewindMusic(music);
	}

	public void playSoundTap() {
		// Each sound plays above the user's sound volume by its own offset (tap +0.2, crash +0.25,
		// score +0.1) and only when sound is enabled.
		DUtilsSfx.playSound(soundTap, UpResources.volumeSound + 0.2f, 1.5f, UpResources.isSound);
	}

	public void playSoundCrash() {
		DUtilsSfx.playSound(soundCrash, UpResources.volumeSound + 0.25f, 1f,
				UpResources.isSound);
	}

	public void playSoundScore() {
		DUtilsSfx.playSound(soundScore, UpResources.volumeSound + 0.1f, 1f,
				UpResources.isSound);
	}

	public void start() {
		// The state is set first, so back presses and cancel listeners during startup already see
		// a running game.
		gameState = GameState.STARTED;
		rewindMusic();
		startMusic();
		gameView.FlappyGameView_OnResume();
		gameView.startGame();
	}

	public void restart() {
		start();
	}

	public void pause() {
		// Only a running game can be paused, so repeated onPause calls do not stack pause dialogs.
		if (gameState == GameState.STARTED) {
			gameState = GameState.PAUSED;
			pauseMusic();
			// Posted so the dialog opens after the current callback returns. The state is already
			// PAUSED by then. An activity destroyed by then shows no dialog.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!isDestroyed())
						openPauseDialog();
				}
			});
			gameView.FlappyGameView_OnPause();
			gameView.pauseGame();
		}
	}

	public void resume() {
		// Sets STARTED whatever the current state, then resumes the view before the music.
		gameState = GameState.STARTED;
		gameView.FlappyGameView_OnResume();
		gameView.resumeGame();
		resumeMusic();
	}

	public void stop() {
		// A game that never started or has already ended is ignored, so onDestroy after a finished
		// game does nothing here.
		if (gameState == GameState.STARTED || gameState == GameState.PAUSED) {
			gameState = GameState.END;
			stopMusic();
			// A game stopped by onDestroy ends with no game-over dialog and saves nothing.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!isDestroyed())
						openGameOverDialog();
				}
			});
			gameView.FlappyGameView_OnPause();
			gameView.stopGame();
		}
	}

	private TextView counterScore;
	private TextView counterDistance;

	/**
	 * May be called from outside the UI thread. The text update is posted with runOnUiThread,
	 * because views may only be changed on the UI thread.
	 */
	public void updateScore(final int score) {
		try {
			if (counterScore == null) {
				counterScore = (TextView) findViewById(R.id.score_text_view);
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						counterScore.setText(PetUtils.formatNumber(score));
					} catch (Exception e) {
						e.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as updateScore. The formatted distance gets a " m" suffix, so a distance shown
	 * as "12" reads "12 m".
	 */
	public void updateDistance(final float distance) {
		try {
			if (counterDistance == null) {
				counterDistance = (TextView) findViewById(R.id.distance_text_view);
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						counterDistance.setText(PetUtils
								.formatDistance(distance) + " m");
					} catch (Exception e) {
						e.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
}
