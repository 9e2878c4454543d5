/*
 * Robolectric tests of the Unicorn Treasure egg game, driven through its own dialogs: setting a
 * bid, starting a round, tapping an egg and reading which egg shows the coin. The tests then check
 * the wallet, the stored win and loss counters, the daily tries and the achievement dialogs.
 * Before each test a pet is saved. open() starts a game activity, adds its controller to games and
 * points pe at it, and play() and the assertions read pe. tearDown takes down every controller
 * still in games, then closes the pet screen.
 */
package eu.telridor.pet.unicorn.peteggs;

import static eu.telridor.unicornpet.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import eu.telridor.achievements.AchievementManager;
import eu.telridor.pet.unicorn.Intents;
import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.achievements.Achievements;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;
import eu.telridor.wallet.Currency;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Unicorn Treasure: bids, the three eggs, the daily tries and the results' achievements. */
@RunWith(RobolectricTestRunner.class)
public class PETest {

    /**
     * Application context behind every UWallet, PEMemoryImpl and SharedPreferences read or written
     * here.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Only the first test assigns this; in the other tests it is still null when tearDown hands it
     * to PetScreen.close.
     */
    private ActivityController<PetActivity> petScreen;
    /**
     * Each controller built by open() in the order it was opened. A test that closes a game itself
     * removes it here first, so tearDown does not pause and destroy it a second time.
     */
    private final List<ActivityController<PEActivity>> games = new ArrayList<>();
    /**
     * The newest game activity; play() looks up its egg views.
     */
    private PEActivity pe;

    @Before
    public void setUp() {
        // Runs before each test so the games start with a stored pet.
        PetScreen.savePet(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<PEActivity> game : games) {
            // Steps follow the lifecycle order; destroy comes after pause and stop.
            game.pause().stop().destroy();
        }
        PetScreen.close(petScreen);
    }

    @Test
    public void aRoundFromTheGamesBookWinsOrLosesTheBid() {
        petScreen = PetScreen.open();
        PetActivity pet = petScreen.get();
        pet.openGamesBook();
        Dialog book = ShadowDialog.getLatestDialog();
        // Turns the book back one page; the play button clicked next is on the page the flipper
        // then shows.
        book.findViewById(R.id.page_previous).performClick();
        ((ViewFlipper) book.findViewById(R.id.flipper)).getCurrentView().findViewById(R.id.button_play).performClick();
        // Robo.follow gives the activity the pet screen started, here the egg game.
        pe = (PEActivity) Robo.follow(pet);
        // Balance before the bid, so the exact gain or loss of 300 can be checked after the round.
        int coins = new UWallet(app).getCoins();

        Dialog initial = ShadowDialog.getLatestDialog();
        assertTrue(initial instanceof PEDialogInitial && initial.isShowing());
        // Three +100 taps make 300, and the same value appears in the activity's bid text.
        for (int i = 0; i < 3; i++) {
            initial.findViewById(R.id.button_plus_100).performClick();
        }
        assertEquals("300", text(initial, R.id.bid_field));
        assertEquals(pe.getString(R.string.bid) + ": 300", text(pe, R.id.pe_bid_text));
        initial.findViewById(R.id.button_try).performClick();
        assertFalse(initial.isShowing());
        // Starting the round uses one of the three daily tries, leaving 2.
        assertEquals(2, new PEMemoryImpl(app).getNumberOfTrials());
        assertNotNull(pe.findViewById(R.id.pe_egg1_view).getAnimation());

        // The player picks egg 1. play returns the egg that held the coin, so the round is won
        // only when that is egg 1.
        int won = play(1);
        boolean win = won == 1;
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(win ? result instanceof PEDialogWin : result instanceof PEDialogLose);
        assertEquals(win ? "+300" : "-300", text(result, R.id.text_reward));
        assertEquals(win ? coins + 300 : coins - 300, new UWallet(app).getCoins());
        PEMemory memory = new PEMemoryImpl(app);
        assertEquals(win ? 1 : 0, memory.getWins());
        assertEquals(win ? 0 : 1, memory.getLoses());
        // Only the counter for the outcome is read; it holds the full bid of 300.
        assertEquals(300, win ? memory.getWonAmount() : memory.getLostAmount());
        result.findViewById(R.id.button_end).performClick();
        assertTrue(pe.isFinishing());
    }

