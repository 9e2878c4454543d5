/*
 * Sets up the first jungle stage on UnicornBaby with scale 0.9, the model file rock_baby and a
 * jungle texture. Unlike the hipster baby, it places the model at x = 1.0, z = 1.0 after the
 * superclass constructor returns. The getters return the class name, UnicornJungleTeen as the next
 * stage, and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.jungle;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornJungleBaby extends UnicornBaby {
    public final static float
            SCALE_INITIAL = 0.9f;

    private static final String
            FILE_NAME = "rock_baby";

    public static final String
            CLASS_NAME = "UnicornJungleBaby",
            CLASS_NAME_NEXT = "UnicornJungleTeen";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornJungleBaby(Context context, String name) {
        super(context, FILE_NAME, "gfx/textures/unicorns/jungle/jungle_baby_tex.jpg", SCALE_INITIAL, name, width, height, lenght);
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
