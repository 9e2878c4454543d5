/*
 * Drives DecoratorActivity's rows of items through taps and checks the results in the wallet,
 * MemUser, MemUni and the world flags in DecoratorMem. open sets the balances and then builds the
 * activity; item finds a cell by row and position inside that row's flipper; tap clicks a child
 * view of the cell. Each test covers one kind of item: a single choice, a placeable fence, food, a
 * skill, a type, and the path where money is short.
 */
package eu.telridor.decorator;

import static eu.telridor.unicornpet.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import eu.telridor.pet.unicorn.activity.DecoratorActivity;
import eu.telridor.pet.unicorn.enums.Fences;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.enums.Skills;
import eu.telridor.pet.unicorn.enums.Types;
import eu.telridor.pet.unicorn.enums.Windmills;
import eu.telridor.pet.unicorn.game.world.WorldConfig;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;

/** The purchase rules of the shop, through the pet's shop screen and its world data. */
@RunWith(RobolectricTestRunner.class)
public class DecoratorTest {

    /**
     * Child positions of the rows in decorator_layout; the skipped positions are rows these tests
     * do not use.
     */
    private static final int FOOD = 0, TYPE = 1, SKILLS = 2, WINDMILLS = 4, FENCES = 7;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uses the world's own path, so the flags the shop writes can be read back with the getOwn and
     * getIns keys.
     */
    private final DecoratorMem world = new DecoratorMem(app, WorldConfig.getPath());
    private DecoratorActivity shop;

    @Before
    public void setUp() {
        // Every test starts from the Emo baby, which the type test expects to change into the
        // Basic baby.
        MemUni.setType(app, "UnicornEmoBaby");
    }

    @Test
    public void aSingleItemIsBoughtOnceThenChosenAloneInItsGroup() {
        open(20000, 0);
        View castle = item(WINDMILLS, 1);
        tap(castle, R.id.item_buy_button);
        // The second tap charges nothing: 5000 of 20000 is left, so the castle cost 15000 once.
        tap(castle, R.id.item_buy_button);
        assertEquals(5000, coins());
        assertTrue(world.readBoolean(WorldConfig.getOwn("" + Windmills.WINDMILL_CASTLE)));
        // Once owned, the buy button is hidden but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, castle.findViewById(R.id.item_buy_button).getVisibility());

        // Choosing the castle after the default clears the default's flag, so only one windmill is
        // in at a time.
        tap(item(WINDMILLS, 0), R.id.item_state_layout);
        tap(castle, R.id.item_state_layout);
        assertTrue(world.readBoolean(WorldConfig.getIns("" + Windmills.WINDMILL_CASTLE)));
        assertFalse(world.readBoolean(WorldConfig.getIns("" + Windmills.WINDMILL_DEFAULT)));
        assertEquals(shop.getString(R.string.text_chosen), text(castle, R.id.item_state_text));

        // Tapping the only chosen item again would leave the group empty, so the shop refuses with
        // a toast and keeps it chosen.
        tap(castle, R.id.item_state_layout);
        assertEquals(shop.getString(R.string.message_at_least_one_item), ShadowToast.getTextOfLatestToast());
        assertTrue(world.readBoolean(WorldConfig.getIns("" + Windmills.WINDMILL_CASTLE)));
    }

    @Test
    public void aMultiItemIsPlacedAndRemovedOnItsOwn() {
        open(500, 0);
        View north = item(FENCES, 0);
        // 500 coins buy the north fence exactly, leaving 0.
        tap(north, R.id.item_buy_button);
        assertEquals(0, coins());
        tap(north, R.id.item_state_layout);
        assertTrue(world.readBoolean(WorldConfig.getIns("" + Fences.NORTH)));
        assertEquals(shop.getString(R.string.text_remove), text(north, R.id.item_state_text));
        // A second tap on the placed fence takes it out again. The south check shows that buying
        // one side owns no other.
        tap(north, R.id.item_state_layout);
        assertFalse(world.readBoolean(WorldConfig.getIns("" + Fences.NORTH)));
        assertFalse(world.readBoolean(WorldConfig.getOwn("" + Fences.SOUTH)));
    }

