/*
 * Sets up the adult jungle stage on UnicornAdult with scale 2.0, the model file name rock_adult
 * and a jungle texture path, then places the model at x = 1.0, z = 1.0. Its getters return the
 * class name, this same class as the next stage, and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.jungle;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornAdult;

public class UnicornJungleAdult extends UnicornAdult {

    public final static float
            SCALE_INITIAL = 2.0f;

    private static final String
            FILE_NAME = "rock_adult";

    public static final String
            CLASS_NAME = "UnicornJungleAdult",
            CLASS_NAME_NEXT = "UnicornJungleAdult";

    /**
     * Width, height and lenght are all 1.0 and go to the superclass constructor in that order,
     * after the name.
     */
    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornJungleAdult(Context context, String name) {
        super(context, FILE_NAME, "gfx/textures/unicorns/jungle/jungle_adult_tex.jpg", SCALE_INITIAL, name, width, height, lenght);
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

}
