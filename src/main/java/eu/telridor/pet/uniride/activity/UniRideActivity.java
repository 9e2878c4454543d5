/*
 * Runs an endless unicorn-ride minigame inside a min3d renderer activity, with the game HUD and
 * controls laid over the GL surface. onCreateSetContentView builds the HUD. initScene then creates
 * the Game, and updateScene advances it every frame. When the game reaches its crashed state, a
 * dialog is posted on the handler. Pause, crash and game-over dialogs lead to the save-score
 * dialog, which pays wallet coins and pet points and then ends the activity. The game, the crushed
 * flag and the four dialog fields are shared by the renderer callbacks, button listeners and
 * posted runnables.
 */
package eu.telridor.pet.uniride.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.telridor.achievements.AchievementManager;
import eu.telridor.dutils.sfx.AndroidAudio;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.dutils.sfx.Music;
import eu.telridor.dutils.tools.Formats;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.achievements.Achievements;
import eu.telridor.pet.unicorn.achievements.Unlocker;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.notifications.NotificationProvider;
import eu.telridor.pet.unicorn.utilities.GAEvents;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.uniride.URConfig;
import eu.telridor.pet.uniride.URResources;
import eu.telridor.pet.uniride.game.Game;
import eu.telridor.pet.uniride.game.Unicorn;
import eu.telridor.pet.uniride.highscore.HighScore;
import eu.telridor.pet.uniride.highscore.HighScoreManager;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

import min3d.Shared;
import min3d.core.RendererActivity;

public class UniRideActivity extends RendererActivity implements View.OnTouchListener {

    /**
     * Converts collected game coins into wallet coins, rounded to the nearest integer: 20 coins
     * give Math.round(85.0) = 85, and 13 coins give Math.round(55.25) = 55.
     */
    private static final float COINS_REWARD_FACTOR = 4.25f;
    /**
     * Scales the game score into pet points for PetTrainer: 20000 points give 190 pet points.
     */
    private static final float PET_POINTS_REWARD_FACTOR = 0.0095f;
    /**
     * Upper bound on pet points from one ride. The cap applies from about 78948 game points, since
     * 750 / 0.0095 is about 78947.4.
     */
    private static final float PET_POINTS_REWARD_LIMIT = 750f;
    /**
     * Pet points are granted only when strictly above this value, so a score of 526 (about 4.997)
     * earns nothing and 527 (about 5.007) does.
     */
    private static final float PET_POINTS_REWARD_MIN = 5f;
    
