/*
 * Plays Flappy Unicorn in Robolectric, starting from its menu, and separately checks how an
 * obstacle moves, collides and scores at fixed sizes. The main test covers the start dialog, a
 * pause and resume, a played game that reaches game over, a second game ended from pause, and the
 * return to the menu. Along the way it checks the state, dialog texts, coins and what
 * DragonFlappyMem saved. fly drives the running game by reading private fields through reflection
 * and sending touches; idle runs work posted to the main looper before each check that depends on
 * it.
 */
package eu.telridor.flappydragon;

import static eu.telridor.unicornpet.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import eu.telridor.flappydragon.components.items.Obstacle;
import eu.telridor.flappydragon.components.items.ObstacleBottom;
import eu.telridor.flappydragon.components.items.ObstacleTop;
import eu.telridor.flappydragon.components.items.Pet;
import eu.telridor.flappydragon.game.FlappyGameView;
import eu.telridor.flappydragon.memory.DragonFlappyMem;
import eu.telridor.flappydragon.memory.FlappyMem;
import eu.telridor.game.enums.GameState;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.utils.PetUtils;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Flappy Unicorn played from its menu, and the obstacle rules that score and end a game. */
@RunWith(RobolectricTestRunner.class)
public class FlappyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robo.media();
    }

    @Test
    public void aGameFromTheMenuScoresPaysAndIsSaved() throws Exception {
        ActivityController<FlappyMenuActivity> menuController = Robolectric.buildActivity(FlappyMenuActivity.class).setup();
        FlappyMenuActivity menu = menuController.get();
        // On a fresh install the best score shows 0.
        assertEquals("0", text(menu.findViewById(R.id.best_score_text_view)));
        menu.findViewById(R.id.start_button).performClick();
        // The cast fails if the start button opens anything other than FlappyActivity.
        FlappyActivity flappy = (FlappyActivity) Robo.follow(menu);
        FlappyGameView view = flappy.findViewById(R.id.game_view);
        int coinsBefore = new UWallet(app).getCoins();

        // The game stays unstarted until the start dialog's button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_start).performClick();
        assertEquals(GameState.STARTED, flappy.gameState);
        flappy.onBackPressed();
        // The pause is checked only after the main looper has run its posted work.
        idle();
        assertEquals(GameState.PAUSED, flappy.gameState);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_resume).performClick();
        assertEquals(GameState.STARTED, flappy.gameState);

        fly(flappy, view);
        int score = view.getScore();
        float distance = view.getDistance();
        // fly taps only until one pair is passed, so a score of at least 1 and some distance are
        // expected.
        assertTrue("passed a pair, then crashed", score >= 1 && distance > 0);
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals(PetUtils.formatNumber(score), text(over.findViewById(R.id.score_counter)));
        assertEquals(PetUtils.formatNumber(score), text(over.findViewById(R.id.best_score_counter)));
        assertEquals(PetUtils.formatDistance(distance), text(over.findViewById(R.id.distance_counter)));
        // The reward is 5 coins per point, for example 15 for a score of 3. It is checked both on
        // the dialog and in the wallet.
        assertEquals(PetUtils.formatNumber(score * 5), text(over.findViewById(R.id.coins_counter)));
        assertEquals(coinsBefore + score * 5, new UWallet(app).getCoins());
        FlappyMem mem = new DragonFlappyMem(app);
        assertEquals(score, mem.getBestScore());
        // After the first game, the best score equals this score and the total distance equals
        // this game's distance.
        assertEquals(distance, mem.getTotalDistance(), 0.001f);

        // again, then end the second game from the pause dialog: a lower score keeps the best
        over.findViewById(R.id.button_again).performClick();
        assertEquals(GameState.STARTED, flappy.gameState);
        // The second game runs briefly, so it covers some distance before the pause.
        SystemClock.sleep(300);
        flappy.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_end).performClick();
        idle();
        assertEquals(GameState.END, flappy.gameState);
        assertEquals(score, mem.getBestScore());
        // The total adds the second game's distance, while the best score is unchanged.
        assertEquals(distance + view.getDistance(), mem.getTotalDistance(), 0.001f);
        // Both games count as played; the file is read directly by name.
        assertEquals(2, app.getSharedPreferences("flappy_dragon_mem", 0).getInt("played_games", 0));
        // The dialog shown after ending also has an end button, and it finishes the game screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_end).performClick();
        assertTrue(flappy.isFinishing());

        // Pausing and resuming the menu makes it show the saved best score and total distance.
        menuController.pause().resume();
        assertEquals(PetUtils.formatNumber(score), text(menu.findViewById(R.id.best_score_text_view)));
        assertEquals(PetUtils.formatDistance(mem.getTotalDistance()), text(menu.findViewById(R.id.total_distance_text_view)));
    }

    @Test
    public void aGameLeftByDestroyingTheScreenOpensNoDialogAndSavesNothing() {
        ActivityController<FlappyActivity> controller = Robolectric.buildActivity(FlappyActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_start).performClick();
        assertEquals(GameState.STARTED, controller.get().gameState);
        Dialog start = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        idle();
        // Destroying the screen while playing shows no new dialog (the latest is still the one
        // from the start) and records no game.
        assertEquals(start, ShadowDialog.getLatestDialog());
        assertEquals(0, app.getSharedPreferences("flappy_dragon_mem", 0).getInt("played_games", 0));
    }

    @Test
    public void anObstacleScoresOncePassedAndHitsOnlyOutsideTheGap() {
        // Fixed static screen sizes make the obstacle sizes and steps predictable.
        int width = FlappyActivity.screenWidth = 320, height = FlappyActivity.screenHeight = 470;
        Bitmap column = Bitmap.createBitmap(70, 448, Bitmap.Config.ARGB_8888);
        Pet pet = new Pet(new Bitmap[] {Bitmap.createBitmap(56, 56, Bitmap.Config.ARGB_8888)}, width, height);
        Obstacle top = new ObstacleTop(column, width, height, 0, 150);
        // The top column covers 0 to 150 and the bottom one starts at 300, so the gap runs from
        // 150 to 300. A 56-pixel pet at y 200 fits in it, at 120 it hits the top, and at 260 its
        // bottom of 316 hits the lower column.
        Obstacle bottom = new ObstacleBottom(column, width, height, 300, height);
        assertEquals(width, top.getX(), 0);

        pet.setY(200);
        top.update();
        // One update moves the column by 2.25% of the width: 320 × 0.0225 = 7.2, so x becomes
        // 312.8.
        assertEquals(width - width * 0.0225f, top.getX(), 0.001f);
        assertFalse("not yet over the pet", top.isColliding(pet) || bottom.isColliding(pet));
        pet.setX(top.getX() + 10);
        assertFalse("inside the gap", top.isColliding(pet) || bottom.isColliding(pet));
        pet.setY(120);
        assertTrue(top.isColliding(pet));
        assertFalse(bottom.isColliding(pet));
        pet.setY(260);
        assertTrue(bottom.isColliding(pet));
        // A null pet never collides.
        assertFalse(top.isColliding(null));

        assertFalse("the pet still overlaps it", top.isReached(pet));
        // The pet counts as past the column once its x is beyond the column's right edge, here by
        // one pixel.
        pet.setX(top.getX() + top.getWidth() + 1);
        assertTrue(top.isReached(pet));
        top.setReached(true);
        // After setReached the same position no longer reports, so each column scores once.
        assertFalse("scores only once", top.isReached(pet));
    }

    /**
     * Plays as a person would, watching the pet and the next gap (the surface draws nothing here):
     * taps to stay above the gap's lower edge until a pair is passed, then lets the pet fall.
     */
    private static void fly(FlappyActivity flappy, FlappyGameView view) throws Exception {
        SurfaceHolder holder = view.getHolder();
        Pet pet = (Pet) field(view, "dragoPet");
        // The 30-second deadline fails the test instead of hanging if the game never ends.
        long deadline = System.currentTimeMillis() + 30000;
        while (flappy.gameState != GameState.END) {
            assertTrue("game still running after 30 s", System.currentTimeMillis() < deadline);
            // Reads and taps under the holder's monitor, so a game loop that locks the same holder
            // cannot move the pet in between.
            synchronized (holder) {
                // Taps when the pet's bottom comes within 18 pixels of the gap's lower edge, for
                // example at 282 for an edge at 300. After the first point it stops tapping, so
                // the pet falls and the game ends.
                if (view.getScore() < 1 && pet.getBottom() >= gapBottom(view, pet) - 18) {
                    long now = SystemClock.uptimeMillis();
                    MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
                    view.dispatchTouchEvent(down);
                    down.recycle();
                }
            }
            // The short sleep lets the game thread run between checks.
            Thread.sleep(2);
        }
        // Runs the posted game-over work before the dialog is read.
        idle();
    }

    /** The lower edge of the gap the pet has not passed yet; mid-screen when none is on screen. */
    private static float gapBottom(FlappyGameView view, Pet pet) throws Exception {
        @SuppressWarnings("unchecked")
        List<Obstacle> obstacles = new ArrayList<Obstacle>((List<Obstacle>) field(view, "obstacles"));
        for (Obstacle o : obstacles) {
            // The first bottom column whose right edge is not yet behind the pet; the top of that
            // column is the gap's lower edge.
            if (o instanceof ObstacleBottom && o.getX() + o.getWidth() >= pet.getX()) {
                Field top = Obstacle.class.getDeclaredField("top");
                top.setAccessible(true);
                return top.getFloat(o);
            }
        }
        // For example, 282 when screenHeight is 470.
        return FlappyActivity.screenHeight * 0.6f;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class's own fields, which is why the
        // inherited top field is fetched from Obstacle.class.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as posted dialogs and saves, before
        // control returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
