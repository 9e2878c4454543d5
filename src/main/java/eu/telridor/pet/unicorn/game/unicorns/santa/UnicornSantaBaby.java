/*
 * Builds the first santa unicorn stage. It hands model file key, santa baby texture, scale 0.9,
 * pet name and unit sizes to UnicornBaby and does not reposition the model. getClassNameNext names
 * the teen stage, which in turn names the adult.
 */
package eu.telridor.pet.unicorn.game.unicorns.santa;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornSantaBaby extends UnicornBaby {
    public static final String CLASS_NAME = "UnicornSantaBaby";
    private static final String FILE_NAME = "santa_baby";
    /**
     * A constant copied from UnicornSantaTeen at compile time, so it follows any rename of that
     * class's CLASS_NAME.
     */
    public static final String CLASS_NAME_NEXT = UnicornSantaTeen.CLASS_NAME;
    public static final float SCALE_INITIAL = 0.9f;

    private static final float lenght = 1;
    private static final float width = 1;
    private static final float height = 1;

    public UnicornSantaBaby(Context context, String petName) {
        super(context,
                UnicornSantaBaby.FILE_NAME,
                "gfx/textures/unicorns/santa/santa_baby_tex.jpg",
                SCALE_INITIAL,
                petName,
                lenght,
                width,
                height);
    }

    @Override
    public String getClassName() {
        return UnicornSantaBaby.CLASS_NAME;
    }

    @Override
    public String getClassNameNext() {
        return CLASS_NAME_NEXT;
    }


    /**
     * Returns 0.9, the value also given to the superclass constructor, so both stay in step
     * through SCALE_INITIAL.
     */
    @Override
    public float getScaleInitial() {
        return SCALE_INITIAL;
    }

}
