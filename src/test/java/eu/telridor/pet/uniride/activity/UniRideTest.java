/*
 * Robolectric tests of the Unicorn Ride minigame, run from its menu, stage chooser, ride screen,
 * high-score list and shop. The ride tests press the screen's buttons, send touch events and
 * advance the main looper with Robo.settle and Robo.settleUntil. They then inspect the Game,
 * Unicorn and World objects directly. Results are checked in the wallet, the pet's sparkles, the
 * trainer points, the stored top-8 scores and the saved stage preference. setUp gives each test a
 * basic baby unicorn with 10 sparkles and calls Robo.media first.
 */
package eu.telridor.pet.uniride.activity;

import static eu.telridor.unicornpet.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;

import eu.telridor.pet.unicorn.activity.UnicornLoaderActivity;
import eu.telridor.pet.unicorn.enums.Skills;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.uniride.game.Game;
import eu.telridor.pet.uniride.game.Hurdle;
import eu.telridor.pet.uniride.game.Unicorn;
import eu.telridor.pet.uniride.game.World;
import eu.telridor.pet.uniride.highscore.HighScore;
import eu.telridor.pet.uniride.highscore.HighScoreManager;
import eu.telridor.pet.uniride.highscore.MemScores;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;
import eu.telridor.wallet.Currency;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import min3d.vos.Number3d;

/**
 * Unicorn Ride from its menu: the sparkles gate, the stages, a ride with its dialogs and rewards,
 * the top-8 list, the shop and the way back to the pet.
 */
