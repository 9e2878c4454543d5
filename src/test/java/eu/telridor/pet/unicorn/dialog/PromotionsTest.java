/*
 * Checks which dialog the pet screen shows on each visit: the sales dialog that leads to the black
 * market, and a cross-promotion that opens a store page. Each test saves a pet first, opens the
 * pet screen, then uses PetScreen.revisit to add visits and PetScreen.showing to find a shown
 * dialog by a view id, or null when none matches. The counters live in shared preferences, so a
 * test can preset them to place the screen at a later visit. close() shuts the controller after
 * each test.
 */
package eu.telridor.pet.unicorn.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.activity.BlackMarket;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.dialog.promotions.Promotion;
import eu.telridor.unicornpet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The sales dialog and the cross-promotions that the pet screen shows. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<PetActivity> controller;

    @Before
    public void setUp() {
        PetScreen.savePet(app);
    }

    @After
    public void close() {
        PetScreen.close(controller);
    }

    @Test
    public void theSalesDialogGreetsTheFirstVisitAndOpensTheBlackMarket() {
        controller = PetScreen.open();
        PetActivity pet = controller.get();
        Dialog sales = PetScreen.showing(R.id.sales_open_market);
        sales.findViewById(R.id.sales_open_market).performClick();
        assertFalse(sales.isShowing());
        assertEquals(BlackMarket.class.getName(), shadowOf(pet).getNextStartedActivity().getComponent().getClassName());
        // The first visit is counted as 1 under launch_count.
        assertEquals(1, app.getSharedPreferences("uni_sales_00", 0).getLong("launch_count", 0));
    }

    @Test
    public void theFirstPromotionShowsOnTheFourthVisitOnlyAndShowOpensItsStorePage() {
        controller = PetScreen.open();
        PetActivity pet = controller.get();
        // Visits 2 and 3 show no promotion; the revisit after them, visit 4, shows the first one.
        for (int visit = 2; visit <= 3; visit++) {
            PetScreen.revisit(controller);
            assertNull(PetScreen.showing(R.id.promo_image));
        }
        PetScreen.revisit(controller);
        Dialog promo = PetScreen.showing(R.id.promo_image);
        // The reward is shown with a grouping separator.
        assertEquals("2,000", ((TextView) promo.findViewById(R.id.reward_value)).getText().toString());
        promo.findViewById(R.id.button_show).performClick();
        assertFalse(promo.isShowing());
        Intent store = shadowOf(pet).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Show opens the store page for the promoted package with an ACTION_VIEW intent.
        assertEquals("market://details?id=" + Promotion.APP_PACKAGE_VR_DRAGON_PET, store.getDataString());

        // A fifth visit no longer shows it.
        PetScreen.revisit(controller);
        assertNull(PetScreen.showing(R.id.promo_image));
    }

    @Test
    public void aSalesDialogShownFourTimesAndAnInstalledGamesPromotionStayAway() {
        // With the count already at 4, this visit sets dontshowagain and shows no sales dialog.
        app.getSharedPreferences("uni_sales_00", 0).edit().putLong("launch_count", 4).commit();
        // as after seven visits: the first promotion was shown, the lander's turn is next
        SharedPreferences promotions = app.getSharedPreferences(Promotion.PATH_PROMOTION, 0);
        promotions.edit().putLong("vrdpXXXcount001", 3).putBoolean("vrdpXXXdont001", true)
                .putLong("ilXXXcount001", 6).commit();
        // An installed package with the lander's name is enough for its promotion to be skipped.
        PackageInfo lander = new PackageInfo();
        lander.packageName = Promotion.APP_PACKAGE_LANDER;
        shadowOf(app.getPackageManager()).installPackage(lander);

        controller = PetScreen.open();
        assertNull(PetScreen.showing(R.id.sales_open_market));
        assertTrue(app.getSharedPreferences("uni_sales_00", 0).getBoolean("dontshowagain", false));
        assertNull(PetScreen.showing(R.id.promo_image));
        // The lander's counter stays at 6 while the lander is installed, and the rdp counter takes
        // its first count instead.
        assertEquals("not counted while installed", 6, promotions.getLong("ilXXXcount001", 0));
        assertEquals("the next one counts instead", 1, promotions.getLong("rdpXXXcount001", 0));
    }
}
