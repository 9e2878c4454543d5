package eu.telridor.pet.unicorn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.unicornpet.R;
import eu.telridor.unicornpet.Robo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The social page, opened from the Facebook button of the pet screen's bar. */
@RunWith(RobolectricTestRunner.class)
public class SocialActivityTest {

    private ActivityController<PetActivity> controller;

    @After
    public void close() {
        PetScreen.close(controller);
    }

    @Test
    public void theBarOpensTheSocialPageSignedOut() {
        PetScreen.savePet(RuntimeEnvironment.getApplication());
        controller = PetScreen.open();
        PetScreen.tap(PetScreen.button(controller.get(), PetScreen.WORLD, 3));
        controller.pause().stop(); // as Android does when another screen comes on top
        // Robolectric runs an animation that starts on the view's first frame (the wings') frame
        // after frame without the clock moving; with frames held, the screen opens as it would.
        ShadowChoreographer.setPaused(true);
        SocialActivity social = (SocialActivity) Robo.follow(controller.get());

        assertEquals("signed out, the signed-in views are hidden", View.GONE,
                social.findViewById(R.id.socialLayout).getVisibility());
        assertNotNull("the wings turn", social.findViewById(R.id.social_wings).getAnimation());
        social.findViewById(R.id.back_button).performClick();
        assertTrue(social.isFinishing());
        controller.restart().start().resume();
        Robo.settle(500);
    }
}
