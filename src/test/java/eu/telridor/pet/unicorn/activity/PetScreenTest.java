/*
 * Checks the pet screen of a stored pet as the launcher opens it: the stat bars and camera
 * controls, the settings and rename dialogs, each entry of the back menu, the language choice that
 * reopens the screen, and the screenshot button. @Before stores a named pet with four distinct
 * stat values and follows the start screen's touch into a PetActivity that every test then works
 * on. Dialogs are reached through ShadowDialog.getLatestDialog, so each step reads whatever dialog
 * the preceding click opened. @After restores the default locale captured when the test object was
 * made.
 */
package eu.telridor.pet.unicorn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import min3d.vos.Number3d;

import eu.telridor.language.LanguageActivity;
import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.dialog.GamesBook;
import eu.telridor.pet.unicorn.dialog.PetInfoDialog;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;

/** The pet screen of a saved pet, reached from the launcher, and its back menu. */
@RunWith(RobolectricTestRunner.class)
public class PetScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured per test instance so tearDown can put it back if a test changes the default locale.
     */
    private final Locale locale = Locale.getDefault();
    private PetActivity pet;

    @Before
    public void setUp() {
        Robo.media();
        // Distinct values 50, 60, 70 and 80 let each bar's progress be matched to exactly one stat
        // below.
        MemGame.setPet(app, true);
        MemUni.setName(app, "Luna");
        MemUni.setType(app, "UnicornSweetBaby");
        MemUni.setHunger(app, 50);
        MemUni.setSparkles(app, 60);
        MemUni.setHappiness(app, 70);
        MemUni.setHygiene(app, 80);
        // Follows from the start screen to the activity its touch opens, expected to be the pet
        // screen.
        pet = (PetActivity) Robo.follow(PetScreen.touchToStart());
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void showsTheSavedUnicornAndStatsAndTurnsTheCamera() throws InterruptedException {
        assertEquals("UnicornSweetBaby", pet.getUnicorn().getClass().getSimpleName());
        // The bars go to 200, so 50 is a quarter of the hunger bar.
        assertEquals(200, pet.getHungerBar().getMax());
        assertEquals(50, pet.getHungerBar().getProgress());
        assertEquals(60, pet.getSparklesBar().getProgress());
        assertEquals(70, pet.getHappinessBar().getProgress());
        assertEquals(80, pet.getHygieneBar().getProgress());
        assertTrue(((ViewGroup) pet.findViewById(R.id.action_bar_layout)).getChildCount() > 0);

        // a turn toward the other side, asked for before the first has arrived, wins
        Unicorn unicorn = pet.getUnicorn();
        // Expected camera spot after a 180° turn: the pet's facing direction turned 180° about Y,
        // scaled to 13, placed from the model's position and lifted by 5, matching the angle,
        // height and distance passed to performRotateTo.
        Number3d to = unicorn.getPetDirectionVec().clone();
        to.rotateY(180);
        to.setLength(13);
        to.add(unicorn.getModel().position());
        to.y += 5;
        // The second turn is asked for before the first ends; the await accepts the camera within
        // 0.11 of the second target on each axis.
        pet.getGame().getCamera().performRotateTo(unicorn, 0, 5, 13);
        pet.getGame().getCamera().performRotateTo(unicorn, 180, 5, 13);
        Number3d at = pet.scene.camera().position;
        Robo.await("the camera reaches the second view",
                () -> Math.abs(at.x - to.x) < 0.11f && Math.abs(at.y - to.y) < 0.11f && Math.abs(at.z - to.z) < 0.11f);

        // the zoom buttons of a device without multitouch, held at the start view near the world's edge
        float start = pet.getGame().getCamera().getCamRange();
        float closer = holdZoom(R.id.single_touch_zoom_plus);
        assertTrue(closer < start);
        // the minus button's steps go through once the camera is away from the edge
        assertTrue(holdZoom(R.id.single_touch_zoom_minus) > closer);

        // a slanted drag: the camera starts near the world's edge, where a purely level drag is dropped
        View scene = pet.findViewById(R.id.game_scene_layout);
        // The drag goes 80 px right and 60 px down over 100 ms; only the camera's x is compared
        // afterwards.
        float x = pet.scene.camera().position.x;
        long now = SystemClock.uptimeMillis();
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 180, 260, 0));
        scene.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 180, 260, 0));
        assertNotEquals(x, pet.scene.camera().position.x, 0.01f);

        float range = pet.getGame().getCamera().getCamRange();
        // The second finger joins as pointer index 1, 100 px right of the first, setting the
        // starting distance.
        scene.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        // two fingers that rest where they landed don't zoom
        scene.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_MOVE, 100));
        assertEquals(range, pet.getGame().getCamera().getCamRange(), 0f);
        // nor do fingers that turn about each other at the same distance
        scene.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_MOVE, 60, 80));
        assertEquals(range, pet.getGame().getCamera().getCamRange(), 0f);
        // Spreading the fingers to 150 and then 300 px lowers the camera range.
        scene.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_MOVE, 150));
        scene.dispatchTouchEvent(pinch(now, MotionEvent.ACTION_MOVE, 300));
        assertTrue(pet.getGame().getCamera().getCamRange() < range);
    }

    @Test
    public void settingsToggleAndRenameAreSaved() {
        // Toggles sounds, music, notification icon and always-gallop once each; the stored modes,
        // UResources' flags and the playing music must all follow.
        Dialog settings = openFromBackMenu(R.id.button_back_menu_settings);
        assertTrue(pet.getMusic().isPlaying());
        settings.findViewById(R.id.settings_sounds_container).performClick();
        settings.findViewById(R.id.settings_music_container).performClick();
        settings.findViewById(R.id.settings_notification_icon_container).performClick();
        settings.findViewById(R.id.settings_always_gallop_container).performClick();
        assertFalse(MemGame.getSoundMode(app) || UResources.isSound);
        assertFalse(MemGame.getMusicMode(app) || UResources.isMusic);
        assertFalse(pet.getMusic().isPlaying());
        assertFalse(MemGame.canNotificate(app));
        assertTrue(MemGame.getGallopMode(app));

        // Renaming passes a warning dialog first; OK before any text is typed keeps the naming
        // dialog open, a typed name closes it and is saved.
        settings.findViewById(R.id.settings_change_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_warning_continue_button).performClick();
        Dialog naming = ShadowDialog.getLatestDialog();
        naming.findViewById(R.id.settings_pet_name_change_ok_button).performClick();
        assertTrue(naming.isShowing());
        ((EditText) naming.findViewById(R.id.settings_pet_name_change_edittext)).setText("Star");
        naming.findViewById(R.id.settings_pet_name_change_ok_button).performClick();
        assertFalse(naming.isShowing());
        assertEquals("Star", MemUni.getName(app));
    }

    @Test
    public void backMenuOpensInfoAchievementsHelpGamesAndShop() {
        // Every entry is opened from the same menu dialog, and each dialog it opens is dismissed
        // before the next click.
        pet.onBackPressed();
        Dialog menu = ShadowDialog.getLatestDialog();

        menu.findViewById(R.id.button_back_menu_infodialog).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof PetInfoDialog);
        // The trainer button flips the info dialog to its second page, which shows a maximum of
        // 600 points.
        info.findViewById(R.id.dialog_dragon_info_pet_trainer_button).performClick();
        assertEquals(1, ((ViewFlipper) info.findViewById(R.id.dialog_dragon_info_flipper)).getDisplayedChild());
        assertEquals("600", ((TextView) info.findViewById(R.id.pet_trainer_points_max)).getText().toString());
        info.dismiss();

        menu.findViewById(R.id.button_back_menu_achievements).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.achievements_grid);
        assertTrue(grid.getAdapter().getCount() > 0);
        ShadowDialog.getLatestDialog().dismiss();

        menu.findViewById(R.id.button_back_menu_help).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.help_extended_close_button).isShown());
        ShadowDialog.getLatestDialog().dismiss();

        // Opening the games book, four pages long, closes the back menu.
        menu.findViewById(R.id.button_back_menu_gamesdialog).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GamesBook);
        assertEquals(4, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flipper)).getChildCount());
        assertFalse(menu.isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The shop is reached through a freshly opened back menu.
        Dialog shops = openFromBackMenu(R.id.button_back_menu_shop);
        assertTrue(shops.findViewById(R.id.market_regular_layout).isShown());
    }

    @Test
    public void languageChoiceIsSavedAndTheReopenedPetScreenSpeaksIt() {
        // Row 1 of the eight picks German: stored as "de", applied to the reopened screen's
        // resources, and seen as "Tier-Info" in its back menu.
        PetActivity german = chooseLanguage(pet, 1);
        assertEquals("de", MemGame.loadLanguage(app));
        assertEquals("de", german.getResources().getConfiguration().locale.getLanguage());
        german.onBackPressed();
        assertTrue(shows(ShadowDialog.getLatestDialog(), "Tier-Info"));

        // Row 2, chosen from the German screen, goes back to English.
        chooseLanguage(german, 2).onBackPressed();
        assertEquals("en", MemGame.loadLanguage(app));
        assertTrue(shows(ShadowDialog.getLatestDialog(), "Pet info"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraButtonSavesAPictureAndSaysSo() {
        // Pictures are expected under external storage in UnicornPet/pics, with exactly one file
        // there afterwards.
        File pics = new File(Environment.getExternalStorageDirectory(), "UnicornPet/pics");
        PetScreen.tap(PetScreen.button(pet, PetScreen.INTER, 3));   // the camera, in the care group
        // Waits 9 s so the picture is saved before the latest toast is read.
        Robo.settle(9000);
        assertEquals(pet.getString(R.string.screenshot_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pics.list().length);
    }

    /** Back menu → Settings → Language → the given row; the pet screen that the choice reopens. */
    private static PetActivity chooseLanguage(PetActivity from, int row) {
        // Each click opens the next dialog, so the latest dialog is read after every step; the
        // shortcut finishes the pet screen before the language list starts.
        from.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_back_menu_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.language_shortcut).performClick();
        assertTrue(from.isFinishing());
        Activity languages = Robo.follow(from);
        ViewGroup list = languages.findViewById(R.id.languages_layout);
        assertEquals(8, list.getChildCount());
        list.getChildAt(row).performClick();
        // Picking a row finishes the language list and starts the pet screen again, which is
        // returned.
        Activity again = Robo.follow(languages);
        assertTrue(languages instanceof LanguageActivity && languages.isFinishing());
        return (PetActivity) again;
    }

    /**
     * True if any view in the dialog's window is found for the text by findViewsWithText.
     */
    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Opens the back menu and clicks one of its buttons, returning whatever dialog that click
     * opened.
     */
    private Dialog openFromBackMenu(int button) {
        pet.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Holds a zoom button for two seconds; the camera range once its stepping thread has stopped. */
    private float holdZoom(int button) throws InterruptedException {
        View zoom = pet.findViewById(button);
        long now = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Real sleeps, since the range is stepped by a thread while the button is held; the extra
        // 200 ms after the lift lets it stop before the range is read.
        Thread.sleep(2000);
        zoom.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 5, 5, 0));
        Thread.sleep(200);
        return pet.getGame().getCamera().getCamRange();
    }

    /** Two fingers on one line, the given distance apart. */
    private static MotionEvent pinch(long time, int action, float apart) {
        return pinch(time, action, apart, 0);
    }

    private static MotionEvent pinch(long time, int action, float dx, float dy) {
        // Two pointers with ids 0 and 1; the first stays at (100, 200) and the second is offset by
        // (dx, dy), so their distance is hypot(dx, dy).
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100;
        coords[0].y = 200;
        coords[1].x = 100 + dx;
        coords[1].y = 200 + dy;
        // Down and event time are both time; pointer count 2, no meta or button state, precision 1
        // on both axes, and device, edge flags, source and flags all 0.
        return MotionEvent.obtain(time, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