@RunWith(RobolectricTestRunner.class)
public class UniRideTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robo.media();
        MemUni.setType(app, "UnicornBasicBaby");
        // The sparkle counts checked later start from this 10.
        MemUni.setSparkles(app, 10);
    }

    @Test
    public void theMenuNeedsSparklesShowsHelpAndGoesBackToThePet() {
        // With no sparkles, start only shows the lack-of-magic message and launches no activity.
        MemUni.setSparkles(app, 0);
        UniRideMenuActivity menu = Robolectric.buildActivity(UniRideMenuActivity.class).setup().get();
        menu.findViewById(R.id.ur_layout_menu_start_button).performClick();
        assertEquals(menu.getString(R.string.message_lack_of_magic_energy),
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_text)));
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.findViewById(R.id.help_button).performClick();
        // The help screen is the activity the menu started; its back button finishes it.
        Activity help = Robo.follow(menu);
        assertTrue(help instanceof UniRideHelpActivity);
        help.findViewById(R.id.back_button).performClick();
        assertTrue(help.isFinishing());

        // Back from the menu starts the unicorn loader and finishes the menu.
        menu.onBackPressed();
        assertEquals(UnicornLoaderActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aRideFromTheMenuPaysAndEntersTheTopList() {
        // The lowest two stored scores are 75 and 50. The ride's score is expected to land at
        // index 6, pushing 75 to index 7 and dropping 50.
        saveScores(400, 350, 300, 250, 200, 150, 75, 50);
        int coins = new UWallet(app).getCoins();
        UniRideMenuActivity menu = Robolectric.buildActivity(UniRideMenuActivity.class).setup().get();
        menu.findViewById(R.id.ur_layout_menu_start_button).performClick();
        Activity chooser = Robo.follow(menu);
        chooser.findViewById(R.id.up_stagechoose_forest).performClick();
        // The chooser starts the ride after the forest stage is picked.
        UniRideActivity ride = (UniRideActivity) Robo.follow(chooser);
        Game game = ride.getGame();
        Unicorn uni = game.getUnicorn();
        assertEquals(Game.Stage.FOREST, game.getStage());
        assertEquals(ride.getString(R.string.text_press_start), text(ride.findViewById(R.id.uniRideStartMessage)));
        // Back before the ride starts opens the pause dialog. After resuming, the unicorn has not
        // moved until start is pressed.
        ride.onBackPressed();
        Robo.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dm_dialog_paused_resume_game_button).performClick();
        Robo.settle(300);
        assertEquals("waits for start", 0f, uni.position().z, 0f);
        ride.findViewById(R.id.uniRideStartButton).performClick();
        assertEquals(Game.State.PLAY, game.getState());

        // hold left until the unicorn is in the coin's lane, then let go
        View left = ride.findViewById(R.id.uniRideTurnLeftButton);
        touch(left, MotionEvent.ACTION_DOWN);
        // Holds the turn button down until x reaches -3 or less, with a limit of 1000 ms.
        Robo.settleUntil("steers left", () -> uni.position().x <= -3f, 1000);
        touch(left, MotionEvent.ACTION_UP);
        float x = uni.position().x;
        Robo.settle(500);
        // After release the unicorn keeps its x and goes on galloping.
        assertEquals("stays in its lane", x, uni.position().x, 0.001f);
        assertEquals(Unicorn.State.GALLOP, uni.getState());

        ride.findViewById(R.id.uniRideJumpButton).performClick();
        Robo.settle(100);
        assertEquals(Unicorn.State.JUMP, uni.getState());
        // After the jump the unicorn lands back in gallop.
        Robo.settleUntil("lands", () -> uni.getState() == Unicorn.State.GALLOP, 2000);

        // Past z -52 the first coin is taken: 100 points, one coin, and the points text shows it.
        Robo.settleUntil("passes the first coin", () -> uni.position().z < -52, 5000);
        assertEquals(100, game.getPoints());
        assertEquals(1, game.getCoins());
        assertEquals("100", text(ride.findViewById(R.id.uniRideStatPoints)));

        // the tree at x -5, z -200 stands in this lane: ghost mode rides through it
        Robo.settleUntil("nears the tree", () -> uni.position().z < -150, 5000);
        View ghost = ride.findViewById(R.id.uniRideGhostModeButton);
        // Ghost mode hides its button, and hitting the tree costs no life and does not end the
        // ride.
        ghost.performClick();
        assertTrue(uni.isGhostMode());
        assertEquals(View.INVISIBLE, ghost.getVisibility());
        Robo.settleUntil("passes the tree", () -> uni.position().z < -206, 5000);
        assertEquals(3, uni.getNumberOfLives());
        assertEquals(Game.State.PLAY, game.getState());

        ride.onBackPressed();
        Robo.settle(100);
        assertEquals(Game.State.PAUSED, game.getState());
        // Paused, z stays the same for 500 ms; after resuming it falls again, since the ride moves
        // toward negative z.
        float z = uni.position().z;
        Robo.settle(500);
        assertEquals("stands still while paused", z, uni.position().z, 0f);
        ShadowDialog.getLatestDialog().findViewById(R.id.dm_dialog_paused_resume_game_button).performClick();
        Robo.settle(200);
        assertTrue(uni.position().z < z);

        ride.onBackPressed();
        Robo.settle(100);
        // Finishing from the pause dialog opens the save dialog, which shows coins times 4.25
        // rounded and points times 0.0095. With one coin, round(4.25) = 4 coins reach the wallet.
        ShadowDialog.getLatestDialog().findViewById(R.id.dm_dialog_paused_finish_game_button).performClick();
        Robo.settle(100);
        int points = game.getPoints();
        Dialog save = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(Math.round(game.getCoins() * 4.25f)), text(save.findViewById(R.id.dm_dialog_save_score_coins)));
        assertEquals(String.valueOf(points * 0.0095f), text(save.findViewById(R.id.dm_dialog_save_score_points)));
        assertEquals(coins + 4, new UWallet(app).getCoins());
        // Sparkles have gone from 10 to 8 by the time the ride ends.
        assertEquals(8, MemUni.getSparkles(app));
        ((EditText) save.findViewById(R.id.dm_dialog_save_score_player_name)).setText("Luna");
        // Saving with a name finishes the ride and pays 75 trainer points for a new top-8 entry.
        save.findViewById(R.id.dm_dialog_save_score).performClick();
        assertTrue(ride.isFinishing());
        assertEquals("a new top-8 score pays 75 trainer points", 75, PetTrainer.getPoints(app));
        List<HighScore> top = scores();
        assertEquals("Luna", top.get(6).name);
        assertEquals(points, top.get(6).score);
        assertEquals("the lowest drops out", 75, top.get(7).score);

        menu.findViewById(R.id.ur_layout_menu_highscore_button).performClick();
        Activity highscores = Robo.follow(menu);
        // The high-score screen lists the scores in stored order, so row 6 is the new entry.
        View row = ((ViewGroup) highscores.findViewById(R.id.ur_layout_highscore_results_layout)).getChildAt(6);
        assertEquals("Luna", text(row.findViewById(R.id.highscore_elem_name)));
        assertEquals("" + points, text(row.findViewById(R.id.highscore_elem_score)));
    }

    @Test
    public void crashesCostLivesPointsAndSparklesAndTheThirdEndsTheRide() {
        saveScores(400, 350, 300, 250, 200, 150, 75, 50);
        // Built directly, without the menu or chooser.
        UniRideActivity ride = Robolectric.buildActivity(UniRideActivity.class).setup().get();
        Robo.settle(500);
        Game game = ride.getGame();
        Unicorn uni = game.getUnicorn();
        ride.findViewById(R.id.uniRideStartButton).performClick();

        // riding straight on, the unicorn runs into the jumpable hurdle each time
        View[] lifeIcons = {ride.getStatLife1(), ride.getStatLife2(), ride.getStatLife3()};
        for (int lives = 2; lives >= 1; lives--) {
            // Points without the 100 per coin, so a coin taken before the crash does not hide the
            // loss. For example, 300 before and 250 after gives 50 lost, which passes.
            int points = game.getPoints() - 100 * game.getCoins();
            Robo.settleUntil("crashes", () -> game.getState() == Game.State.CRUSHED, 10000);
            Robo.settle(200);
            assertEquals(lives, uni.getNumberOfLives());
            // a coin in the lane is worth 100 on the way
            int lost = points - (game.getPoints() - 100 * game.getCoins());
            assertTrue("a crash costs 25 to 100 points, lost " + lost, lost % 25 == 0 && lost >= 25 && lost <= 100);
            // Each crash takes 2 sparkles: 10 becomes 8, then 6.
            assertEquals(10 - 2 * (3 - lives), MemUni.getSparkles(app));
            // Continuing resumes play from z 0 and hides the icon at index lives: icon 2 after the
            // first crash, then icon 1.
            ShadowDialog.getLatestDialog().findViewById(R.id.ur_dialog_crush_continue_game_button).performClick();
            assertEquals(Game.State.PLAY, game.getState());
            assertEquals(0f, uni.position().z, 0f);
            assertEquals(View.GONE, lifeIcons[lives].getVisibility());
        }
        Robo.settleUntil("crashes a third time", () -> game.getState() == Game.State.CRUSHED, 10000);
        Robo.settle(200);
        // The third crash leaves no lives and shows the game-over dialog; sparkles stay at 6.
        assertEquals(0, uni.getNumberOfLives());
        assertEquals("the game-over dialog takes no sparkles", 6, MemUni.getSparkles(app));
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());

        // Retry restores 3 lives and 0 points and shows the start layout again.
        over.findViewById(R.id.dm_dialog_end_retry_game_button).performClick();
        assertEquals(3, uni.getNumberOfLives());
        assertEquals(0, game.getPoints());
        assertEquals(View.VISIBLE, ride.findViewById(R.id.uniRideStartLayout).getVisibility());

        // no score beats the 8th of the list: nothing is stored and no trainer points are paid
        ride.findViewById(R.id.uniRideStartButton).performClick();
        ride.onBackPressed();
        Robo.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dm_dialog_paused_finish_game_button).performClick();
        Robo.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dm_dialog_save_score).performClick();
        assertTrue(ride.isFinishing());
        assertEquals(4, MemUni.getSparkles(app));
        assertEquals(0, PetTrainer.getPoints(app));
        assertEquals(50, scores().get(7).score);
    }

    @Test
    public void jumpsOverAHurdleScoreByHowCloseTheyPass() {
        UniRideActivity ride = Robolectric.buildActivity(UniRideActivity.class).setup().get();
        Robo.settle(500);
        Game game = ride.getGame();
        World world = game.getWorld();
        Unicorn uni = game.getUnicorn();
        // Checks scoring without riding: the unicorn is set to jump and the first jump hurdle is
        // moved around it.
        Hurdle hurdle = world.getHurdleJump1();
        uni.setState(Unicorn.State.JUMP);
        // {distance along the track, distance sideways, bonus}
        float[][] cases = {{0.2f, 0.5f, 500}, {0.2f, 1.5f, 300}, {0.6f, 2.5f, 200}, {1f, 5f, 100},
                {0.6f, 1.5f, 0}, {2f, 0f, 0}, {1f, 9f, 0}};
        // Points are reset each time, so the points equal that placement's bonus. For example,
        // {0.2, 1.5, 300} puts the hurdle 1.5 to the side and 4.2 ahead, and the points become
        // 300.
        for (float[] c : cases) {
            game.setPoints(0);
            hurdle.setPosition(new Number3d(uni.position().x + c[1], 0, uni.position().z - 4 - c[0]));
            world.updateUniHurdleDependency(uni, game, hurdle);
            assertEquals("z " + c[0] + " x " + c[1], (int) c[2], game.getPoints());
        }
        // None of the jump placements cost a life.
        assertEquals(3, uni.getNumberOfLives());

        // Galloping, a hurdle 5 to the side and 4.5 ahead is a crash and takes a life, though 5 to
        // the side while jumping scored 100.
        uni.setState(Unicorn.State.GALLOP);
        hurdle.setPosition(new Number3d(uni.position().x + 5, 0, uni.position().z - 4.5f));
        world.updateUniHurdleDependency(uni, game, hurdle);
        assertEquals("on the ground it is a crash", Unicorn.State.CRUSH, uni.getState());
        assertEquals(2, uni.getNumberOfLives());
    }

    @Test
    public void stagesOpenAtTheirTopScores() {
        // A best score of 17999 sits just under the rainbow threshold of 18000. Each locked stage
        // shows its threshold message and starts nothing.
        saveScores(17999);
        UniRideStageChooseActivity chooser = chooser();
        int[] locked = {R.id.up_stagechoose_rainbow, R.id.up_stagechoose_winter, R.id.up_stagechoose_necropolis};
        int[] messages = {R.string.level_rainbow_threshold, R.string.level_winter_threshold, R.string.level_necro_threshold};
        int[] thresholds = {18000, 24000, 30000};
        for (int i = 0; i < locked.length; i++) {
            chooser.findViewById(locked[i]).performClick();
            assertEquals(chooser.getString(messages[i], thresholds[i]),
                    text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_text)));
        }
        assertNull(shadowOf(chooser).getNextStartedActivity());
        // Forest is open: it stores stage 0 and closes the chooser.
        chooser.findViewById(R.id.up_stagechoose_forest).performClick();
        assertEquals(0, savedStage());
        assertTrue(chooser.isFinishing());

        // Storing each threshold as the best score opens that stage and stores its index, 1 to 3.
        // peek leaves the started intent in place for Robo.follow to use at the end.
        for (int i = 0; i < locked.length; i++) {
            saveScores(thresholds[i]);
            chooser = chooser();
            chooser.findViewById(locked[i]).performClick();
            assertEquals(UniRideActivity.class.getName(), shadowOf(chooser).peekNextStartedActivity().getComponent().getClassName());
            assertEquals(i + 1, savedStage());
        }
        // The last stage opened is necropolis, which the game reports as the GRAVERY stage.
        UniRideActivity ride = (UniRideActivity) Robo.follow(chooser);
        assertEquals(Game.Stage.GRAVERY, ride.getGame().getStage());
    }

    @Test
    public void theShopSellsTheRideSkills() {
        // Adds 100 coins before the price is read; the balance is then compared with the item's
        // price.
        new UWallet(app).add(Currency.COINS, 100);
        int coins = new UWallet(app).getCoins();
        UniRideMenuActivity menu = Robolectric.buildActivity(UniRideMenuActivity.class).setup().get();
        menu.findViewById(R.id.ur_layout_menu_shop_button).performClick();
        Activity shop = Robo.follow(menu);
        ViewGroup rows = shop.findViewById(R.id.decorator_layout);
        View speed = null;
        // Takes the first item of the row named SKILLS; the test expects it to be the speed skill.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("SKILLS".equals(text(row.findViewById(R.id.row_name)))) {
                speed = ((ViewFlipper) row.findViewById(R.id.decorator_items_flipper)).getChildAt(0);
            }
        }
        int price = Integer.parseInt(text(speed.findViewById(R.id.item_price_value)));
        int level = MemUser.getSkillLevel(app, Skills.UR_SPEED);
        assertEquals(level + "/10", text(speed.findViewById(R.id.item_owned_value)));
        // Buying raises the speed level by one, charges the shown price, updates the owned count
        // and leaves the shop open.
        speed.findViewById(R.id.item_buy_button).performClick();
        assertEquals(level + 1, MemUser.getSkillLevel(app, Skills.UR_SPEED));
        assertEquals(coins - price, new UWallet(app).getCoins());
        assertEquals((level + 1) + "/10", text(speed.findViewById(R.id.item_owned_value)));
        assertFalse(shop.isFinishing());
    }

    private UniRideStageChooseActivity chooser() {
        return Robolectric.buildActivity(UniRideStageChooseActivity.class).setup().get();
    }

    private int savedStage() {
        // -1 when no stage has been saved.
        return app.getSharedPreferences("uniride_stage_path", 0).getInt("uniride_stage_key", -1);
    }

    private void saveScores(int... values) {
        for (int i = 0; i < values.length; i++) {
            // Positions start at 1 and follow the order of the arguments, under the names p0, p1
            // and so on.
            MemScores.saveScore(app, new HighScore("p" + i, values[i]), i + 1);
        }
    }

    private List<HighScore> scores() {
        HighScoreManager manager = new HighScoreManager(app);
        // Reads the scores back as the list screen does, after the game has written them.
        manager.loadScores();
        return manager.getScoresList();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single event at (1, 1) with no meta state; it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
