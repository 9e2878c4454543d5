/*
 * The baby, first growth stage of the sweet unicorn. It passes its model file, texture, scale 0.9
 * and unit dimensions to UnicornBaby and reports those constants along with the name of its next
 * stage, UnicornSweetTeen.
 */
package eu.telridor.pet.unicorn.game.unicorns.sweet;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornSweetBaby extends UnicornBaby {

    private static final String FILE_NAME = "sweet_baby";
    
    private static final float width = 1f;
    private static final float height = 1f;
    private static final float lenght = 1f;

    public static final float SCALE_INITIAL = 0.9f;

    public static final String CLASS_NAME = "UnicornSweetBaby";
    /**
     * Same text as UnicornSweetTeen.CLASS_NAME but written as a literal, so the two strings are
     * kept equal by hand.
     */
    public static final String CLASS_NAME_NEXT = "UnicornSweetTeen";

    public UnicornSweetBaby(Context context, String name) {

        super(context, FILE_NAME, "gfx/textures/unicorns/sweet/sweet_baby_tex.jpg", SCALE_INITIAL, name, width, height,
                lenght);
    }

    @Override
    public String getClassName() {
        return UnicornSweetBaby.CLASS_NAME;
    }

    @Override
    public float getScaleInitial() {
        return UnicornSweetBaby.SCALE_INITIAL;
    }

    @Override
    public String getClassNameNext() {
        return UnicornSweetBaby.CLASS_NAME_NEXT;
    }

}
