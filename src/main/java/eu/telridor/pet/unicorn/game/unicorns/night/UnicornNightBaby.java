/*
 * Sets up the first night stage on UnicornBaby. The constructor forwards the model file emo_baby,
 * the public TEXTURE_ID, scale 0.9, name and unit dimensions, and makes no change to the position.
 * The getters return the class name, UnicornNightTeen as the next stage, and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.night;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornNightBaby extends UnicornBaby {

    public final static float
            SCALE_INITIAL = 0.9f;

    private static final String
            FILE_NAME = "emo_baby";

    /**
     * This public constant makes the texture path readable from outside; the constructor passes it
     * to the superclass unchanged.
     */
    public static final String
            TEXTURE_ID = "gfx/textures/unicorns/night/night_baby.jpg";

    public static final String
            CLASS_NAME = "UnicornNightBaby",
            CLASS_NAME_NEXT = "UnicornNightTeen";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornNightBaby(Context context, String name) {
        super(context, FILE_NAME, TEXTURE_ID, SCALE_INITIAL, name, width, height, lenght);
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
