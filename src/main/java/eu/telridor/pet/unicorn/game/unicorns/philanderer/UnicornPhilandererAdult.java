/*
 * Sets up the adult philanderer stage on UnicornAdult with the model file dzolero_adult, its
 * texture path, scale 2.0 and unit dimensions, then places the model at x = 1.0, z = 1.0.
 * validateEvolution is left empty, and the getters return the class name, this same class as the
 * next stage, and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.philanderer;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornAdult;

public class UnicornPhilandererAdult extends UnicornAdult {

    public final static float
            SCALE_INITIAL = 2.0f;

    private static final String
            FILE_NAME = "dzolero_adult";

    /**
     * The next name equals the current one, so this line has no stage after the adult.
     */
    public static final String
            CLASS_NAME = "UnicornPhilandererAdult",
            CLASS_NAME_NEXT = "UnicornPhilandererAdult";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornPhilandererAdult(Context context, String name) {
        super(context, FILE_NAME, "gfx/textures/unicorns/philanderer/dzolero_adult_tex.jpg", SCALE_INITIAL, name, width, height, lenght);
        model.position().x = 1.0f;
        model.position().z = 1.0f;
    }

    /**
     * Empty override: as in the night adult, no evolution check runs here for any
     * evolution value.
     */
    @Override
    protected void validateEvolution(float evolution) {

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
