/*
 * Builds the first steampunk unicorn stage. It hands the FILE_NAME key, steampunk baby texture,
 * scale 1.0, pet name and unit sizes to UnicornBaby without repositioning the model.
 * getClassNameNext names the teen stage, and getScaleInitial returns the scale used in
 * construction.
 */
package eu.telridor.pet.unicorn.game.unicorns.steampunk;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornSteampunkBaby extends UnicornBaby {
    public static final String CLASS_NAME = "UnicornSteampunkBaby";
    private static final String FILE_NAME = "soldier_baby";
    /**
     * A compile-time constant taken from UnicornSteampunkTeen, so it tracks any rename of that
     * class's CLASS_NAME.
     */
    public static final String CLASS_NAME_NEXT = UnicornSteampunkTeen.CLASS_NAME;
    /**
     * 1.0 here, growing to 1.6 for the teen and 2 for the adult.
     */
    public static final float SCALE_INITIAL = 1.0f;

    private static final float lenght = 1;
    private static final float width = 1;
    private static final float height = 1;

    public UnicornSteampunkBaby(Context context, String petName) {
        super(context,
                UnicornSteampunkBaby.FILE_NAME,
                "gfx/textures/unicorns/steampunk/steampunk_baby_tex.jpg",
                SCALE_INITIAL,
                petName,
                lenght,
                width,
                height);
    }

    @Override
    public String getClassName() {
        return UnicornSteampunkBaby.CLASS_NAME;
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