    @Test
    public void foodIsBoughtAgainAndCounted() {
        open(500, 0);
        // Index 4 of the food row is sugar. Two purchases take 500 − 340 = 160 coins, 80 each.
        View sugar = item(FOOD, 4);
        tap(sugar, R.id.item_buy_button);
        tap(sugar, R.id.item_buy_button);
        assertEquals(2, MemUser.getFood(app, Foods.SUGAR));
        assertEquals("2", text(sugar, R.id.item_owned_value));
        assertEquals(340, coins());
    }

    @Test
    public void aSkillIsLevelledStepByStepUpToItsMaximum() {
        open(30000, 0);
        View speed = item(SKILLS, 0);
        // 12 taps against a maximum of 10: the level starts at 1, nine paid steps cost 19,320, and
        // the last two taps charge nothing, leaving 10,680.
        for (int i = 0; i < 12; i++) {
            tap(speed, R.id.item_buy_button);
        }
        assertEquals(10, MemUser.getSkillLevel(app, Skills.UR_SPEED));
        assertEquals(30000 - (20 + 50 + 100 + 250 + 500 + 1200 + 2400 + 4800 + 10000), coins());
        assertEquals(shop.getString(R.string.text_max), text(speed, R.id.item_skill_to));
        assertEquals("10/10", text(speed, R.id.item_owned_value));
    }

    @Test
    public void aTypeBoughtWithPremiumBecomesThePetsType() {
        open(500, 10);
        // Emo is owned from the start, matching the type set in setUp.
        assertTrue(world.readBoolean(WorldConfig.getOwn("" + Types.EMO)));
        View basic = item(TYPE, 0);
        tap(basic, R.id.item_buy_button);
        // Buying pays the 10 premium; the state tap then makes the type the pet's, keeping the
        // baby stage.
        tap(basic, R.id.item_state_layout);
        assertEquals(0, new UWallet(app).getPremium());
        assertEquals("UnicornBasicBaby", MemUni.getType(app));
    }

    @Test
    public void withoutTheMoneyTheBuyerIsToldAndNothingChanges() {
        // 5 coins are too few for the first item of any row tapped here.
        open(5, 0);
        tap(item(FOOD, 0), R.id.item_buy_button);
        Dialog noMoney = ShadowDialog.getLatestDialog();
        assertTrue(noMoney.isShowing());
        // With this balance the dialog offers no convert button, only close.
        assertEquals(View.GONE, noMoney.findViewById(R.id.option_button_convert).getVisibility());
        noMoney.findViewById(R.id.option_button_close).performClick();
        // The dialogs opened by these taps are left open; the checks below show that no balance or
        // stored value changed.
        tap(item(TYPE, 0), R.id.item_buy_button);
        tap(item(SKILLS, 0), R.id.item_buy_button);
        tap(item(FENCES, 0), R.id.item_buy_button);
        assertEquals(5, coins());
        assertEquals(0, MemUser.getFood(app, Foods.APPLE));
        assertFalse(world.readBoolean(WorldConfig.getOwn("" + Types.BASIC)));
        // A skill that was never bought reads level 1.
        assertEquals(1, MemUser.getSkillLevel(app, Skills.UR_SPEED));
        assertFalse(world.readBoolean(WorldConfig.getOwn("" + Fences.NORTH)));
        // A fresh lookup of the apple cell still shows 0 owned.
        assertEquals("0", text(item(FOOD, 0), R.id.item_owned_value));
    }

    private void open(int coins, int premium) {
        UWallet wallet = new UWallet(app);
        // Adding the difference leaves exactly the given coins, whatever was stored. Premium is
        // added on top, expected to start at 0.
        wallet.add(Currency.COINS, coins - wallet.getCoins());
        wallet.add(Currency.PREMIUM, premium);
        // Built after the balances are set, so the screen reads them when it starts.
        shop = Robolectric.buildActivity(DecoratorActivity.class).setup().get();
    }

    private int coins() {
        return new UWallet(app).getCoins();
    }

    private View item(int row, int index) {
        ViewGroup rows = shop.findViewById(R.id.decorator_layout);
        // Each row keeps its cells in a flipper, and index counts cells within that row.
        ViewGroup flipper = rows.getChildAt(row).findViewById(R.id.decorator_items_flipper);
        return flipper.getChildAt(index);
    }

    private static void tap(View item, int id) {
        item.findViewById(id).performClick();
    }
}
