/*
 * Builds the middle rock unicorn stage. It hands model file key, texture path, scale 1.6, pet name
 * and unit sizes to UnicornTeen, then sets the model's x and z to 1. Its next name is the adult's,
 * so the chain runs baby, teen, adult, with scale growing from 0.9 to 1.6 to 2.
 */
package eu.telridor.pet.unicorn.game.unicorns.rock;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornRockTeen extends UnicornTeen {
    public static final String CLASS_NAME = "UnicornRockTeen";
    private static final String FILE_NAME = "rock_teen";
    public static final String CLASS_NAME_NEXT = UnicornRockAdult.CLASS_NAME;
    public static final float SCALE_INITIAL = 1.6f;

    private static final float lenght = 1;
    private static final float width = 1;
    private static final float height = 1;

    public UnicornRockTeen(Context context, String petName) {
        super(context,
                UnicornRockTeen.FILE_NAME,
                "gfx/textures/unicorns/rock/rock_teen_tex.jpg",
                SCALE_INITIAL,
                petName,
                lenght,
                width,
                height);

        // Set after the superclass constructor has run, because the super call must come first; y
        // keeps its value.
        model.position().x = 1;
        model.position().z = 1;
    }


    @Override
    public String getClassName() {
        return UnicornRockTeen.CLASS_NAME;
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
