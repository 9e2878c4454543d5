/*
 * Opens the games book from the pet screen, first through a bar button and then through the back
 * menu, and checks what its pages do. The first test walks the flipper's pages in order, pressing
 * play on each and checking which activity the pet screen started, then checks that paging wraps
 * both ways. The second sets the pet's sparkles to 0 and shows that play then opens a message over
 * the book and starts nothing. Both tests keep the pet screen in the controller field, which
 * close() shuts after each test.
 */
package eu.telridor.pet.unicorn.dialog;

import static eu.telridor.pet.unicorn.PetScreen.INTER;
import static eu.telridor.pet.unicorn.PetScreen.button;
import static eu.telridor.pet.unicorn.PetScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import eu.telridor.flappydragon.FlappyMenuActivity;
import eu.telridor.pet.uniride.activity.UniRideLoaderActivity;
import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.defender.UnicornDefender;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.peteggs.PEActivity;
import eu.telridor.unicornpet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The games book, opened from the pet screen's bar and from its back menu. */
@RunWith(RobolectricTestRunner.class)
public class GamesBookTest {

    private ActivityController<PetActivity> controller;

    @After
    public void close() {
        PetScreen.close(controller);
    }

    @Test
    public void eachPageOpensItsGame() {
        // savePet stores a pet before open() builds the pet screen.
        PetScreen.savePet(RuntimeEnvironment.getApplication());
        controller = PetScreen.open();
        PetActivity pet = controller.get();
        tap(button(pet, INTER, 4));
        Dialog book = ShadowDialog.getLatestDialog();
        assertTrue(book instanceof GamesBook && book.isShowing());
        ViewFlipper flipper = book.findViewById(R.id.flipper);
        // Titles and activities are listed in page order, so index i of each array belongs to the
        // page shown on the i-th turn.
        String[] titles = {"Unicorn Ride", "Unicorn Defender", "Flappy Unicorn", "Unicorn Treasure"};
        Class<?>[] games = {UniRideLoaderActivity.class, UnicornDefender.class, FlappyMenuActivity.class,
                PEActivity.class};
        for (int i = 0; i < games.length; i++) {
            View page = flipper.getCurrentView();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
            page.findViewById(R.id.button_play).performClick();
            // The game's activity is started from the pet screen, so it is read from the pet's
            // shadow.
            assertEquals(games[i].getName(), shadowOf(pet).getNextStartedActivity().getComponent().getClassName());
            book.findViewById(R.id.page_next).performClick();
        }
        // Four turns from page 0 come back to 0, and one turn back from there goes to the last
        // page, 3.
        assertEquals("the last page turns to the first", 0, flipper.getDisplayedChild());
        book.findViewById(R.id.page_previous).performClick();
        assertEquals(3, flipper.getDisplayedChild());
    }

    @Test
    public void withoutSparklesTheBookSaysSoAndOpensNothing() {
        Context app = RuntimeEnvironment.getApplication();
        PetScreen.savePet(app);
        // With 0 sparkles the play buttons start no game.
        MemUni.setSparkles(app, 0);
        controller = PetScreen.open();
        PetActivity pet = controller.get();
        // Back on the pet screen opens the back menu, whose games button opens the same book.
        pet.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_back_menu_gamesdialog).performClick();
        Dialog book = ShadowDialog.getLatestDialog();
        ViewFlipper flipper = book.findViewById(R.id.flipper);
        assertEquals(4, flipper.getChildCount());

        // Play shows a message over the book and starts no activity, and the message's button
        // closes only the message.
        flipper.getCurrentView().findViewById(R.id.button_play).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing() && book.isShowing());
        assertEquals(pet.getString(R.string.message_lack_of_magic_energy),
                ((TextView) message.findViewById(R.id.dialog_message_text)).getText().toString());
        assertNull(shadowOf(pet).getNextStartedActivity());
        message.findViewById(R.id.dialog_message_button).performClick();
        assertTrue(!message.isShowing() && book.isShowing());
    }
}
