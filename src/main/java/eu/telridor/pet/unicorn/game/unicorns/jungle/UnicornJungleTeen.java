/*
 * Sets up the middle jungle stage on UnicornTeen. The constructor only forwards the model file
 * rock_teen, a jungle texture path, scale 1.6, name and unit dimensions, so the position stays as
 * the superclass leaves it. The getters return the class name, UnicornJungleAdult as the next
 * stage, and the scale.
 */
package eu.telridor.pet.unicorn.game.unicorns.jungle;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornJungleTeen extends UnicornTeen {

    public final static float
            SCALE_INITIAL = 1.6f;

    private static final String
            FILE_NAME = "rock_teen";

    public static final String
            CLASS_NAME = "UnicornJungleTeen",
            CLASS_NAME_NEXT = "UnicornJungleAdult";

    private static final float
            width = 1.0f,
            height = 1.0f,
            lenght = 1.0f;

    public UnicornJungleTeen(Context context, String name) {
        super(context, FILE_NAME, "gfx/textures/unicorns/jungle/jungle_teen_tex.jpg", SCALE_INITIAL, name, width, height, lenght);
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
