/*
 * Builds the defender screen from parts a subclass supplies and runs it through the Android
 * lifecycle. onCreate sets the sprite scale from the screen width, loads the sprites, then builds
 * the upgrades and the bullet and enemy generators, finds the views, wires the pause, shield and
 * flame buttons and opens the first dialog. updateCounters copies the game's values into the text
 * counters and bars. Leaving the screen or pressing back pauses a running game behind the pause
 * dialog, and destruction frees every sound and sprite.
 */
package eu.telridor.defender;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.components.BulletGenerator;
import eu.telridor.defender.components.EnemyGenerator;
import eu.telridor.defender.components.UpgradeProvider;
import eu.telridor.defender.game.DefenderGame;
import eu.telridor.defender.memory.DefenderMemory;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.dutils.sfx.Sound;
import eu.telridor.dutils.tools.Bitmaps;
import eu.telridor.dutils.tools.Formats;

/**
 * Screen of the defender game. Subclasses supply the layout and its ids, the components, the
 * dialogs and the sound settings; this class builds the game from them, keeps the counters up to
 * date and pauses the game when the screen is left.
 */
public abstract class DefenderActivity extends Activity {

    private static final String TAG = "DefenderActivity";
    /** Width of the field in sprite pixels. */
    private static final float FIELD_WIDTH = 320f;

    /**
     * These are set in onCreate and are protected so subclasses can reach them; all of them except
     * the counters are set before getDefenderGame runs.
     */
    protected Defender view;
    protected BitmapManager bitmapManager;
    protected BulletGenerator bulletGenerator;
    protected EnemyGenerator enemyGenerator;
    protected UpgradeProvider upgradeProvider;
    protected AudioManager audioManager;
    protected DefenderMemory memory;

    /**
     * Stays null when the bitmap load in onCreate fails, which is why onPause, onBackPressed and
     * onDestroy test it.
     */
    private DefenderGame game;
    private TextView counterScore;
    private TextView counterRound;
    private TextView counterCoins;
    private TextView counterHealth;
    private TextView counterEnergy;
    private ProgressBar barWave;
    private ProgressBar barHealth;
    private ProgressBar barEnergy;

    /**
     * Runs first in onCreate, before the layout is set and before any other abstract method is
     * called.
     */
    protected abstract void preInitialization();

    /**
     * Called after the view, memory, audio, bitmaps, upgrades and both generators are set, so it
     * can build the game from them.
     */
    protected abstract DefenderGame getDefenderGame();

    protected abstract int getLayoutId();

    protected abstract DefenderMemory getDefenderMemory();

    /**
     * This and the other get...Id and getCounter methods return view ids that must exist in the
     * layout from getLayoutId.
     */
    protected abstract int getBarWave();

    protected abstract int getBarHealth();

    protected abstract int getBarEnergy();

    public abstract void onGameStarts(int startRound);

    protected abstract BitmapManager getBitmapManager();

    /**
     * Receives the memory from getDefenderMemory, so the upgrades follow the stored skill levels.
     */
    protected abstract UpgradeProvider getUpgradeProvider(DefenderMemory defenderMemory);

    /**
     * Receives Defender.SCALE, which is already computed from the screen width when this is
     * called.
     */
    protected abstract BulletGenerator getBulletGenerator(BitmapManager bmpManager,
            AudioManager audioManager, float scale, UpgradeProvider upgrades);

    /**
     * Also receives the screen size in pixels, which the enemies are placed within.
     */
    protected abstract EnemyGenerator getEnemyGenerator(BitmapManager bmpManager,
            AudioManager audioManager, float scale, int screenWidth, int screenHeight);

    public abstract void openInitialDialog(DefenderGame game);

    /**
     * Opened by the pause button, by onPause and by back, each time right after game.pause().
     */
    public abstract void openPauseDialog(DefenderGame game);

    public abstract void openEndDialog(DefenderGame game);

    public abstract void openNextRoundDialog(DefenderGame game);

    protected abstract int getDefenderViewId();

    protected abstract int getButtonPauseId();

    protected abstract int getButtonShieldId();

    protected abstract int getButtonFlameId();

    protected abstract AudioManager getAudioManager();

    /**
     * These volumes and on/off flags are read each time music starts or a sound plays, so a change
     * takes effect on the next call.
     */
    protected abstract float getMusicVolume();

    protected abstract float getSoundVolume();

    protected abstract boolean hasMusic();

    protected abstract boolean hasSound();

    protected abstract int getCounterScore();

    protected abstract int getCounterRound();

    protected abstract int getCounterCoins();

    protected abstract int getCounterHealth();

    protected abstract int getCounterEnergy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInitialization();
        setContentView(getLayoutId());
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Sprites are laid out for a field 320 units wide, so the scale stretches that field
        // across the screen: a 1080-pixel-wide display gives 1080 / 320 = 3.375. It must be set
        // before the bitmaps load and the generators are built, since both receive it.
        Defender.SCALE = metrics.widthPixels / FIELD_WIDTH;
        memory = getDefenderMemory();
        audioManager = getAudioManager();
        bitmapManager = getBitmapManager();
        // Without sprites the screen cannot run, so a failure closes the activity and returns
        // before the generators, view and game are set.
        try {
            bitmapManager.loadBitmaps(this, Defender.SCALE);
        } catch (Exception e) {
            Log.e(TAG, "Cannot load the bitmaps", e);
            finish();
            return;
        }
        upgradeProvider = getUpgradeProvider(memory);
        bulletGenerator = getBulletGenerator(bitmapManager, audioManager, Defender.SCALE,
                upgradeProvider);
        enemyGenerator = getEnemyGenerator(bitmapManager, audioManager, Defender.SCALE,
                metrics.widthPixels, metrics.heightPixels);
        // The view is set before getDefenderGame runs, so the subclass can use it there.
        view = findViewById(getDefenderViewId());
        game = getDefenderGame();

