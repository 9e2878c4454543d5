/*
 * Provides the Android activity for the unicorn defender game by filling in the hooks of
 * DefenderActivity. Its factory methods build the game's bitmap, audio, bullet, enemy and upgrade
 * components, and its ID getters point the base class at views in the game layout.
 * preInitialization creates the wallet and the stored defender memory and applies the saved
 * language. The dialog methods pass those two fields on, so until preInitialization has run they
 * hand over null. Music and sound settings are read from the static UpResources values rather than
 * kept in this class.
 */
package eu.telridor.pet.unicorn.defender;

import eu.telridor.Helper;
import eu.telridor.defender.Defender;
import eu.telridor.defender.DefenderActivity;
import eu.telridor.defender.base.UpgradeProviderBase;
import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.components.BulletGenerator;
import eu.telridor.defender.components.EnemyGenerator;
import eu.telridor.defender.components.UpgradeProvider;
import eu.telridor.defender.game.DefenderGame;
import eu.telridor.defender.memory.DefenderMemory;
import eu.telridor.pet.UpResources;
import eu.telridor.pet.unicorn.defender.dialogs.UpEndDialog;
import eu.telridor.pet.unicorn.defender.dialogs.UpInitialDialog;
import eu.telridor.pet.unicorn.defender.dialogs.UpNextRoundDialog;
import eu.telridor.pet.unicorn.defender.dialogs.UpPauseDialog;
import eu.telridor.pet.unicorn.defender.implementation.UpAudioManager;
import eu.telridor.pet.unicorn.defender.implementation.UpBitmapManager;
import eu.telridor.pet.unicorn.defender.implementation.UpBulletGenerator;
import eu.telridor.pet.unicorn.defender.implementation.UpEnemyGenerator;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.thirdparties.analytics.Analytics;
import eu.telridor.thirdparties.analytics.events.DefenderEvent;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class UnicornDefender extends DefenderActivity {
    /**
     * Storage key handed to the defender memory in preInitialization.
     */
    public static final String MEM_PATH = "defenderXudXmemX01";
    public static final String SHOP_MEM_PATH = "defenderXudXshopX01";
    /**
     * Passed to the defender memory as its skill version; changing it gives a memory with a
     * different version string from the one already stored under the same path.
     */
    public static final String SKILL_VERSION = "udX01X";

    /**
     * Set only in preInitialization and then shared with the initial and end dialogs.
     */
    private Wallet wallet;
    private UnicornDefenderMemory defenderMemory;

    protected void preInitialization() {
        wallet = new UWallet(this);
        defenderMemory = new UnicornDefenderMemory(getApplicationContext(), MEM_PATH, SKILL_VERSION);
        // Applies the language saved in the game memory to this activity, using the application
        // context to read it.
        Helper.changeLang(this, MemGame.loadLanguage(getApplicationContext()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with Analytics.stop in onStop, so analytics runs only while the activity is
        // started.
        Analytics.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.stop(this);
    }

    protected DefenderGame getDefenderGame() {
        // view and the component fields are inherited and not set in this class; the final
        // argument is passed through unchanged.
        return new DefenderGame(this, view, bitmapManager, bulletGenerator, enemyGenerator,
                upgradeProvider, audioManager, Defender.SCALE,
                -90.0F);
    }

    protected int getLayoutId() {
        return R.layout.defender_layout_defender_game;
    }

    protected DefenderMemory getDefenderMemory() {
        return this.defenderMemory;
    }

    /**
     * These getters return resource IDs from the game layout; the base class looks the bars,
     * buttons and counters up by them.
     */
    protected int getBarWave() {
        return R.id.progress_bar_wave;
    }

    protected int getBarHealth() {
        return R.id.progress_bar_health;
    }

    protected int getBarEnergy() {
        return R.id.progress_bar_energy;
    }

    @Override
    public void onGameStarts(int startRound) {
    }

    protected BitmapManager getBitmapManager() {
        return new UpBitmapManager();
    }

    @Override
    protected UpgradeProvider getUpgradeProvider(DefenderMemory defenderMemory) {
        // Uses the library's base upgrade provider unchanged, backed by the memory it is given.
        return new UpgradeProviderBase(defenderMemory);
    }

    protected BulletGenerator getBulletGenerator(BitmapManager bmpManager, AudioManager audioManager,
                                                 float scale, UpgradeProvider upgrades) {
        return new UpBulletGenerator(bmpManager, audioManager, scale, upgrades);
    }

    protected EnemyGenerator getEnemyGenerator(BitmapManager bmpManager, AudioManager audioManager,
                                               float scale, int screenWidth, int screenHeight) {
        return new UpEnemyGenerator(bmpManager, audioManager, scale, screenWidth, screenHeight);
    }

    @Override
    public void openInitialDialog(DefenderGame game) {
        // defenderMemory is passed twice, as the dialog's memory and as its SkillShop, so skill
        // purchases and game progress go through one object.
        new UpInitialDialog(this, game, defenderMemory, defenderMemory, wallet);
    }

    public void openPauseDialog(DefenderGame game) {
        new UpPauseDialog(this, game);
    }

    public void openEndDialog(DefenderGame game) {
        try {
            // Uses the inherited memory field, not defenderMemory.
            final UpEndDialog endDialog = new UpEndDialog(this, game, memory, audioManager, wallet);
            endDialog.show();
            // Runs after show; if the dialog has no lifetime counts, no achievements are checked.
            endDialog.validateAchievements(this);
            // A null game skips only the analytics event; the dialog is still shown and
            // achievements are still checked.
            if (game != null) {
                try {
                    // An analytics failure is printed and leaves the end dialog open, unlike the
                    // outer catch, which ends the activity.
                    Analytics.registerEvent(this, new DefenderEvent(game.getRound()));
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            // If building or showing the dialog or checking achievements throws, the activity
            // closes.
            this.finish();
        }
    }

    public void openNextRoundDialog(DefenderGame game) {
        try {
            // Any failure while building or showing the dialog is printed and ends the activity.
            new UpNextRoundDialog(this, game, audioManager).show();
        } catch (Exception exc) {
            exc.printStackTrace();
            this.finish();
        }
    }

    protected int getDefenderViewId() {
        return R.id.defender_view;
    }

    protected int getButtonPauseId() {
        return R.id.button_pause;
    }

    protected int getButtonShieldId() {
        return R.id.button_shield;
    }

    protected int getButtonFlameId() {
        return R.id.button_flame;
    }

    @Override
    protected AudioManager getAudioManager() {
        return new UpAudioManager(this);
    }

    @Override
    protected float getMusicVolume() {
        // Volume levels and on/off flags are read from shared static fields each time these
        // methods are called.
        return UpResources.volumeMusic;
    }

    @Override
    protected float getSoundVolume() {
        return UpResources.volumeSound;
    }

    @Override
    protected boolean hasMusic() {
        return UpResources.isMusic;
    }

    @Override
    protected boolean hasSound() {
        return UpResources.isSound;
    }

    @Override
    protected int getCounterScore() {
        return R.id.score_counter;
    }

    @Override
    protected int getCounterRound() {
        return R.id.round_counter;
    }

    @Override
    protected int getCounterCoins() {
        return R.id.coins_counter;
    }

    @Override
    protected int getCounterHealth() {
        return R.id.health_counter;
    }

    @Override
    protected int getCounterEnergy() {
        return R.id.energy_counter;
    }

}
