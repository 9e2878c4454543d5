/*
 * Builds the baby stage of the basic unicorn. The constructor only forwards a model file name, a
 * texture path, scale 0.9 and unit dimensions to the superclass, and leaves the model where the
 * superclass puts it.
 */
package eu.telridor.pet.unicorn.game.unicorns.basic;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornBasicBaby extends UnicornBaby {

    /**
     * Smallest of the basic scales: 0.9 here, against 1.6 for the teen and 2.0 for the adult.
     */
    public static final float SCALE_INITIAL = 0.9f;

    public static final String CLASS_NAME = "UnicornBasicBaby";

    /**
     * Next link in the chain: a basic baby grows into UnicornBasicTeen.
     */
    public static final String CLASS_NAME_NEXT = "UnicornBasicTeen";

    private static final String FILE_NAME = "basic_baby";
    /**
     * Initial size
     */
    private static final float width = 1.0f;

    private static final float lenght = 1.0f;

    private static final float height = 1.0f;

    /**
     * @param context
     */
    public UnicornBasicBaby(Context context, String name) {
        super(context, FILE_NAME,
              "gfx/textures/unicorns/basic/basic_baby_tex.jpg",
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