    /**
     * Stays null until initScene runs. Most listeners dereference it without a check, so they rely
     * on the scene having been initialised first.
     */
    private Game game = null;
    private final Handler handler = new Handler();
    /**
     * Lets anonymous listeners and runnables refer to the outer activity as a Context without
     * writing UniRideActivity.this.
     */
    private UniRideActivity activity = this;
    /**
     * Set once the crash or game-over dialog has been opened for the current crash. This stops
     * later frames, which still see the crashed state, from opening it again. The continue and
     * retry handlers clear it.
     */
    private boolean crushed = false;
    private RelativeLayout sceneLayout = null;
    private ViewGroup ghostModeBarLayout = null;
    private LinearLayout statsLayout = null;
    private Button turnLeftButton = null;
    private Button turnRightButton = null;
    private Button jumpButton = null;
    private Button startButton = null;
    private Button ghostButton = null;
    private ProgressBar ghostModeBar = null;
    /**
     * Each dialog field holds at most one live dialog. Its open method dismisses any previous one
     * first, and its close method dismisses it and nulls the field.
     */
    private Dialog dialogGameCrush = null;
    private Dialog dialogGamePause = null;
    private Dialog dialogGameOver = null;
    private Dialog dialogSaveScore = null;
    private ImageView statLife1 = null;
    private ImageView statLife2 = null;
    private ImageView statLife3 = null;
    private ImageView points100view = null;
    private ImageView points200view = null;
    private ImageView points300view = null;
    private ImageView points500view = null;
    private TextView statScore = null;
    private TextView statDistance = null;
    private TextView startMessage = null;
    private Animation pointsFadeIn = null;
    private Animation pointsFadeOut = null;
    private Game.Stage stage = null;
    private View startView = null;
    private Music music;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AchievementManager.init(this, MemUser.getPathAchievements(), new Achievements(this));
        // Music is loaded once here and paused, resumed or stopped by the lifecycle and dialog
        // methods below.
        music = DUtilsSfx.loadMusic(this, new AndroidAudio(this), "music/music_0.mp3", true);
    }

    @Override
    protected void onCreateSetContentView() {
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ur_layout_uniride);
        sceneLayout = (RelativeLayout) findViewById(R.id.uniSceneLayout);
        sceneLayout.setOnTouchListener(this);
        // Puts the renderer's GL surface into the scene layout that also receives the touch
        // listener above.
        sceneLayout.addView(_glSurfaceView);
        initHUD();
        // Both animations are shared by every points popup, which is why PlayPointsRunnable resets
        // them before each use.
        pointsFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ur_points_fade_in);
        pointsFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ur_points_fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running ride is paused here. On return from the background, the player then finds
        // the pause dialog instead of a ride that kept going.
        if (game != null && game.getState() == Game.State.PLAY) {
            game.setState(Game.State.PAUSED);
            openDialogGamePause();
        }
        // Music is paused on every pause, whether or not a ride was running.
        DUtilsSfx.pauseMusic(music);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always pauses and offers the pause dialog. Pausing before
        // the start screen is dismissed is undone by the resume button, which restores the waiting
        // state.
        try {
            if (game != null) {
                game.setState(Game.State.PAUSED);
            }
            openDialogGamePause();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Music is stopped after the base class has torn the renderer down.
        DUtilsSfx.stopMusic(music);
    }

    private void initButtons() {
        turnLeftButton = (Button) findViewById(R.id.uniRideTurnLeftButton);
        turnLeftButton.setVisibility(View.INVISIBLE);
        // Uses a touch listener rather than a click so that pressing starts the turn and releasing
        // turns back. Holding the button keeps the unicorn turning. Returning true consumes the
        // press, so the same listener receives the later ACTION_UP.
        turnLeftButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both checks use the raw action, so other actions such as MOVE or CANCEL fall
                // through without changing the turn.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    game.getUnicorn().setState(Unicorn.State.TURNING_LEFT);
                    game.performTurnLeft();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    game.getUnicorn().setState(Unicorn.State.TURNING_BACK_FROM_LEFT);
                    game.performTurnBackFromLeft();
                }
                return true;
            }
        });
        turnRightButton = (Button) findViewById(R.id.uniRideTurnRightButton);
        turnRightButton.setVisibility(View.INVISIBLE);
        turnRightButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    game.getUnicorn().setState(Unicorn.State.TURNING_RIGHT);
                    game.performTurnRight();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    game.getUnicorn().setState(Unicorn.State.TURNING_BACK_FROM_RIGHT);
                    game.performTurnBackFromRight();
                }
                return true;
            }
        });
        jumpButton = (Button) findViewById(R.id.uniRideJumpButton);
        // All four control buttons start hidden and are revealed by the start button listener.
        jumpButton.setVisibility(View.INVISIBLE);
        jumpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                game.performJumpAction();
            }
        });
        ghostButton = (Button) findViewById(R.id.uniRideGhostModeButton);
        ghostButton.setVisibility(View.INVISIBLE);
        // Ghost mode is started here. The bar is then drained once per tick by
        // manageGhostModeProgressBar, which switches the mode off when the bar empties.
        ghostButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                game.getUnicorn().setGhostMode(true);
                ghostButton.setVisibility(View.INVISIBLE);
                // Records when ghost mode began, in wall-clock milliseconds, on the unicorn.
                game.getUnicorn().setGhostModeInitTime(System.currentTimeMillis());
                ghostModeBarLayout.setVisibility(View.VISIBLE);
            }
        });
        startButton = (Button) findViewById(R.id.uniRideStartButton);
        startMessage = (TextView) findViewById(R.id.uniRideStartMessage);
        startView = findViewById(R.id.uniRideStartLayout);
    }

    public void initStats() {
        statsLayout = (LinearLayout) findViewById(R.id.uniStatsLayout);
        // Stats stay hidden until the ride starts and are hidden again on retry.
        statsLayout.setVisibility(View.GONE);
        statLife1 = (ImageView) findViewById(R.id.uniRideStatLife1);
        statLife2 = (ImageView) findViewById(R.id.uniRideStatLife2);
        statLife3 = (ImageView) findViewById(R.id.uniRideStatLife3);
        points100view = (ImageView) findViewById(R.id.uniRide100Points);
        points200view = (ImageView) findViewById(R.id.uniRide200Points);
        points300view = (ImageView) findViewById(R.id.uniRide300Points);
        points500view = (ImageView) findViewById(R.id.uniRide500Points);
        // The four score popups are invisible until PlayPointsRunnable shows one of them.
        points100view.setVisibility(View.GONE);
        points200view.setVisibility(View.GONE);
        points300view.setVisibility(View.GONE);
        points500view.setVisibility(View.GONE);
        ghostModeBar = (ProgressBar) findViewById(R.id.progress_bar_ghost_mode);
        ghostModeBarLayout = (ViewGroup) findViewById(R.id.uniRideGhostModeBarLayout);
        ghostModeBarLayout.setVisibility(View.GONE);
        // The score view is stored through its setter rather than assigned directly like the other
        // fields.
        setStatScore((TextView) findViewById(R.id.uniRideStatPoints));
        statDistance = (TextView) findViewById(R.id.uniRideStatDistance);
    }

    public void initHUD() {
        initButtons();
        initStats();
    }

    public void setButtonsEnabled(boolean enabled) {
        // Only the clickable flag is toggled. The turn buttons react through their touch
        // listeners, and the jump and ghost buttons through click listeners.
        turnLeftButton.setClickable(enabled);
        turnRightButton.setClickable(enabled);
        jumpButton.setClickable(enabled);
        ghostButton.setClickable(enabled);
    }

    public void playPoints(int points) {
        // Posting runs the popup on the thread that built the activity, which owns the handler,
        // whichever thread calls this.
        handler.post(new PlayPointsRunnable(points));
    }

    /**
     * A three-step popup driven by repeated posts. Run 0 shows the view, fades it in, plays the
     * collect sound and reposts after 400 ms. Run 1 fades it out, hides it and reposts. Run 2 only
     * advances the counter, so the chain ends.
     */
    public class PlayPointsRunnable implements Runnable {

        private int points = 0;
        private ImageView pointsView = null;
        private int counter = 0;

        public PlayPointsRunnable(int pointsValue) {
            points = pointsValue;
            // Maps the score value to its popup view. Any value other than 100, 200, 300 or 500
            // falls back to the 100 view, but run never displays such values.
            switch (points) {
                case 100:
                    pointsView = points100view;
                    break;
                case 200:
                    pointsView = points200view;
                    break;
                case 300:
                    pointsView = points300view;
                    break;
                case 500:
                    pointsView = points500view;
                    break;
                default:
                    pointsView = points100view;
                    break;
            }
        }

        @Override
        public void run() {
            // For any other value, run only bumps the counter once and posts nothing further.
            if (points == 100 || points == 200 || points == 300 || points == 500) {
                pointsFadeIn.reset();
                pointsFadeOut.reset();
                if (counter == 0 || counter == 1) {
                    pointsView.setVisibility(View.VISIBLE);
                    if (counter == 0) {
                        pointsView.startAnimation(pointsFadeIn);
                        DUtilsSfx.playSound(URResources.soundCollectItem, 18.0f, UResources.isSound);
                    } else if (counter == 1) {
                        pointsView.startAnimation(pointsFadeOut);
                        pointsView.setVisibility(View.GONE);
                    }
                    handler.postDelayed(this, 400);
                }
            }
            // Advances on every run, so the next posted run takes the next step of the sequence.
            counter++;
        }
    }

    // Once per second: drains the bar while ghost mode is on, refills it otherwise.
    private void manageGhostModeProgressBar() {
        // The runnable is posted once and reschedules itself every 1000 ms while the unicorn has a
        // mesh. It stops once the mesh is gone. The unicorn is captured when the runnable is
        // created, so a later Game is not followed.
        handler.post(new Runnable() {

            private int counter = 0;
            final Unicorn uni = game.getUnicorn();

            @Override
            public void run() {
                // The first run only arms the counter, so draining and refilling begin one second
                // after the bar starts.
                if (counter > 0) {
                    if (uni.isGhostMode()) {
                        // ProgressBar clamps progress to the range 0 to max. A bar at 300
                        // therefore goes to 0 instead of -700, and the exact zero test below still
                        // fires. With a limit of 5000, ghost mode lasts five ticks.
                        ghostModeBar.setProgress(ghostModeBar.getProgress() - 1000);
                        if (ghostModeBar.getProgress() == 0) {
                            uni.setGhostMode(false);
                            ghostModeBarLayout.setVisibility(View.GONE);
                        }
                    }
                    // Runs in the same tick that switched ghost mode off, so refilling starts
                    // immediately. Example: with a regeneration of 500 and a limit of 5000, an
                    // empty bar is full again after ten ticks. The clamp to max makes the equality
                    // check hit even when the step overshoots.
                    if (!uni.isGhostMode() && ghostModeBar.getProgress() < uni.getGhostModeTimeLimit()) {
                        ghostModeBar.setProgress(ghostModeBar.getProgress() + uni.getGhostModeRegenerationTime());
                        if (ghostModeBar.getProgress() == uni.getGhostModeTimeLimit()) {
                            ghostModeBarLayout.setVisibility(View.VISIBLE);
                            ghostButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (counter == 0) {
                    counter++;
                }
                if (uni.getMesh() != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }
    /**
     * Starts the ride from the start screen. It reveals the controls and stats, starts the game,
     * switches to play and gallop, starts the music and zeroes the distance. It is attached only
     * in initScene, once game exists.
     */
    private View.OnClickListener startButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startView.setVisibility(View.GONE);
            turnLeftButton.setVisibility(View.VISIBLE);
            turnRightButton.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.VISIBLE);
            ghostButton.setVisibility(View.VISIBLE);
            statsLayout.setVisibility(View.VISIBLE);
            game.startGame();
            game.setState(Game.State.PLAY);
            game.getUnicorn().setState(Unicorn.State.GALLOP);
            DUtilsSfx.playMusic(music, 0.3f, UResources.isMusic);
            game.setDistance(0);
        }
    };

    private Game.Stage loadStage() {
        Game.Stage stage;
        // A missing key yields 999, which falls to the default. Stored values 1, 2 and 3 select
        // their stages, and any other value, such as 0 or 4, gives FOREST.
        switch (getSharedPreferences(URConfig.STAGE_PATH, Context.MODE_PRIVATE).getInt(URConfig.STAGE_KEY, 999)) {
            case 1:
                stage = Game.Stage.RAINBOW;
                break;

            case 2:
                stage = Game.Stage.WINTERLAND;
                break;

            case 3:
                stage = Game.Stage.GRAVERY;
                break;

            default:
                stage = Game.Stage.FOREST;
                break;
        }
        return stage;
    }

    @Override
    public void initScene() {
        try {
            stage = loadStage();
            game = new Game(this, stage);

            // The bar's maximum equals the unicorn's ghost time limit and starts full. Ghost mode
            // is therefore available from the start, and the refill loop treats progress equal to
            // this value as full.
            ghostModeBar.setMax(game.getUnicorn().getGhostModeTimeLimit());
            ghostModeBar.setProgress(game.getUnicorn().getGhostModeTimeLimit());

            // Wiring is posted to the handler so it runs on the handler's thread. The start button
            // does nothing until game exists.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (startButton != null) {
                        startButton.setOnClickListener(startButtonListener);
                    }
                    if (startMessage != null) {
                        startMessage.setText(R.string.text_press_start);
                    }
                }
            });

            // Started once per scene, with a unicorn that already exists.
            manageGhostModeProgressBar();

        } catch (Exception exc) {
            exc.printStackTrace();
            finish();
        }
    }

    @Override
    public void updateScene() {
        try {
            if (game.getUnicorn().getMesh() != null) {
                game.update();
                if (game.getState() == Game.State.CRUSHED) {
                    if (crushed != true) {
                        // Many frames can post this before the first post runs, so the flag is
                        // rechecked inside. Only the first posted runnable opens a dialog. With
                        // lives above zero, the crash dialog offers continue. With exactly zero
                        // lives, the game-over dialog opens. With a negative count, neither opens.
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (crushed != true && (game.getUnicorn().getNumberOfLives() > 0)) {
                                    openDialogGameCrush();
                                    crushed = true;
                                } else if (crushed != true && game.getUnicorn().getNumberOfLives() == 0) {
                                    openDialogGameOver();
                                    crushed = true;
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            finish();
        }
    }

    private void openDialogGamePause() {
        // Replaces any pause dialog still open, so only one exists.
        if (dialogGamePause != null) {
            closeDialogGamePause();
        }
        DUtilsSfx.pauseMusic(music);
        dialogGamePause = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogGamePause.getWindow().setGravity(Gravity.CENTER);
        dialogGamePause.getWindow().setBackgroundDrawableResource(R.color.game_dialog_half_transparency);
        dialogGamePause.setContentView(R.layout.ur_dialog_game_pause);
        // Not cancelable, so back cannot dismiss it; the player must pick finish or resume.
        dialogGamePause.setCancelable(false);
        Button button = (Button) dialogGamePause.findViewById(R.id.dm_dialog_paused_finish_game_button);
        // Finishing from pause goes through the save-score dialog, which pays rewards and ends the
        // activity.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.0f, UResources.isSound);
                closeDialogGamePause();
                openDialogSaveScore();
            }
        });
        button = (Button) dialogGamePause.findViewById(R.id.dm_dialog_paused_resume_game_button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.0f, UResources.isSound);
                // Music resumes at the same volume the start button uses.
                DUtilsSfx.resumeMusic(music, 0.3f);
                closeDialogGamePause();
                if (game != null) {
                    // Before start the ride keeps waiting for the start button.
                    game.setState(startView.getVisibility() == View.VISIBLE ? Game.State.INIT : Game.State.PLAY);
                }

            }
        });
        // Shown through the handler, and skipped if the activity is already finishing, so no
        // dialog is shown for a closing window.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    dialogGamePause.show();
                }
            }
        });
    }

    private void openDialogSaveScore() {
        // The save-score dialog is built and the rewards are paid as soon as it opens. Both the
        // save and cancel paths therefore keep the rewards.
        if (dialogSaveScore != null) {
            closeDialogSaveScore();
        }
        dialogSaveScore = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogSaveScore.getWindow().setGravity(Gravity.CENTER);
        dialogSaveScore.getWindow().setBackgroundDrawableResource(R.color.game_dialog_half_transparency);
        dialogSaveScore.setContentView(R.layout.ur_dialog_save_score);
        dialogSaveScore.setCancelable(false);

        // Less Sparkles when the ride ends
        int subtract = 2;
        // Clamped at zero: 5 sparkles become 3, and 1 becomes 0.
        final int sparkle = MemUni.getSparkles(activity);
        final int newSparkle = sparkle - subtract;
        if (newSparkle > 0) {
            MemUni.setSparkles(activity, newSparkle);
        } else {
            MemUni.setSparkles(activity, 0);
        }
        NotificationProvider.updateNotification(this);

        int coins;
        // Without a game, coins, points and distance each fall back to 10. That gives 43 wallet
        // coins and 0.095 pet points, which is below the minimum, so nothing is granted.
        if (game == null) {
            coins = 10;
        } else {
            coins = game.getCoins();
        }

        int points;
        if (game == null) {
            points = 10;
        } else {
            points = game.getPoints();
        }

        int distance;
        if (game == null) {
            distance = 10;
        } else {
            distance = game.getDistance();
        }
        
        // Example: 12 coins give Math.round(51.0) = 51.
        int petCoins = Math.round(coins * COINS_REWARD_FACTOR);
        Wallet wallet = new UWallet(activity);
        wallet.add(Currency.COINS, petCoins);

        float petPoints = points * PET_POINTS_REWARD_FACTOR;
        if (petPoints > PET_POINTS_REWARD_LIMIT) {
            petPoints = PET_POINTS_REWARD_LIMIT;
        }
        if (petPoints > PET_POINTS_REWARD_MIN) {
            // The float is truncated to a long, so 95.9 pet points are applied as 95.
            PetTrainer.update(activity, (long) petPoints);
        }

        TextView tv = (TextView) dialogSaveScore.findViewById(R.id.dm_dialog_save_score_coins);
        tv.setText(String.valueOf(petCoins));
        tv = (TextView) dialogSaveScore.findViewById(R.id.dm_dialog_save_score_points);
        // The float value is shown as computed, even when it is at or below the minimum and
        // nothing was granted.
        tv.setText(String.valueOf(petPoints));
        tv = (TextView) dialogSaveScore.findViewById(R.id.dm_dialog_save_score_distance);
        tv.setText(Formats.formatDistance(distance));

        final int scorePoints = points;
        View view = dialogSaveScore.findViewById(R.id.dm_dialog_save_score);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.0f, UResources.isSound);

                try {
                    final HighScoreManager hsm = new HighScoreManager(activity);
                    hsm.loadScores();
                    EditText editTextPlayerName = (EditText) dialogSaveScore.findViewById(R.id.dm_dialog_save_score_player_name);
                    final String name = editTextPlayerName.getText().toString();
                    // Compares only against the last entry of the loaded list. The score is
                    // stored, with 75 bonus pet points, only if it is strictly greater. With an
                    // empty list, get(-1) throws, the exception is logged and nothing is saved.
                    final int index = hsm.getScoresList().size() - 1;
                    if (scorePoints > hsm.getScoresList().get(index).getScore()) {
                        hsm.addHighScore(new HighScore(name, scorePoints));
                        hsm.saveScores();
                        PetTrainer.update(activity, 75);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                // Whether or not the score was stored, the dialog closes and the ride is torn
                // down.
                closeDialogSaveScore();

                try {
                    if (game != null) {
                        game.setState(Game.State.END);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                } finally {
                    DUtilsSfx.pauseMusic(music);
                }
                // Teardown order: clear the game, request finish, reset the scene, flush GL, then
                // clean up min3d. Any exception here, including one from a null game, is logged
                // and finish is called again.
                try {
                    game.clear();
                    activity.finish();
                    scene.reset();
                    Shared.renderer().gl().glFlush();
                    Shared.cleanUp();
                    System.gc();
                } catch (Exception exc) {
                    exc.printStackTrace();
                    finish();
                }
            }
        });
        view = dialogSaveScore.findViewById(R.id.dm_dialog_save_score_cancel);
        // Cancel performs the same teardown as save but skips the high-score step. The rewards
        // were already paid when the dialog opened.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.0f, UResources.isSound);
                closeDialogSaveScore();
                try {
                    if (game != null) {
                        game.setState(Game.State.END);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                } finally {
                    DUtilsSfx.pauseMusic(music);
                }
                try {
                    game.clear();
                    activity.finish();
                    scene.reset();
                    Shared.renderer().gl().glFlush();
                    Shared.cleanUp();
                    System.gc();
                } catch (Exception exc) {
                    exc.printStackTrace();
                    finish();
                }
            }
        });

        handler.post(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    dialogSaveScore.show();
                }
            }
        });
    }

    private void openDialogGameOver() {
        // Opened only from updateScene when the unicorn has zero lives.
        if (dialogGameOver != null) {
            closeDialogGameOver();
        }
        dialogGameOver = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogGameOver.getWindow().setGravity(Gravity.CENTER);
        dialogGameOver.getWindow().setBackgroundDrawableResource(R.color.game_dialog_half_transparency);
        dialogGameOver.setContentView(R.layout.ur_dialog_game_end);
        dialogGameOver.setCancelable(false);
        // Finish goes to the save-score dialog, which pays rewards and ends the activity.
        View view = dialogGameOver.findViewById(R.id.dm_dialog_end_finish_game_button);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.0f, UResources.isSound);
                closeDialogGameOver();
                openDialogSaveScore();
            }
        });
        view = dialogGameOver.findViewById(R.id.dm_dialog_end_retry_game_button);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.0f, UResources.isSound);
                closeDialogGameOver();
                // Retrying needs sparkles. With none left, a message dialog is shown instead, and
                // its button leads to the save-score dialog.
                if (MemUni.getSparkles(activity) <= 0) {
                    final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.dialog_message);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    TextView textView = (TextView)dialog.findViewById(R.id.dialog_message_text);
                    textView.setText(activity.getText(R.string.message_lack_of_magic_energy));
                    dialog.findViewById(R.id.dialog_message_button).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            openDialogSaveScore();
                        }
                    });
                } else {
                    // Resets for a new ride and returns to the start screen. Clearing the flag
                    // lets the next crash open a dialog. Points are zeroed, stats and turn and
                    // jump controls are hidden, and all three life icons are shown again.
                    crushed = false;
                    game.restartGame();
                    game.setPoints(0);
                    startView.setVisibility(View.VISIBLE);
                    statsLayout.setVisibility(View.GONE);
                    turnLeftButton.setVisibility(View.INVISIBLE);
                    turnRightButton.setVisibility(View.INVISIBLE);
                    jumpButton.setVisibility(View.INVISIBLE);
                    statLife1.setVisibility(View.VISIBLE);
                    statLife2.setVisibility(View.VISIBLE);
                    statLife3.setVisibility(View.VISIBLE);
                }
            }
        });

        handler.post(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    dialogGameOver.show();
                }
            }
        });

        // The score is sent to the achievement unlocker and analytics each time this dialog opens.
        // A failure there is logged and does not block the dialog.
        try {
            final int score = game.getPoints();
            
            Unlocker.validateUniRideScores(this, score);

            GAEvents.sendUniRideScore(this, score);
            
        } catch (Exception exc) {
            exc.printStackTrace();
        }

    }

    private void openDialogGameCrush() {
        if (dialogGameCrush != null) {
            closeDialogGameCrush();
        }
        // The fall and neigh sounds play at once when the crash dialog is built.
        DUtilsSfx.playSound(UResources.soundFall, 1.5f, UResources.isSound);
        DUtilsSfx.playSound(UResources.soundIhaha, 12.0f, UResources.isSound);
        dialogGameCrush = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogGameCrush.getWindow().setGravity(Gravity.CENTER);
        // Uses a different background color resource from the other three dialogs.
        dialogGameCrush.getWindow().setBackgroundDrawableResource(R.color.transparency_clearance);
        dialogGameCrush.setContentView(R.layout.ur_dialog_game_crush);
        dialogGameCrush.setCancelable(false);

        // Less Sparkles When CRUSH
        int subtract = 2;
        // Each crash costs sparkles with the same zero clamp as the save-score dialog.
        final int sparkle = MemUni.getSparkles(activity);
        final int newSparkle = sparkle - subtract;
        if (newSparkle > 0) {
            MemUni.setSparkles(activity, newSparkle);
        } else {
            MemUni.setSparkles(activity, 0);
        }
        NotificationProvider.updateNotification(this);

        Button button = (Button) dialogGameCrush.findViewById(R.id.ur_dialog_crush_continue_game_button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.0f, UResources.isSound);
                closeDialogGameCrush();
                if (game != null) {
                    // Clearing the flag lets the next crash open a dialog again. The unicorn
                    // gallops at speed 1 and the world positions are reset around it before play
                    // resumes with the distance at zero.
                    crushed = false;
                    game.getUnicorn().setState(Unicorn.State.GALLOP);
                    game.getUnicorn().playGallop();
                    game.getUnicorn().setSpeed(1f);
                    game.getWorld().restartPositions(game.getUnicorn());
                    game.setState(Game.State.PLAY);
                    game.setDistance(0);
                    // Hides the life icon that matches the lives left: 2 hides the third icon and
                    // 1 hides the second. This dialog only opens with lives above zero, so the
                    // case for 0 is not reached from here.
                    switch (game.getUnicorn().getNumberOfLives()) {
                        case 2:
                            activity.getStatLife3().setVisibility(View.GONE);
                            break;
                        case 1:
                            activity.getStatLife2().setVisibility(View.GONE);
                            break;
                        case 0:
                            activity.getStatLife1().setVisibility(View.GONE);
                        default:
                            break;
                    }
                }
            }
        });
        // Uses the same button id as the game-over finish button, but in the crash dialog's
        // layout. It leads to the save-score dialog.
        button = (Button) dialogGameCrush.findViewById(R.id.dm_dialog_end_finish_game_button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.0f, UResources.isSound);
                closeDialogGameCrush();
                openDialogSaveScore();
            }
        });
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    dialogGameCrush.show();
                }
            }
        });

    }

    /**
     * Does nothing when no dialog is open. Nulling the field lets the open method build a fresh
     * one next time.
     */
    private void closeDialogGamePause() {
        if (dialogGamePause != null) {
            dialogGamePause.dismiss();
            dialogGamePause = null;
        }
    }

    private void closeDialogGameCrush() {
        if (dialogGameCrush != null) {
            dialogGameCrush.dismiss();
            dialogGameCrush = null;
        }
    }

    private void closeDialogGameOver() {
        if (dialogGameOver != null) {
            dialogGameOver.dismiss();
            dialogGameOver = null;
        }
    }

    private void closeDialogSaveScore() {
        if (dialogSaveScore != null) {
            dialogSaveScore.dismiss();
            dialogSaveScore = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * The handler is bound to the thread that constructed the activity, so work posted through it
     * runs there.
     */
    public Handler getHandler() {
        return handler;
    }

    public Game getGame() {
        return game;
    }

    /**
     * Used by the crash dialog's continue handler to hide a life icon.
     */
    public ImageView getStatLife1() {
        return statLife1;
    }

    public ImageView getStatLife2() {
        return statLife2;
    }

    public ImageView getStatLife3() {
        return statLife3;
    }

    public TextView getStatScore() {
        return statScore;
    }

    public TextView getStatDistance() {
        return statDistance;
    }

    /**
     * The only place statScore is assigned, called from initStats.
     */
    public void setStatScore(TextView statScore) {
        this.statScore = statScore;
    }
}
