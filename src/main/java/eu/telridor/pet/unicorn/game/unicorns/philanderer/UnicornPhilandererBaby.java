/*
 * Sets up the first philanderer stage on UnicornBaby. The constructor forwards the model file
 * dzolero_baby, its texture, scale 1.0, name and unit dimensions, and leaves the position to the
 * superclass. The getters return the class name, UnicornPhilandererTeen as the next stage, and the
 * scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.philanderer;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornPhilandererBaby extends UnicornBaby {
    /**
     * The scale here is 1.0, so growing to the teen's 1.6 is a factor of 1.6.
     */
    public final static float
            SCALE_INITIAL = 1.0f;

    private static final String
            FILE_NAME = "dzolero_baby";

    public static final String
            CLASS_NAME = "UnicornPhilandererBaby",
            CLASS_NAME_NEXT = "UnicornPhilandererTeen";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornPhilandererBaby(Context context, String name) {
        super(context, FILE_NAME, "gfx/textures/unicorns/philanderer/dzolero_baby_tex.jpg", SCALE_INITIAL, name, width, height, lenght);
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
        return SCALE_INITIAL;
    }

}
