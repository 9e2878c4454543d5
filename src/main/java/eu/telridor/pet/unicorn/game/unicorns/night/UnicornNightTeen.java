/*
 * Sets up the middle night stage on UnicornTeen with the public TEXTURE_ID, scale 1.6 and unit
 * dimensions, then places the model at x = 1.0, z = 1.0. The getters return the class name,
 * UnicornNightAdult as the next stage, and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.night;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornNightTeen extends UnicornTeen {
    public final static float
            SCALE_INITIAL = 1.6f;

    private static final String
            FILE_NAME = "emo_teen";

    public static final String
            TEXTURE_ID = "gfx/textures/unicorns/night/night_teen.jpg";

    /**
     * The next-stage name equals UnicornNightAdult.CLASS_NAME, which links the scales baby 0.9,
     * teen 1.6 and adult 2.0 into one line.
     */
    public static final String
            CLASS_NAME = "UnicornNightTeen",
            CLASS_NAME_NEXT = "UnicornNightAdult";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornNightTeen(Context context, String name) {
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

}
