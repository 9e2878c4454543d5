/*
 * Plays Unicorn Defender through its dialogs, buttons and touch input under Robolectric, and
 * checks the rules its rounds rest on: scoring, coins, repair, skills, the shop and how one enemy
 * moves and hits. Each test launches the activity, which shows its initial dialog, and then
 * follows the latest dialog from ShadowDialog as the screen moves on. The running DefenderGame is
 * read from the activity's private game field by reflection, and play() reads enemy lists and
 * positions the same way while it touches the view. Stored state is shared through a
 * UnicornDefenderMemory on the game's own path, plus UWallet and AchievementManager, so values set
 * on mem before launch are the ones the game reads.
 */
package eu.telridor.pet.unicorn.defender;

import static eu.telridor.unicornpet.Robo.settleUntil;
import static eu.telridor.unicornpet.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import eu.telridor.achievements.Achievement;
import eu.telridor.achievements.AchievementManager;
import eu.telridor.achievements.base.Reward;
import eu.telridor.defender.Defender;
import eu.telridor.defender.DefenderActivity;
import eu.telridor.defender.base.UpgradeProviderBase;
import eu.telridor.defender.enums.DefenderSkills;
import eu.telridor.defender.game.DefenderGame;
import eu.telridor.defender.items.Enemy;
import eu.telridor.pet.unicorn.achievements.Achievements;
import eu.telridor.pet.unicorn.defender.dialogs.UpEndDialog;
import eu.telridor.pet.unicorn.defender.implementation.UpBitmapManager;
import eu.telridor.pet.unicorn.defender.items.RegularElemental;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;
import eu.telridor.wallet.Currency;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Unicorn Defender played from its initial dialog, and the rules its rounds rest on. */
@RunWith(RobolectricTestRunner.class)
public class UnicornDefenderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened with the game's own path and skill version, so it reads and writes the same stored
     * values as UnicornDefender.
     */
    private final UnicornDefenderMemory mem = new UnicornDefenderMemory(app,
            UnicornDefender.MEM_PATH, UnicornDefender.SKILL_VERSION);
    /**
     * Set by launch(); game(), play() and the Activity click helper all read it, so launch() must
     * come first in a test.
     */
    private UnicornDefender defender;

    @Before
    public void setUp() {
        Robo.media();
    }

    @Test
    public void theInitialDialogShowsTheBestScoreHelpAchievementsAndEnds() {
        // A best score is stored but no round, so the initial dialog shows 120 and hides Continue.
        mem.setBestScore(120);
        Dialog initial = launch();
        assertEquals("120", text(initial, R.id.best_score_value));
        assertEquals("nothing to continue yet", View.GONE, initial.findViewById(R.id.button_continue).getVisibility());

        click(initial, R.id.button_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertNotSame(initial, help);
        click(help, R.id.button_back);
        assertFalse(help.isShowing());

        click(initial, R.id.button_achievements);
        Dialog achievements = ShadowDialog.getLatestDialog();
        GridView grid = achievements.findViewById(R.id.achievements_grid);
        // One grid cell per registered achievement; the second check stops the test from passing
        // on an empty list.
        assertEquals(AchievementManager.getAchievements().size(), grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getCount() > 0);
        click(achievements, R.id.button_back);
        assertTrue(initial.isShowing());

        click(initial, R.id.button_end);
        // End finishes the activity itself, not only the dialog.
        assertTrue(defender.isFinishing());
    }

    @Test
    public void continueStartsTheSavedRoundPauseEndsItAndStartAsksBeforeARestart() throws Exception {
        mem.setBestScore(120);
        // With a stored last round of 3, Continue is shown and starts the game at round 3 instead
        // of 1.
        mem.setLastRound(3);
        Dialog initial = launch();
        click(initial, R.id.button_continue);
        DefenderGame game = game();
        assertTrue(game.isRunning());
        assertEquals(3, game.getRound());
        assertEquals("3", text(defender, R.id.round_counter));

        click(defender, R.id.button_pause);
        assertFalse(game.isRunning());
        click(ShadowDialog.getLatestDialog(), R.id.button_resume);
        assertTrue(game.isRunning());
        // Back during play pauses the game just as the pause button does, and opens the pause
        // dialog.
        defender.onBackPressed();
        Dialog pause = ShadowDialog.getLatestDialog();
        assertFalse(game.isRunning());
        click(pause, R.id.button_end);
        Dialog end = ShadowDialog.getLatestDialog();
        // The score of this short round is below 120, so the stored best stays 120.
        assertEquals("a lower score keeps the best", "120", text(end, R.id.best_score_counter));
        assertEquals("3", text(end, R.id.round_counter));
        assertEquals(120, mem.getBestScore());

        click(end, R.id.button_next);
        initial = ShadowDialog.getLatestDialog();
        // With a saved round, Start asks first: No keeps the initial dialog with the game stopped,
        // and Yes starts over at round 1.
        click(initial, R.id.button_start);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotSame(initial, confirm);
        click(confirm, R.id.button_no);
        assertTrue(initial.isShowing());
        assertFalse(game.isRunning());
        click(initial, R.id.button_start);
        click(ShadowDialog.getLatestDialog(), R.id.button_yes);
        assertFalse(initial.isShowing());
        assertTrue(game.isRunning());
        assertEquals(1, game.getRound());
    }

    @Test
    public void enemiesHitThePlayerKillsPayAndAClearedRoundOffersRepairAndTheNextRound() throws Exception {
        click(launch(), R.id.button_start);
        DefenderGame game = game();
        // Settles until an enemy has dealt damage, up to a limit of 20000; no enemy has been
        // destroyed yet, so the score is still 0.
        settleUntil("an enemy reaches the line", () -> game.getHealth() < game.getMaxHealth(), 20000);
        assertEquals(0, game.getScore());

        // Shoots until the round ends. Round 1 holds 8 enemies, and each kill adds 5 to the score
        // and 1 coin, so the round gives 40 points and 8 coins.
        Dialog next = play(game, false);
        assertEquals(8, game.getDestroyedEnemies());
        assertEquals(8 * 5, game.getScore());
        assertEquals(8, game.getCoins());
        assertEquals("40", text(defender, R.id.score_counter));
        // Clearing round 1 saves 2 as the round to continue from.
        assertEquals(2, mem.getLastRound());
        // At least 16 bullets were fired to destroy the 8 enemies.
        assertTrue(game.getCreatedBullets() >= 16);

        // Read before the repair; a fresh UWallet is read afterwards, so the difference is exactly
        // what the repair took from the stored coins.
        UWallet wallet = new UWallet(app);
        int cost = game.getRepairCost();
        assertTrue(cost > 0);
        assertEquals(String.valueOf(cost), text(next, R.id.cost_counter));
        click(next, R.id.button_repair);
        assertEquals(wallet.getCoins() - cost, new UWallet(app).getCoins());
        // Repair restores full health and drops the shown cost to 0.
        assertEquals(game.getMaxHealth(), game.getHealth(), 0f);
        assertEquals("0", text(next, R.id.cost_counter));

        // The next round starts running, the counter shows 2 and the per-round kill count is back
        // at 0.
        click(next, R.id.button_next_round);
        assertTrue(game.isRunning());
        assertEquals("2", text(defender, R.id.round_counter));
        assertEquals(0, game.getRoundKills());
    }

    @Test
    public void shieldBlocksHitsAndFlameBurnsEnemiesNearTheLineForEnergy() throws Exception {
        click(launch(), R.id.button_start);
        DefenderGame game = game();
        settleUntil("an enemy reaches the line", () -> game.getHealth() < game.getMaxHealth(), 20000);
        // Lets play run 2000 ms more before health is taken as the reference.
        Robo.settle(2000);
        float health = game.getHealth();

        float energy = game.getEnergy();
        // The shield costs 30 energy; for the 2500 ms after it, health does not change.
        click(defender, R.id.button_shield);
        assertEquals(energy - 30, game.getEnergy(), 0.01f);
        Robo.settle(2500);
        assertEquals("no hits under the shield", health, game.getHealth(), 0f);

        energy = game.getEnergy();
        // The flame costs 50 energy and destroys enemies at once; the score stays at 5 per
        // destroyed enemy.
        click(defender, R.id.button_flame);
        assertEquals(energy - 50, game.getEnergy(), 0.01f);
        assertTrue("the flame killed the enemies near the line", game.getDestroyedEnemies() >= 2);
        assertEquals(game.getDestroyedEnemies() * 5, game.getScore());
        // the surface never exists here: draw a frame with shield, flame and enemies as a device would
        game.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        // Right after the flame, energy has not refilled to the 50 a flame costs, so the click
        // leaves energy unchanged.
        energy = game.getEnergy();
        click(defender, R.id.button_flame);
        assertEquals("too little energy: refused", energy, game.getEnergy(), 0f);
        // With the shield over, enemies at the line hit again until health falls below the
        // reference.
        settleUntil("health lost", () -> game.getHealth() < health, 20000);
    }

    @Test
    public void healthAtZeroEndsTheGameSavesTheBestScoreAndPaysTheWallet() throws Exception {
        // Continuing from round 5 is what lets the bronze achievement complete in this run.
        mem.setLastRound(5);
        int coinsBefore = new UWallet(app).getCoins();
        Dialog initial = launch();
        click(initial, R.id.button_achievements);
        click(ShadowDialog.getLatestDialog(), R.id.button_back);
        click(initial, R.id.button_continue);
        DefenderGame game = game();

        // Scores first and then stops aiming, so the enemies at the line wear health down to 0.
        play(game, true);
        // Looked up by type rather than as the latest dialog, so a dialog shown after it does not
        // get in the way.
        Dialog end = shown(UpEndDialog.class);
        int score = game.getScore();
        assertTrue(score > 0);
        assertEquals(0f, game.getHealth(), 0f);
        // The counter shows health as a float, so zero reads "0.0".
        assertEquals("the counter behind the end dialog", "0.0", text(defender, R.id.health_counter));
        assertFalse(game.isRunning());
        assertEquals(String.valueOf(score), text(end, R.id.score_counter));
        // On a save whose best score was never set, the first score is also the best.
        assertEquals(String.valueOf(score), text(end, R.id.best_score_counter));
        assertEquals("5", text(end, R.id.round_counter));
        assertEquals(String.valueOf(game.getCoins()), text(end, R.id.coins_counter));
        assertEquals(String.valueOf(game.getDestroyedEnemies()), text(end, R.id.destroyed_counter));
        assertEquals(score, mem.getBestScore());
        // The wallet gains the game's coins plus the coins of the bronze achievement's reward,
        // which rewardCoins reads.
        assertEquals("game coins and the achievement's reward", coinsBefore + game.getCoins() + rewardCoins(Achievements.UNICORN_DEFENDER_BRONZE),
                new UWallet(app).getCoins());
        assertEquals(5, mem.getHighestLevel());
        assertEquals(game.getDestroyedEnemies(), mem.getDestroyedEnemies());
        assertEquals(game.getCreatedBullets(), mem.getCreatedBullets());
        // Dying keeps round 5 as the round to continue from, while clearing a round moves it on,
        // as the earlier test shows with 2.
        assertEquals("died in round 5: continue from it", 5, mem.getLastRound());
        assertTrue("round 5 reached", AchievementManager.isCompleted(app, Achievements.UNICORN_DEFENDER_BRONZE));

        click(end, R.id.button_next);
        // Next goes back to the initial dialog, which now shows the new best.
        assertEquals(String.valueOf(score), text(ShadowDialog.getLatestDialog(), R.id.best_score_value));
    }

    @Test
    public void theShopSellsAnUpgradeForCoinsAndRefusesItWithoutThem() {
        UWallet wallet = new UWallet(app);
        // Leaves exactly 150 coins: the first damage upgrade, at 100, is affordable and the
        // second, at 125, is not.
        wallet.remove(Currency.COINS, wallet.getCoins() - 150);
        click(launch(), R.id.button_shop);
        Dialog shop = ShadowDialog.getLatestDialog();
        ViewGroup rows = shop.findViewById(R.id.decorator_layout);
        // A single row of upgrades; the first item in its flipper is fireball damage, owned at 0
        // of 23 levels.
        assertEquals(1, rows.getChildCount());
        View damage = ((ViewGroup) rows.getChildAt(0).findViewById(R.id.decorator_items_flipper)).getChildAt(0);
        assertEquals(app.getString(R.string.defender_skill_fireball_damage), text(damage, R.id.item_name_text));
        assertEquals("0/23", text(damage, R.id.item_owned_value));
        // Reads damage from the same memory the shop writes, so a bought level raises the value it
        // returns.
        UpgradeProviderBase upgrades = new UpgradeProviderBase(mem);
        float base = upgrades.getBulletDamage();

        damage.findViewById(R.id.item_buy_button).performClick();
        assertEquals(1, mem.getSkillLevel(DefenderSkills.BULLET_DAMAGE));
        assertEquals("1/23", text(damage, R.id.item_owned_value));
        assertEquals(50, new UWallet(app).getCoins());
        assertTrue(upgrades.getBulletDamage() > base);

        damage.findViewById(R.id.item_buy_button).performClick();
        assertEquals("125 coins are too many", 1, mem.getSkillLevel(DefenderSkills.BULLET_DAMAGE));
        assertEquals(50, new UWallet(app).getCoins());
        // A refused purchase opens a dialog with its free-coins option visible.
        assertTrue("offers coins instead", ShadowDialog.getLatestDialog().findViewById(R.id.option_button_free).isShown());
    }

    @Test
    public void anEnemyWalksToTheLineAndThenHitsOnceAHitDelay() throws Exception {
        // Loaded with a factor of 1f before the enemy takes its size from them.
        UpBitmapManager bitmaps = new UpBitmapManager();
        bitmaps.loadBitmaps(app, 1f);
        // The test shows that the 100 acts as the y of the line where the enemy's bottom stops.
        Enemy enemy = new RegularElemental(bitmaps, 0, 0, 1f, 100, 1);
        float height = enemy.getHeight();
        assertFalse("away from the line it does not hit", enemy.attack(0));
        // 200 updates are enough to walk from y 0 to the line, where it stops at 100 minus its
        // height.
        for (int i = 0; i < 200; i++) {
            enemy.update();
        }
        assertEquals("stops with its bottom on the line", 100 - height, enemy.getY(), 0f);
        // At the line, the first attack at time 5000 hits; the next one hits only once
        // getHitDelay() has passed, not 1 ms earlier.
        assertTrue(enemy.attack(5000));
        assertFalse(enemy.attack(5000 + enemy.getHitDelay() - 1));
        assertTrue(enemy.attack(5000 + enemy.getHitDelay()));

        // Health for these arguments works out to 75 * 10 * log10(1.11) + 1, about 34.99: a hit of
        // about 33.99 leaves it alive, and 2 more kill it.
        float health = 75 * 10 * (float) Math.log10(1.11) + 1;
        enemy.hit(health - 1);
        assertFalse(enemy.isDead());
        enemy.hit(2);
        assertTrue(enemy.isDead());
    }

    /**
     * Builds and resumes the activity, stores it in defender, and returns the first dialog it
     * shows.
     */
    private Dialog launch() {
        defender = Robolectric.buildActivity(UnicornDefender.class).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the private reward of the achievement at that index in the manager's list and returns
     * its coins.
     */
    private static int rewardCoins(int achievement) throws Exception {
        Field f = Achievement.class.getDeclaredField("reward");
        f.setAccessible(true);
        return ((Reward) f.get(AchievementManager.getAchievements().get(achievement))).getCoins();
    }

    /** The last shown dialog of the given type. */
    private static Dialog shown(Class<? extends Dialog> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest, so the most recent match wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * The game is a private field of DefenderActivity, read by reflection from the launched
     * activity.
     */
    private DefenderGame game() throws Exception {
        Field f = DefenderActivity.class.getDeclaredField("game");
        f.setAccessible(true);
        return (DefenderGame) f.get(defender);
    }

    /**
     * Plays as a person would: holds a finger on the lowest enemy so the turret fires at it, until
     * the game stops and a dialog opens. With dieAfterScoring the finger is lifted after the
     * first kills, so the enemies at the line wear the health down.
     */
    private Dialog play(DefenderGame game, boolean dieAfterScoring) throws Exception {
        Defender view = defender.findViewById(R.id.defender_view);
        Field enemiesField = DefenderGame.class.getDeclaredField("enemies");
        enemiesField.setAccessible(true);
        Field xField = Enemy.class.getDeclaredField("x");
        xField.setAccessible(true);
        // Each step settles 100 ms, so 2000 steps cap play at 200 s.
        for (int step = 0; game.isRunning(); step++) {
            assertTrue("still running after 200 s of play", step < 2000);
            @SuppressWarnings("unchecked")
            List<Enemy> enemies = new ArrayList<Enemy>((List<Enemy>) enemiesField.get(game));
            Enemy lowest = null;
            for (Enemy e : enemies) {
                // The enemy with the largest y is the lowest on screen, the one nearest the line.
                if (lowest == null || e.getY() > lowest.getY()) {
                    lowest = e;
                }
            }
            // Aims only while an enemy exists and, in dieAfterScoring mode, only until the first
            // point is scored.
            boolean aim = lowest != null && !(dieAfterScoring && game.getScore() > 0);
            long now = SystemClock.uptimeMillis();
            // Presses at the enemy's centre, 10 lower in y; otherwise lifts the finger with
            // ACTION_UP at 0, 0.
            MotionEvent touch = aim
                    ? MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                            xField.getFloat(lowest) + lowest.getWidth() / 2, lowest.getY() + lowest.getHeight() / 2 + 10, 0)
                    : MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0);
            view.dispatchTouchEvent(touch);
            // Events from obtain() are pooled, so each one goes back once it has been dispatched.
            touch.recycle();
            Robo.settle(100);
        }
        // The loop ends once the game stops, and the dialog it opened is then the latest.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
