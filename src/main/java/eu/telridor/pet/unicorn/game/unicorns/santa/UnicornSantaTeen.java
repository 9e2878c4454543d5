/*
 * Builds the middle santa unicorn stage. It passes model file key, santa teen texture, scale 1.6,
 * pet name and unit sizes to UnicornTeen, then sets the model's x and z to 1. Its next name points
 * at the adult, whose next name is itself.
 */
package eu.telridor.pet.unicorn.game.unicorns.santa;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornSantaTeen extends UnicornTeen {
    public static final String CLASS_NAME = "UnicornSantaTeen";
    private static final String FILE_NAME = "santa_teen";
    /**
     * Taken from UnicornSantaAdult.CLASS_NAME, so a teen reports "UnicornSantaAdult" as its
     * successor.
     */
    public static final String CLASS_NAME_NEXT = UnicornSantaAdult.CLASS_NAME;
    public static final float SCALE_INITIAL = 1.6f;

    private static final float lenght = 1;
    private static final float width = 1;
    private static final float height = 1;

    public UnicornSantaTeen(Context context, String petName) {
        super(context,
                UnicornSantaTeen.FILE_NAME,
                "gfx/textures/unicorns/santa/santa_teen_tex.jpg",
                SCALE_INITIAL,
                petName,
                lenght,
                width,
                height);

        // Set after super returns, as Java requires the superclass call first; only x and z
        // change, y stays.
        model.position().x = 1;
        model.position().z = 1;
    }


    @Override
    public String getClassName() {
        return UnicornSantaTeen.CLASS_NAME;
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
