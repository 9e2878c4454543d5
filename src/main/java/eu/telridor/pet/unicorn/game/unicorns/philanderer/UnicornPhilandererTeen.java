/*
 * Sets up the middle philanderer stage on UnicornTeen with the model file dzolero_teen, its
 * texture, scale 1.6 and unit dimensions, then places the model at x = 1.0, z = 1.0. The getters
 * return the class name, UnicornPhilandererAdult as the next stage, and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.philanderer;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornPhilandererTeen extends UnicornTeen {

    public final static float
            SCALE_INITIAL = 1.6f;

    private static final String
            FILE_NAME = "dzolero_teen";

    public static final String
            CLASS_NAME = "UnicornPhilandererTeen",
            CLASS_NAME_NEXT = "UnicornPhilandererAdult";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornPhilandererTeen(Context context, String name) {
        super(context, FILE_NAME, "gfx/textures/unicorns/philanderer/dzolero_teen_tex.jpg", SCALE_INITIAL, name, width, height, lenght);
        model.position().x = 1.0f;
        model.position().z = 1.0f;
    }

    @Override
    public String getClassName() {
        return CLASS_NAME;
    }

    @Override
    public String getClassNameNext() {
        return CLASS_NAME_NEXT;
    }

    @Override
    public float getScaleInitial() {
        // This returns the same 1.6 constant the constructor passed to the superclass, so the two
        // values cannot drift apart.
        return SCALE_INITIAL;
    }

}
