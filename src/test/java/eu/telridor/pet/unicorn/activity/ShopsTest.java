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
        PetActivity pet = Robolectric.buildActivity(PetActivity.class).setup().get();
        Robo.settle(3000);
        dump(pet.getWindow().getDecorView(), "");
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " " + (d != null && d.isShowing()));
        if (d != null) dump(d.getWindow().getDecorView(), "D ");
        pet.findViewById(eu.telridor.unicornpet.R.id.pet_params_layout).performClick();
        Robo.settle(500);
        d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " " + (d != null && d.isShowing()));
        d.findViewById(eu.telridor.unicornpet.R.id.dialog_dragon_info_items_button).performClick();
        dump(d.getWindow().getDecorView(), "D ");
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
