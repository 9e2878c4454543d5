/*
 * Builds the first soldier unicorn stage. It passes model file key, soldier baby texture, scale
 * 1.0, pet name and unit sizes to UnicornBaby and leaves the model in place. getClassNameNext
 * gives the teen's name, and getScaleInitial repeats the scale used in construction.
 */
package eu.telridor.pet.unicorn.game.unicorns.soldier;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornSoldierBaby extends UnicornBaby {
    public static final String CLASS_NAME = "UnicornSoldierBaby";
    private static final String FILE_NAME = "soldier_baby";
    /**
     * A compile-time constant from UnicornSoldierTeen, so renaming that class's CLASS_NAME changes
     * this value as well.
     */
    public static final String CLASS_NAME_NEXT = UnicornSoldierTeen.CLASS_NAME;
    /**
     * 1.0 here against 1.6 for the teen and 2 for the adult.
     */
    public static final float SCALE_INITIAL = 1.0f;

    private static final float lenght = 1;
    private static final float width = 1;
    private static final float height = 1;

    public UnicornSoldierBaby(Context context, String petName) {
        super(context,
                UnicornSoldierBaby.FILE_NAME,
                "gfx/textures/unicorns/soldier/soldier_baby_tex.jpg",
                SCALE_INITIAL,
                petName,
                lenght,
                width,
                height);
    }

    @Override
    public String getClassName() {
        return UnicornSoldierBaby.CLASS_NAME;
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
