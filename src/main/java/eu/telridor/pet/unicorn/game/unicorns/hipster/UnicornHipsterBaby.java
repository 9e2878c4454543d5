/*
 * Sets up the first hipster stage on UnicornBaby. The constructor only forwards the model file
 * name, texture path, scale 0.9, name and unit dimensions to the superclass, so the position stays
 * as the superclass sets it. The getters return the class name, UnicornHipsterTeen as the next
 * stage, and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.hipster;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornHipsterBaby extends UnicornBaby {
    public final static float
            SCALE_INITIAL = 0.9f;

    private static final String
            FILE_NAME = "hipster_baby";

    public static final String
            CLASS_NAME = "UnicornHipsterBaby",
            CLASS_NAME_NEXT = "UnicornHipsterTeen";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornHipsterBaby(Context context, String name) {
        super(context, FILE_NAME, "gfx/textures/unicorns/hipster/hipster_baby_tex.jpg", SCALE_INITIAL, name, width, height, lenght);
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
