/*
 * Sets up the adult hipster stage on UnicornAdult. The constructor passes the model file name,
 * texture path, scale 2.0, name and unit dimensions to the superclass, then places the model at x
 * = 1.0, z = 1.0. The getters report the class name, the next stage and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.hipster;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornAdult;

public class UnicornHipsterAdult extends UnicornAdult {

    public final static float
            SCALE_INITIAL = 2.0f;

    private static final String
            FILE_NAME = "hipster_adult";

    /**
     * The next-stage name is this class's own name, so the hipster line has no stage after the
     * adult.
     */
    public static final String
            CLASS_NAME = "UnicornHipsterAdult",
            CLASS_NAME_NEXT = "UnicornHipsterAdult";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornHipsterAdult(Context context, String name) {
        super(context, FILE_NAME, "gfx/textures/unicorns/hipster/hipster_adult_tex.jpg", SCALE_INITIAL, name, width, height, lenght);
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
