/*
 * Checks that achievements unlock, pay and show through the pet screen, starting each test from
 * the baby pet that PetScreen.savePet stores and closing the screen afterwards. Tests change
 * stored state first: the pet type, the streak start time, installed packages or trainer points.
 * They then open the screen and read completion flags, reward dialogs and the wallet. To prove a
 * tier pays only once, paid() snapshots coins, premiums, trainer level and points, the tests
 * revisit or validate again with the same inputs, and a second snapshot must match the first.
 */
package eu.telridor.pet.unicorn.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import eu.telridor.achievements.AchievementManager;
import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.flappydragon.memory.DragonFlappyMem;
import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.dialog.promotions.Promotion;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Achievements of the pet care, the trainer, the mini-games and the promoted games. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    /**
     * The trailing L makes the product a long, so it can be added to and subtracted from
     * millisecond timestamps.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in a test that never calls open(); PetScreen.close returns early on null, so
     * teardown still works.
     */
    private ActivityController<PetActivity> controller;
    private PetActivity pet;

    @Before
    public void setUp() {
        // Every test starts from the stored baby pet; a test that needs another type or other
        // stats overwrites them before open().
        PetScreen.savePet(app);
    }

    @After
    public void close() {
        PetScreen.close(controller);
    }

    @Test
    public void anAdultPetIsPaidOnceAndTheGridShowsItsAchievements() {
        // Set before the screen opens, so the first visit finds an adult and unlocks its
        // achievement then.
        MemUni.setType(app, "UnicornBasicAdult");
        int premium = new UWallet(app).getPremium();
        open();
        Dialog adult = null;
        // Every shown dialog is scanned because the first visit can show several reward popups;
        // the one titled with the first-adult achievement is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.achievement_reward_title);
            if (title != null && title.getText().toString().equals(pet.getString(R.string.achievement_title_first_adult))) {
                adult = d;
            }
        }
        assertNotNull("the reward is shown", adult);
        assertEquals(" x 6", ((TextView) adult.findViewById(R.id.achievement_reward_premiums_value)).getText().toString());
        assertEquals(View.GONE, adult.findViewById(R.id.achievement_reward_coins_layout).getVisibility());
        // Uses >= so other premiums paid on the same visit don't fail the test; only the 3 + 6
        // must be there.
        assertTrue("3 + 6 premiums paid", new UWallet(app).getPremium() - premium >= 9);
        int[] paid = paid();

        // A revisit reruns the pause-to-resume lifecycle; an unchanged snapshot shows nothing was
        // paid a second time.
        PetScreen.revisit(controller);
        assertArrayEquals(paid, paid());

        // Back opens a menu dialog, and its achievements button opens the grid dialog.
        pet.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_back_menu_achievements).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.achievements_grid);
        ListAdapter cells = grid.getAdapter();
        // The loop compares each cell position with the achievement constants, so a cell's index
        // is its achievement's index; exactly the three in done show the completed mark.
        assertEquals(37, cells.getCount());
        List<Integer> done = Arrays.asList(Achievements.GOOD_START, Achievements.FIRST_UNICORN_TEEN,
                Achievements.FIRST_UNICORN_ADULT);
        for (int i = 0; i < cells.getCount(); i++) {
            View cell = cells.getView(i, null, grid);
            assertEquals("cell " + i, done.contains(i) ? View.VISIBLE : View.GONE,
                    cell.findViewById(R.id.achievement_view_completed).getVisibility());
        }
        cells.getView(Achievements.FIRST_UNICORN_ADULT, null, grid).findViewById(R.id.achievement_view_layout).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, details.findViewById(R.id.achievement_dialog_completed).getVisibility());
    }

    @Test
    public void trainerLevelsAndMiniGameScoresUnlockTheirTiersOnce() {
        open();
        long points = PetTrainer.getPoints(app);
        PetTrainer.update(pet, 6000);
        // The four level limits sum to 4650, so 6000 leaves 1350; bronze adds 250, giving 1600
        // over the starting points. Level 4 needs all four limits crossed.
        assertEquals("each level's limit taken in turn, and the bronze tier's 250", points + 6000 - 600 - 675 - 1350 - 2025 + 250,
                PetTrainer.getPoints(app));
        // Bronze completion is awaited rather than asserted at once, because the test does not
        // treat it as done when update returns.
        Robo.await("level 4 reached", () -> AchievementManager.isCompleted(app, Achievements.PET_TRAINER_LEVEL_BRONZE));
        assertEquals(4, PetTrainer.getLevel(app));
        assertFalse(AchievementManager.isCompleted(app, Achievements.PET_TRAINER_LEVEL_SILVER));

        Unlocker.validateUniRideScores(pet, 30000);
        DragonFlappyMem flappy = new DragonFlappyMem(app);
        flappy.saveBestScore(100);
        flappy.addDistance(50000);
        Unlocker.validateFlappyAchievements(pet, flappy);
        // These counts unlock the defender tiers listed as completed below and leave gold, blob
        // killer silver and fireball master locked.
        Unlocker.validateUniDefenderLevelAchievements(pet, 10, 249, 250, 1999);
        Robo.settle(500);
        assertCompleted(true, Achievements.UNICORN_RIDE_BRONZE, Achievements.UNICORN_RIDE_SILVER,
                Achievements.FLAPPY_BRONZE, Achievements.FLAPPY_SILVER, Achievements.FLAPPY_TRAVELLER,
                Achievements.UNICORN_DEFENDER_BRONZE, Achievements.UNICORN_DEFENDER_SILVER,
                Achievements.UNICORN_DEFENDER_BLOB_KILLER_BRONZE, Achievements.UNICORN_DEFENDER_BLOB_BOSS_MASTER);
        assertCompleted(false, Achievements.UNICORN_RIDE_GOLD, Achievements.FLAPPY_GOLD,
                Achievements.UNICORN_DEFENDER_GOLD, Achievements.UNICORN_DEFENDER_BLOB_KILLER_SILVER,
                Achievements.UNICORN_DEFENDER_FIREBALL_MASTER);

        // The same validators run again with the same inputs; an unchanged snapshot shows each
        // unlocked tier paid once.
        int[] paid = paid();
        Unlocker.validatePetTrainerLevel(pet, 4);
        Unlocker.validateUniRideScores(pet, 30000);
        Unlocker.validateFlappyAchievements(pet, flappy);
        Unlocker.validateUniDefenderLevelAchievements(pet, 10, 249, 250, 1999);
        Robo.settle(500);
        assertArrayEquals(paid, paid());
    }

    @Test
    public void theKeepingStreakPaysAfterADayAndCanBeEarnedAgainAfterALapse() {
        // 25 hours ago, just over the one-day threshold but short of three days.
        keptSince(System.currentTimeMillis() - DAY - 3600 * 1000L);
        open();
        assertTrue(AchievementManager.isCompleted(app, Achievements.UNICORN_GOOD_KEEP_1D));
        assertFalse(AchievementManager.isCompleted(app, Achievements.UNICORN_GOOD_KEEP_3D));
        int coins = new UWallet(app).getCoins();

        // 40 is below the 45 that keptSince's stats stay above, so the next visit breaks the
        // streak.
        MemUni.setHunger(app, 40);
        PetScreen.revisit(controller);
        assertFalse("relocked", AchievementManager.isCompleted(app, Achievements.UNICORN_GOOD_KEEP_1D));
        assertTrue("the streak starts again",
                System.currentTimeMillis() - MemUser.getAchievementsStatsCurrentTime(app) < DAY);

        MemUni.setHunger(app, 100);
        // Four days back clears the three-day threshold.
        keptSince(System.currentTimeMillis() - 4 * DAY);
        PetScreen.revisit(controller);
        assertTrue(AchievementManager.isCompleted(app, Achievements.UNICORN_GOOD_KEEP_3D));
        // Only the three-day tier unlocks on this visit; the relocked one-day tier waits for the
        // next one.
        assertFalse("one tier a visit", AchievementManager.isCompleted(app, Achievements.UNICORN_GOOD_KEEP_1D));
        PetScreen.revisit(controller);
        assertTrue("earned again", AchievementManager.isCompleted(app, Achievements.UNICORN_GOOD_KEEP_1D));
        // The coin count was taken after the first one-day payout, so the 350 covers the three-day
        // reward plus the one-day reward paid again.
        assertEquals("paid again, with the 3 day reward", coins + 250 + 100, new UWallet(app).getCoins());
    }

    @Test
    public void anInstalledPromotedGamePaysItsAchievementOnce() {
        // Registers both packages with Robolectric's package manager, so the screen finds them
        // installed on open; the other three promoted games are absent and stay locked.
        for (String game : new String[] {Promotion.APP_PACKAGE_VR_DRAGON_PET, Promotion.APP_PACKAGE_LANDER}) {
            PackageInfo info = new PackageInfo();
            info.packageName = game;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        open();
        assertCompleted(true, Achievements.PROMOTION_VR_DP, Achievements.PROMOTION_LANDER);
        assertCompleted(false, Achievements.PROMOTION_RDP, Achievements.PROMOTION_LJ, Achievements.PROMOTION_DP);
        int[] paid = paid();
        PetScreen.revisit(controller);
        assertArrayEquals(paid, paid());
    }

    @Test
    public void theDragonGameAchievementOpensItsStorePage() {
        open();
        pet.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_back_menu_achievements).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.achievements_grid);
        // Opens the details dialog of the dragon game's cell; its install button should start a
        // store intent on the pet activity.
        grid.getAdapter().getView(Achievements.PROMOTION_DP, null, grid).findViewById(R.id.achievement_view_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.achievement_install_button).performClick();
        Intent store = shadowOf(pet).getNextStartedActivity();
        assertNotNull("the store opens", store);
        assertEquals("market://details?id=eu.telridor.dragopet", store.getDataString());
    }

    // ------------------------------------------------------------------------------ helpers

    private void open() {
        controller = PetScreen.open();
        pet = controller.get();
    }

    /** Hunger, happiness and hygiene kept above 45 since the given time. */
    private void keptSince(long time) {
        MemUni.setHunger(app, 100);
        MemUni.setHappiness(app, 100);
        MemUni.setHygiene(app, 100);
        // Writes the streak start directly as a long in the scores preferences, under the stats
        // time key.
        MultiPref.saveLong(app, MemUser.getPathScores(), "userXdescXkeyXstatsXtime", time);
    }

    /** Coins, premiums, trainer level and points. */
    private int[] paid() {
        // A new UWallet is built on each call so it reads the stored balances as they are now;
        // trainer points are narrowed to int to fit the array.
        UWallet wallet = new UWallet(app);
        return new int[] {wallet.getCoins(), wallet.getPremium(), PetTrainer.getLevel(app), (int) PetTrainer.getPoints(app)};
    }

    private void assertCompleted(boolean completed, int... indexes) {
        for (int i : indexes) {
            assertEquals("achievement " + i, completed, AchievementManager.isCompleted(app, i));
        }
    }

    /**
     * Compares the arrays' string forms, so a failure prints both snapshots in full.
     */
    private static void assertArrayEquals(int[] expected, int[] actual) {
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }
}
