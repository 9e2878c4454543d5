/*
 * The teen, middle growth stage of the zombie unicorn. It gives UnicornTeen the rock_teen model
 * file, the zombie teen texture, scale 1.6 and unit dimensions, moves the model to x = 1, z = 1,
 * and names UnicornZombieAdult as its next stage.
 */
package eu.telridor.pet.unicorn.game.unicorns.zombie;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornZombieTeen extends UnicornTeen {
    private static final String FILE_NAME = "rock_teen";
 
    
    private static final float width = 1f;
    private static final float height = 1f;
    private static final float lenght = 1f;

    public static final float SCALE_INITIAL = 1.6f;

    public static final String CLASS_NAME = "UnicornZombieTeen";
    /**
     * A literal equal to UnicornZombieAdult.CLASS_NAME, kept in step by hand rather than through a
     * reference to that constant.
     */
    public static final String CLASS_NAME_NEXT = "UnicornZombieAdult";

    public UnicornZombieTeen(Context context, String name) {

        super(context, FILE_NAME, "gfx/textures/unicorns/zombie/zombie_teen_tex.jpg", SCALE_INITIAL, name, width,
                height, lenght);
        
        // Set after super, since Java runs the base constructor first.
        model.position().x = 1f;
        model.position().z = 1f;
    }

    @Override
    public String getClassName() {
        return UnicornZombieTeen.CLASS_NAME;
    }

    @Override
    public float getScaleInitial() {
        return UnicornZombieTeen.SCALE_INITIAL;
    }

    @Override
    public String getClassNameNext() {
        return UnicornZombieTeen.CLASS_NAME_NEXT;
    }
}
