/*
 * Robolectric test that opens the market with IabHelper's static paid flag set, taps the buy
 * button of each offer in a chosen order, and checks the combined effect on ads, pet type,
 * evolution, wallet and owned items. tearDown restores the flag and the owned map, because static
 * state stays set for later tests.
 */
package eu.telridor.billing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.telridor.billing.catalog.OfferCatalog;
import eu.telridor.pet.unicorn.activity.BlackMarket;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.thirdparties.Ads;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;

/** What each Black Market offer grants once the billing answers paid (only a test can make it so). */
@RunWith(RobolectricTestRunner.class)
public class BlackMarketPaidTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        IabHelper.paid = false;
        IabHelper.owned.clear();
    }

    @Test
    public void eachOfferGrantsWhatItSells() {
        IabHelper.paid = true;
        // Starting as a teen at full evolution makes the baby offer's reset to 0 and each type
        // change visible.
        MemUni.setType(app, "UnicornEmoTeen");
        MemUni.setEvolution(app, 100f);
        BlackMarket market = Robolectric.buildActivity(BlackMarket.class).setup().get();
        Robo.settle(200);
        GridView grid = market.findViewById(R.id.offers_grid);

        // Order matters: offer 1 turns the pet into a baby, offer 3 into an adult, and offer 2
        // back into a teen, each checked right after.
        buy(market, grid, 0);
        assertFalse(Ads.isAdsEnabled(app));
        buy(market, grid, 1);
        assertEquals("UnicornEmoBaby", MemUni.getType(app));
        assertEquals(0f, MemUni.getEvolution(app), 0f);
        buy(market, grid, 3);
        assertEquals("UnicornEmoAdult", MemUni.getType(app));
        buy(market, grid, 2);
        assertEquals("UnicornEmoTeen", MemUni.getType(app));

        // The offers from index 4 on add currency. Their grants are summed: 20+45+70+100 = 235
        // premium and 500+4000+15000+30000+50000 = 99,500 coins, checked against a wallet that
        // starts empty.
        for (int i = 4; i < OfferCatalog.getOffers().length; i++) {
            buy(market, grid, i);
        }
        UWallet wallet = new UWallet(app);
        assertEquals(20 + 45 + 70 + 100, wallet.getPremium());
        assertEquals(500 + 4000 + 15000 + 30000 + 50000, wallet.getCoins());
        assertTrue(IabHelper.owned.containsKey(OfferCatalog.ID_SERVICE_REMOVE_ADS));
        // Only ad removal stays owned; no other offer leaves an entry.
        assertEquals(1, IabHelper.owned.size());
    }

    /** Taps the buy button of an offer's cell, as the grid makes it, and lets the purchase finish. */
    private static void buy(BlackMarket market, GridView grid, int offer) {
        // A null convertView makes the adapter build a fresh cell bound to this offer.
        grid.getAdapter().getView(offer, null, grid).findViewById(R.id.bm_elem_buy_button).performClick();
        Robo.settle(200);
    }
}
