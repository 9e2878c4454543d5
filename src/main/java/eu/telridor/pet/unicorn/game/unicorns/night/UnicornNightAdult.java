/*
 * Sets up the adult night stage on UnicornAdult using the public TEXTURE_ID path, scale 2.0 and
 * unit dimensions, then places the model at x = 1.0, z = 1.0. The getters name this class as both
 * the current and the next stage, and validateEvolution is overridden to do nothing.
 */
package eu.telridor.pet.unicorn.game.unicorns.night;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornAdult;

public class UnicornNightAdult extends UnicornAdult {
    public final static float
            SCALE_INITIAL = 2.0f;

    private static final String
            FILE_NAME = "emo_adult";

    /**
     * This is public, so other code can read the same texture path that the constructor passes to
     * the superclass.
     */
    public static final String
            TEXTURE_ID = "gfx/textures/unicorns/night/night_adult.jpg";

    public static final String
            CLASS_NAME = "UnicornNightAdult",
            CLASS_NAME_NEXT = "UnicornNightAdult";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornNightAdult(Context context, String name) {
        super(context, FILE_NAME, TEXTURE_ID, SCALE_INITIAL, name, width, height, lenght);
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
        return SCALE_INITIAL;
    }

    /**
     * Empty override: this adult runs no evolution check of its own, whatever evolution is
     * passed.
     */
    @Override
    protected void validateEvolution(float evolution) {

    }

}