        counterScore = findViewById(getCounterScore());
        counterRound = findViewById(getCounterRound());
        counterCoins = findViewById(getCounterCoins());
        counterHealth = findViewById(getCounterHealth());
        counterEnergy = findViewById(getCounterEnergy());
        barWave = findViewById(getBarWave());
        barHealth = findViewById(getBarHealth());
        barEnergy = findViewById(getBarEnergy());

        // Acts only on a running game, so tapping pause while already paused does not open a
        // second dialog.
        findViewById(getButtonPauseId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (game.isRunning()) {
                    game.pause();
                    openPauseDialog(game);
                }
            }
        });
        // Shield and flame are handed to the game as they are, with no running check in this
        // class.
        findViewById(getButtonShieldId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game.useShield();
            }
        });
        findViewById(getButtonFlameId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game.useFlame();
            }
        });
        // Comes last, once the game and every counter view exist.
        openInitialDialog(game);
    }

    public DefenderMemory getMemory() {
        return memory;
    }

    /** Shows the game's values in the counters and bars. */
    public void updateCounters(final DefenderGame game) {
        // Score, round and coins are whole numbers; health and energy are floats, shown as text
        // through Formats.toDecimal but cast to int for the bars, so a health of 99.7 fills the
        // bar to 99.
        counterScore.setText(String.valueOf(game.getScore()));
        counterRound.setText(String.valueOf(game.getRound()));
        counterCoins.setText(String.valueOf(game.getCoins()));
        counterHealth.setText(Formats.toDecimal((double) game.getHealth(), 1));
        counterEnergy.setText(Formats.toDecimal((double) game.getEnergy(), 1));
        // The wave bar runs from 0 to the number of enemies planned for the current round, and its
        // progress is the kills so far.
        barWave.setMax(enemyGenerator.getRoundSize());
        barWave.setProgress(game.getRoundKills());
        barHealth.setMax((int) game.getMaxHealth());
        barHealth.setProgress((int) game.getHealth());
        barEnergy.setMax((int) game.getMaxEnergy());
        barEnergy.setProgress((int) game.getEnergy());
    }

    public void playSound(final Sound sound) {
        // Volume and on/off flag come from the subclass on every call.
        DUtilsSfx.playSound(sound, getSoundVolume(), hasSound());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (audioManager != null) {
            // Starts or resumes the music each time the screen comes to the front.
            DUtilsSfx.playMusic(audioManager.getMusic(), getMusicVolume(), hasMusic());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses a running game and shows the pause dialog, so on return the
        // player finds the game paused.
        if (game != null && game.isRunning()) {
            game.pause();
            openPauseDialog(game);
        }
        if (audioManager != null) {
            DUtilsSfx.pauseMusic(audioManager.getMusic());
        }
    }

    @Override
    public void onBackPressed() {
        // Back pauses a running game instead of leaving; only when the game is not running does
        // the activity close.
        if (game != null && game.isRunning()) {
            game.pause();
            openPauseDialog(game);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (game != null) {
            // Pausing comes before the sounds and sprites below are released.
            game.pause();
        }
        if (audioManager != null) {
            // Each sound the AudioManager interface supplies is freed here, so a sound added to
            // that interface needs its own line.
            DUtilsSfx.free(audioManager.getMusic());
            DUtilsSfx.free(audioManager.getBulletSound());
            DUtilsSfx.free(audioManager.getFlameSound());
            DUtilsSfx.free(audioManager.getShieldSound());
            DUtilsSfx.free(audioManager.getEnemyAttackSound());
            DUtilsSfx.free(audioManager.getEnemyDieSound());
            DUtilsSfx.free(audioManager.getBossAttackSound());
            DUtilsSfx.free(audioManager.getBossDieSound());
            DUtilsSfx.free(audioManager.getEndGameSound());
            DUtilsSfx.free(audioManager.getEndRoundSound());
            DUtilsSfx.free(audioManager.getRepairSound());
            DUtilsSfx.free(audioManager.getBestScoreSound());
        }
        if (bitmapManager != null) {
            // Frame arrays go through recycleBitmaps, while the single turret sprite goes through
            // recycleBitmap.
            Bitmaps.recycleBitmaps(bitmapManager.getShield());
            Bitmaps.recycleBitmaps(bitmapManager.getFlame());
            Bitmaps.recycleBitmaps(bitmapManager.getBullets());
            Bitmaps.recycleBitmaps(bitmapManager.getEnemySlow());
            Bitmaps.recycleBitmaps(bitmapManager.getEnemyBoss());
            Bitmaps.recycleBitmaps(bitmapManager.getEnemyFast());
            Bitmaps.recycleBitmaps(bitmapManager.getEnemyRegular());
            Bitmaps.recycleBitmap(bitmapManager.getTurret());
        }
    }
}
