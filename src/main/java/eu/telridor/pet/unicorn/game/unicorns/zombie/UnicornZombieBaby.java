/*
 * The baby, first growth stage of the zombie unicorn. It passes the rock_baby model file, the
 * zombie baby texture, scale 0.9 and unit dimensions to UnicornBaby, and names UnicornZombieTeen
 * as its next stage.
 */
package eu.telridor.pet.unicorn.game.unicorns.zombie;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornZombieBaby extends UnicornBaby {

    private static final String FILE_NAME = "rock_baby";
    
    private static final float width = 1f;
    private static final float height = 1f;
    private static final float lenght = 1f;

    public static final float SCALE_INITIAL = 0.9f;

    public static final String CLASS_NAME = "UnicornZombieBaby";
    /**
     * Same text as UnicornZombieTeen.CLASS_NAME but written as a literal, so the two strings are
     * kept equal by hand.
     */
    public static final String CLASS_NAME_NEXT = "UnicornZombieTeen";

    public UnicornZombieBaby(Context context, String name) {

        super(context, FILE_NAME, "gfx/textures/unicorns/zombie/zombie_baby_tex.jpg", SCALE_INITIAL, name, width,
                height, lenght);
    }

    @Override
    public String getClassName() {
        return UnicornZombieBaby.CLASS_NAME;
    }

    @Override
    public float getScaleInitial() {
        return UnicornZombieBaby.SCALE_INITIAL;
    }

    @Override
    public String getClassNameNext() {
        return UnicornZombieBaby.CLASS_NAME_NEXT;
    }

}
