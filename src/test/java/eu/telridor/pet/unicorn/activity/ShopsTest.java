package eu.telridor.pet.unicorn.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.unicornpet.Robo;

@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

    @Before
    public void setUp() {
        Robo.media();
        android.content.Context c = RuntimeEnvironment.getApplication();
        MemGame.setPet(c, true);
        MemUni.setName(c, "Uni");
        MemUni.setType(c, "UnicornEmoBaby");
    }

    @Test
    public void explore() {
        PetActivity pet = (PetActivity) Robo.follow(StartTest.loadAndTouch());
        System.out.println("=== pet up");
        pet.onBackPressed();
        System.out.println("=== back menu");
        ShadowDialog.getLatestDialog().findViewById(eu.telridor.unicornpet.R.id.button_back_menu_shop).performClick();
        System.out.println("=== shops dialog");
        ShadowDialog.getLatestDialog().findViewById(eu.telridor.unicornpet.R.id.market_regular_layout).performClick();
        System.out.println("=== clicked regular");
        Activity deco = Robo.follow(pet);
        System.out.println("=== DECO " + deco);
        deco.findViewById(eu.telridor.unicornpet.R.id.item_buy_button).performClick();
        System.out.println("=== bought");
        deco.finish();
        Robo.settle(500);
        System.out.println("=== finished");
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { if (v.getId() > 0) id = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { }
        String t = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !t.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + t + (v.hasOnClickListeners() ? " [click]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }
}