    @Test
    public void theBidStaysWithinTheBalanceAndTheCap() {
        // A new pet's wallet holds 500 coins here, as the assertion message on the next check
        // says.
        open();
        Dialog initial = ShadowDialog.getLatestDialog();
        initial.findViewById(R.id.button_plus_1000).performClick();
        assertEquals("no more than the 500 coins held", "500", text(initial, R.id.bid_field));
        // From 500, minus 1000 stops at 0 and does not go negative.
        initial.findViewById(R.id.button_minus_1000).performClick();
        assertEquals("0", text(initial, R.id.bid_field));
        initial.findViewById(R.id.button_try).performClick();
        assertTrue("a zero bid starts nothing", initial.isShowing());
        // The refused zero bid leaves all 3 tries unused.
        assertEquals(3, new PEMemoryImpl(app).getNumberOfTrials());
        initial.findViewById(R.id.button_back).performClick();
        assertTrue(pe.isFinishing());
        // Closed by hand and removed, so tearDown does not take it down again.
        games.remove(0).pause().stop().destroy();

        // 500 + 9500 = 10,000 coins, so the balance no longer limits the bid and the cap of 5,000
        // does. The sixth +1000 tap is refused with a toast.
        new UWallet(app).add(Currency.COINS, 9500);
        open();
        initial = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 6; i++) {
            initial.findViewById(R.id.button_plus_1000).performClick();
        }
        assertEquals("5,000", text(initial, R.id.bid_field));
        assertEquals(pe.getString(R.string.max_bid_achieved), ShadowToast.getTextOfLatestToast());
        initial.findViewById(R.id.button_minus_100).performClick();
        assertEquals("4,900", text(initial, R.id.bid_field));
        initial.findViewById(R.id.button_reset).performClick();
        assertEquals("0", text(initial, R.id.bid_field));
    }

    @Test
    public void threeTriesADayThenTheTriesComeBack() {
        open();
        // Taken before the first try, so the replenish time stored during the rounds cannot be
        // earlier.
        long before = System.currentTimeMillis();
        for (int round = 0; round < 3; round++) {
            Dialog initial = ShadowDialog.getLatestDialog();
            assertEquals(3 - round, available(initial));
            initial.findViewById(R.id.button_plus_100).performClick();
            initial.findViewById(R.id.button_try).performClick();
            assertFalse(initial.isShowing());
            // Taps eggs 0, 1, 2 in turn; the outcome does not matter here.
            play(round % 3);
            // Try-again returns to the start dialog, which the next round reads as the latest
            // dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.button_try_again).performClick();
        }
        assertTrue(new PEMemoryImpl(app).getReplenishTimestamp() >= before);
        Dialog initial = ShadowDialog.getLatestDialog();
        assertEquals(0, available(initial));
        // With no tries left, a valid bid only opens an info dialog: the start dialog stays and
        // egg 0 gets no animation.
        initial.findViewById(R.id.button_plus_100).performClick();
        initial.findViewById(R.id.button_try).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(pe.getString(R.string.no_more_attempts), text(info, R.id.dialog_message_text));
        assertTrue(initial.isShowing());
        assertNull("the eggs wait", pe.findViewById(R.id.pe_egg0_view).getAnimation());

        // a day and an hour after the first try of the three
        app.getSharedPreferences("upXpeXpath", 0).edit()
                .putLong("upXpeXreptime", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        // Reopening the game makes it read the replenish time again; 25 hours back brings the
        // count back to 3.
        initial.findViewById(R.id.button_back).performClick();
        games.remove(0).pause().stop().destroy();
        open();
        assertEquals(3, available(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void fiftyResultsOrTenThousandCoinsUnlockTheirAchievements() {
        // Sets every counter one step short: with a bid of 100, one more result brings its side to
        // 50 results and 10,000 coins.
        app.getSharedPreferences("upXpeXpath", 0).edit().putInt("upXpeXwins", 49).putInt("upXpeXloses", 49)
                .putInt("upXpeXwam", 9900).putInt("upXpeXlam", 9900).commit();
        open();
        Dialog initial = ShadowDialog.getLatestDialog();
        initial.findViewById(R.id.button_plus_100).performClick();
        initial.findViewById(R.id.button_try).performClick();
        // The player picks egg 0, so a win means egg 0 held the coin.
        boolean win = play(0) == 0;

        // Only the side that matches the outcome completes both of its achievements; the other
        // side stays open.
        assertEquals(win, AchievementManager.isCompleted(app, Achievements.PE_WINS));
        assertEquals(win, AchievementManager.isCompleted(app, Achievements.PE_WON_AMOUNT));
        assertEquals(!win, AchievementManager.isCompleted(app, Achievements.PE_LOSES));
        assertEquals(!win, AchievementManager.isCompleted(app, Achievements.PE_LOST_AMOUNT));
        List<String> rewards = new ArrayList<>();
        // Gathers the titles of the achievement dialogs still on screen, in the order shown, to
        // compare with the expected pair.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.achievement_reward_title) != null) {
                rewards.add(text(d, R.id.achievement_reward_title));
            }
        }
        assertEquals(win ? List.of("Lucky fellow", "Great Winner")
                : List.of("Unlucky fellow", "Great Loser"), rewards);
    }

    // ------------------------------------------------------------------------------ helpers

    /** Opens the game as the games book does, after the pet screen has set up the achievements. */
    private void open() {
        // Registers the achievements under the user's achievement path before each game is opened.
        AchievementManager.init(app, MemUser.getPathAchievements(), new Achievements(app));
        // setup() takes the activity through create, start and resume, with the intent the game is
        // started with.
        games.add(Robolectric.buildActivity(PEActivity.class, Intents.getPetTreasure(app)).setup());
        pe = games.get(games.size() - 1).get();
    }

    /** Taps an egg and waits for the result; returns the egg that held the coin. */
    private int play(int egg) {
        // Index 0 to 2 maps to the three egg views.
        int[] eggs = {R.id.pe_egg0_view, R.id.pe_egg1_view, R.id.pe_egg2_view};
        pe.findViewById(eggs[egg]).performClick();
        // Advances 3100 ms so the tapped egg's reveal has finished before the backgrounds are
        // read.
        Robo.settle(3100);
        // -1 means no coin seen yet. A second coin trips the assertion below, and an egg that is
        // neither open nor holding the coin fails too.
        int coin = -1;
        for (int i = 0; i < eggs.length; i++) {
            int shown = shadowOf(pe.findViewById(eggs[i]).getBackground()).getCreatedFromResId();
            if (shown == R.drawable.egg_open_with_coin) {
                assertEquals("one coin", -1, coin);
                coin = i;
            } else {
                assertEquals(R.drawable.egg_open, shown);
            }
        }
        assertTrue(coin >= 0);
        return coin;
    }

    /** The tries the dialog shows as left. */
    private static int available(Dialog initial) {
        // Counts the attempt icons drawn with icon_adult. For example, after one try the start
        // dialog shows two such icons and this returns 2.
        int n = 0;
        for (int id : new int[] {R.id.attempt0, R.id.attempt1, R.id.attempt2}) {
            ImageView view = initial.findViewById(id);
            if (shadowOf(view.getBackground()).getCreatedFromResId() == R.drawable.icon_adult) {
                n++;
            }
        }
        return n;
    }
}
