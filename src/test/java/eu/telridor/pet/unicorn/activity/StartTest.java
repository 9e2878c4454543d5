/*
 * Drives the game's entry points under Robolectric: the loader activity, the quiz that proposes
 * and names a new pet, and the loader built directly as it runs on the way back from the ride.
 * Each test reads what was started through the shadows of the activity and the application, taking
 * intents and services in the order they were started. Saved state is read and written through
 * MemGame, MemUni and MemUser on the test application, so a test with nothing preset sees no pet.
 */
package eu.telridor.pet.unicorn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.service.PetService;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;

/** The way into the game: the loader, the new-pet quiz, and the way back from the ride. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the same Robo.media() setup.
        Robo.media();
    }

    @Test
    public void loaderOpensTheQuizOnAFreshInstall() {
        // With no saved pet the loader starts the quiz and no service; compare the next test,
        // where a saved pet also starts PetService.
        Activity loader = PetScreen.touchToStart();
        assertEquals(UQuizActivity.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void loaderOpensThePetScreenWhenAPetIsSaved() {
        // Both the saved flag and a name are stored before the loader reads them.
        MemGame.setPet(app, true);
        MemUni.setName(app, "Luna");
        Activity loader = PetScreen.touchToStart();
        assertEquals(PetActivity.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // After handing off to the pet screen, the loader finishes itself.
        assertTrue(loader.isFinishing());
    }

    @Test
    public void quizProposesATypeAndSavesTheNamedPet() {
        // setup() creates, starts and resumes the activity, so the first discussion text is
        // already shown.
        UQuizActivity quiz = Robolectric.buildActivity(UQuizActivity.class).setup().get();
        TextView question = quiz.findViewById(R.id.unichooser_dialog_elderText);
        assertEquals(quiz.getString(R.string.discussion1), question.getText().toString());
        // Answer A to the opening discussion moves on to the first question; the five taps below
        // then answer the questions.
        tap(quiz, R.id.unichooser_dialog_answer_A);
        assertEquals(quiz.getString(R.string.question_1), question.getText().toString());
        // emo+rock, soldier, emo+hipster, rock, soldier: emo, rock and soldier tie at 2; emo comes first
        int[] answers = {R.id.unichooser_dialog_answer_A, R.id.unichooser_dialog_answer_A, R.id.unichooser_dialog_answer_C,
                R.id.unichooser_dialog_answer_A, R.id.unichooser_dialog_answer_B};
        for (int answer : answers) {
            tap(quiz, answer);
        }
        // After the last answer, the proposal is the most recent dialog shown.
        Dialog proposal = ShadowDialog.getLatestDialog();
        TextView type = proposal.findViewById(R.id.text_choosed_pet_name);
        assertEquals(quiz.getString(R.string.unicorn_emo), type.getText().toString());
        proposal.findViewById(R.id.button_yes).performClick();
        // Accepting stores the baby form of the proposed type before the naming dialog opens.
        assertEquals("UnicornEmoBaby", MemUni.getType(app));

        Dialog naming = ShadowDialog.getLatestDialog();
        EditText name = naming.findViewById(R.id.pet_name_change_edittext);
        Button ok = naming.findViewById(R.id.pet_name_change_ok_button);
        // Setting text and then clearing it leaves the field empty; the checks below show that an
        // empty name disables OK, keeps the dialog open and saves no pet.
        name.setText("x");
        name.setText("");
        ok.performClick();
        assertFalse(ok.isEnabled());
        assertTrue(naming.isShowing());
        assertFalse(MemGame.hasPet(app));

        // Taken before the save, so the stored age, a time in milliseconds, must be no earlier
        // than this.
        long before = System.currentTimeMillis();
        name.setText("luna");
        ok.performClick();
        assertFalse(naming.isShowing());
        assertTrue(MemGame.hasPet(app));
        // The name is stored with its first letter capitalised: "luna" becomes "Luna".
        assertEquals("Luna", MemUni.getName(app));
        assertTrue(MemUni.getAge(app) >= before);
        // A new pet starts with 2 hay, 4 apples and 1 sugar.
        assertEquals(2, MemUser.getFood(app, Foods.HAY));
        assertEquals(4, MemUser.getFood(app, Foods.APPLE));
        assertEquals(1, MemUser.getFood(app, Foods.SUGAR));
        assertEquals(PetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(PetActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void declineOffersTheBasicUnicornAndNoRestartsTheQuiz() {
        UQuizActivity quiz = Robolectric.buildActivity(UQuizActivity.class).setup().get();
        // Answering B to the opening discussion skips the questions and proposes the basic unicorn
        // at once.
        tap(quiz, R.id.unichooser_dialog_answer_B);
        Dialog proposal = ShadowDialog.getLatestDialog();
        assertEquals(quiz.getString(R.string.unicorn_basic),
                ((TextView) proposal.findViewById(R.id.text_choosed_pet_name)).getText().toString());
        // Declining closes the proposal, goes back to the first discussion text and stores no
        // type.
        proposal.findViewById(R.id.button_no).performClick();
        assertFalse(proposal.isShowing());
        assertEquals(quiz.getString(R.string.discussion1),
                ((TextView) quiz.findViewById(R.id.unichooser_dialog_elderText)).getText().toString());
        assertNull(MemUni.getType(app));
    }

    @Test
    public void returnFromTheRideReopensThePetScreen() throws InterruptedException {
        // Built directly rather than through touchToStart; it starts PetService at once but starts
        // the pet screen only later.
        Activity loader = Robolectric.buildActivity(UnicornLoaderActivity.class).setup().get();
        assertEquals(PetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent next = null;
        // Polls at most 100 times, each time sleeping 50 ms of real time and then settling 100 ms,
        // so work off the main looper can finish; the wait tops out near 5 s of wall time.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            Robo.settle(100);
            next = shadowOf(loader).getNextStartedActivity();
        }
        assertEquals(PetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loader.isFinishing());
    }

    /**
     * Clicks a view of the activity by id; findViewById gives null for an id not in the current
     * layout, and the click then throws.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
