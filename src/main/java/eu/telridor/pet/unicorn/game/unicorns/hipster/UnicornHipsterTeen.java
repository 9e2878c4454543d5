/*
 * Sets up the middle hipster stage on UnicornTeen. The constructor forwards the model file name,
 * texture path, scale 1.6, name and unit dimensions, then places the model at x = 1.0, z = 1.0.
 * The getters return the class name, UnicornHipsterAdult as the next stage, and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.hipster;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornHipsterTeen extends UnicornTeen {

    public final static float
            SCALE_INITIAL = 1.6f;

    private static final String
            FILE_NAME = "hipster_teen";

    public static final String
            CLASS_NAME = "UnicornHipsterTeen",
            CLASS_NAME_NEXT = "UnicornHipsterAdult";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornHipsterTeen(Context context, String name) {
        super(context, FILE_NAME, "gfx/textures/unicorns/hipster/hipster_teen_tex.jpg", SCALE_INITIAL, name, width, height, lenght);
        // These run after super, so they overwrite any x and z the superclass chose; y stays as it
        // was set there.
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
