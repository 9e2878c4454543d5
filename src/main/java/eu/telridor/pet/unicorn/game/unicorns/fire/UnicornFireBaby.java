/*
 * Builds the fire baby from the dzolero_baby model name, the fire baby texture, scale 1 and unit
 * dimensions. The model stays where the superclass places it.
 */
package eu.telridor.pet.unicorn.game.unicorns.fire;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornFireBaby extends UnicornBaby {

    /**
     * 1.0 rather than the 0.9 the basic, emo and freak babies use, so the fire baby starts
     * slightly larger.
     */
    public static final float SCALE_INITIAL = 1f;

    public static final String CLASS_NAME = "UnicornFireBaby";

    /**
     * A fire baby grows into UnicornFireTeen.
     */
    public static final String CLASS_NAME_NEXT = "UnicornFireTeen";

    private static final String FILE_NAME = "dzolero_baby";
    /**
     * Initial size
     */
    private static final float width = 1.0f;

    private static final float lenght = 1.0f;

    private static final float height = 1.0f;

    /**
     * @param context
     */
    public UnicornFireBaby(Context context, String name) {
        super(context, FILE_NAME,
              "gfx/textures/unicorns/fire/fire_baby_tex.jpg",
              SCALE_INITIAL, name, width, lenght, height);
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
