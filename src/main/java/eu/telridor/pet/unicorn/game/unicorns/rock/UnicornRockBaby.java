/*
 * Builds the first rock unicorn stage. It passes model file key, texture path, scale 0.9, pet name
 * and unit sizes to UnicornBaby and leaves the model where the superclass put it. getClassNameNext
 * names the teen stage, and getScaleInitial returns the same scale the constructor used.
 */
package eu.telridor.pet.unicorn.game.unicorns.rock;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornRockBaby extends UnicornBaby {
    public static final String CLASS_NAME = "UnicornRockBaby";
    private static final String FILE_NAME = "rock_baby";
    /**
     * A compile-time constant taken from the teen class, so renaming UnicornRockTeen.CLASS_NAME
     * changes this value too.
     */
    public static final String CLASS_NAME_NEXT = UnicornRockTeen.CLASS_NAME;
    public static final float SCALE_INITIAL = 0.9f;

    private static final float lenght = 1;
    private static final float width = 1;
    private static final float height = 1;

    public UnicornRockBaby(Context context, String petName) {
        super(context,
                UnicornRockBaby.FILE_NAME,
                "gfx/textures/unicorns/rock/rock_baby_tex.jpg",
                SCALE_INITIAL,
                petName,
                lenght,
                width,
                height);
    }

    @Override
    public String getClassName() {
        return UnicornRockBaby.CLASS_NAME;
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
