/*
 * Walks through the currency screens as a player reaches them: the wallet in the pet info dialog,
 * the converter it opens, buying food in the shop, failing purchases in the Black Market, and
 * UWallet's own balance checks. @Before stores a named pet of one type; tests needing the pet
 * screen start it from the start screen, the others build the shop activity directly with
 * Robolectric. Balances are reread through new UWallet objects, so assertions check what was
 * stored rather than one object's state.
 */
package eu.telridor.pet.unicorn.activity;

import static eu.telridor.unicornpet.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.thirdparties.Ads;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.WalletBase;

/** The wallet, the currency converter, the shop and the Black Market, as a person reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robo.media();
        MemGame.setPet(app, true);
        MemUni.setName(app, "Luna");
        // The type is checked again after the Black Market's failed purchases.
        MemUni.setType(app, "UnicornEmoBaby");
    }

    @Test
    public void walletOnThePetInfoDialogShowsBothCurrenciesAndOpensTheConverter() {
        PetActivity pet = startPet();
        // Added after the screen starts; the info dialog opened next must still show the 7.
        new UWallet(app).add(Currency.PREMIUM, 7);
        pet.findViewById(R.id.pet_params_layout).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.dialog_dragon_info_items_button).performClick();
        assertEquals(WalletBase.formatNumber(new UWallet(app).getCoins()), text(info, R.id.wallet_coins_value));
        assertEquals("7", text(info, R.id.wallet_premium_value));

        // The converter is read from the next started activity rather than followed.
        tapWallet(info.findViewById(R.id.wallet_layout));
        assertEquals(CurrencyConverter.class.getName(),
                shadowOf(pet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void converterFromTheShopTurnsTheChosenPremiumIntoCoins() {
        new UWallet(app).add(Currency.PREMIUM, 3);
        Activity shop = Robolectric.buildActivity(DecoratorActivity.class).setup().get();
        tapWallet(shop.findViewById(R.id.wallet_layout));
        Activity converter = Robo.follow(shop);
        assertTrue(converter instanceof CurrencyConverter);
        // Four presses stop at the 3 held; one minus leaves 2, shown as 1000 coins, so one premium
        // is worth 500 coins.
        for (int i = 0; i < 4; i++) {
            converter.findViewById(R.id.currency_converter_premium_plus).performClick();
        }
        assertEquals("3", text(converter, R.id.currency_converter_premium_value));
        converter.findViewById(R.id.currency_converter_premium_minus).performClick();
        assertEquals("1000", text(converter, R.id.currency_converter_coins_value));

        // Converting the 2 adds 1000 to the 500 coins held: 1500 coins and 1 premium left, the
        // picked count back at 0, and the coins shown with a thousands separator.
        converter.findViewById(R.id.currency_converter_convert_button).performClick();
        UWallet wallet = new UWallet(app);
        assertEquals(1500, wallet.getCoins());
        assertEquals(1, wallet.getPremium());
        assertEquals("0", text(converter, R.id.currency_converter_premium_value));
        assertEquals("1,500", text(converter, R.id.wallet_coins_value));
        converter.findViewById(R.id.currency_converter_close_button).performClick();
        assertTrue(converter.isFinishing());
    }

    @Test
    public void shopFromTheBackMenuSellsFoodThatThePetScreenThenShows() {
        PetActivity pet = startPet();
        int coins = new UWallet(app).getCoins();
        pet.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_back_menu_shop).performClick();
        // The regular market opens as the next activity started by the pet screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.market_regular_layout).performClick();
        Activity shop = Robo.follow(pet);
        assertTrue(shop instanceof DecoratorActivity);
        // food, types, skills, season, windmills, sheds, decorations, fences, flora
        assertEquals(9, ((ViewGroup) shop.findViewById(R.id.decorator_layout)).getChildCount());

        // First item of the first row, the food row, is the apple, priced at 10 coins.
        View apple = item(shop, 0, 0);
        assertEquals("Apple", text(apple, R.id.item_name_text));
        apple.findViewById(R.id.item_buy_button).performClick();
        assertEquals("1", text(apple, R.id.item_owned_value));
        // Both the stored coins and the shop's own wallet view drop by 10.
        assertEquals(coins - 10, new UWallet(app).getCoins());
        assertEquals(WalletBase.formatNumber(coins - 10), text(shop, R.id.wallet_coins_value));
        shop.findViewById(R.id.back_button).performClick();
        assertTrue(shop.isFinishing());

        // Back on the pet screen, the info dialog's items page counts the bought apple.
        pet.findViewById(R.id.pet_params_layout).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.dialog_dragon_info_items_button).performClick();
        assertEquals("1", text(info, R.id.dialog_dragon_info_items_apples_text));
    }

    @Test
    public void blackMarketListsItsOffersAndAFailedPurchaseSaysSoAndGrantsNothing() {
        PetActivity pet = startPet();
        pet.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_back_menu_shop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.market_black_layout).performClick();
        Activity market = Robo.follow(pet);
        assertTrue(market instanceof BlackMarket);
        GridView grid = market.findViewById(R.id.offers_grid);
        // Twelve offers are listed; the first two are tried below.
        assertEquals(12, grid.getAdapter().getCount());
        UWallet before = new UWallet(app);

        // Each buy attempt shows the error dialog after a 200 ms settle, dismissed before the next
        // try.
        for (int i = 0; i < 2; i++) {
            grid.getChildAt(i).findViewById(R.id.bm_elem_buy_button).performClick();
            Robo.settle(200);
            Dialog message = ShadowDialog.getLatestDialog();
            assertTrue(message.isShowing());
            assertEquals("Error purchasing. Try again later", text(message, R.id.dialog_message_text));
            message.dismiss();
        }
        // After the failures the wait screen is gone and the offers are back, with nothing
        // granted: ads stay on, the type is unchanged, and both balances equal those read before.
        assertEquals(View.GONE, market.findViewById(R.id.wait_screen).getVisibility());
        assertEquals(View.VISIBLE, market.findViewById(R.id.offers_screen).getVisibility());
        assertTrue(Ads.isAdsEnabled(app));
        assertEquals("UnicornEmoBaby", MemUni.getType(app));
        assertEquals(before.getCoins(), new UWallet(app).getCoins());
        assertEquals(before.getPremium(), new UWallet(app).getPremium());
    }

    @Test
    public void walletRefusesAPriceOrAConversionAboveTheBalance() {
        // A freshly built shop holds 500 coins; with 2 premium added, the three refusals below
        // leave both balances as they were.
        Activity shop = Robolectric.buildActivity(DecoratorActivity.class).setup().get();
        UWallet wallet = new UWallet(app);
        wallet.add(Currency.PREMIUM, 2);
        assertFalse(wallet.convert(shop, 3));
        assertFalse(wallet.buy(Currency.COINS, 501));
        assertFalse(wallet.buy(Currency.PREMIUM, 3));
        assertEquals(500, new UWallet(app).getCoins());
        assertEquals(2, new UWallet(app).getPremium());

        // Spending exactly the balance is allowed: 500 − 500 + 2 × 500 = 1000 coins and 0 premium.
        assertTrue(wallet.buy(Currency.COINS, 500));
        assertTrue(wallet.convert(shop, 2));
        assertEquals(1000, new UWallet(app).getCoins());
        assertEquals(0, new UWallet(app).getPremium());
    }

    /**
     * The start screen's touch leads to the pet screen, which is returned.
     */
    private static PetActivity startPet() {
        return (PetActivity) Robo.follow(PetScreen.touchToStart());
    }

    /** The wallet view that UWallet puts in a wallet_layout takes the taps. */
    private static void tapWallet(View walletLayout) {
        ((ViewGroup) walletLayout).getChildAt(0).performClick();
    }

    /** The view of an item of a row of the shop. */
    private static View item(Activity shop, int row, int index) {
        // Each child of decorator_layout is one row, whose flipper holds that row's items in
        // order.
        ViewGroup rows = shop.findViewById(R.id.decorator_layout);
        ViewGroup flipper = rows.getChildAt(row).findViewById(R.id.decorator_items_flipper);
        return flipper.getChildAt(index);
    }
}
