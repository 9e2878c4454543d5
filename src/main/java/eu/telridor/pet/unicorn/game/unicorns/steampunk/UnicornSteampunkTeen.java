/*
 * Builds the middle steampunk unicorn stage. It passes the FILE_NAME key, steampunk teen texture,
 * scale 1.6, pet name and unit sizes to UnicornTeen, then sets the model's x and z to 1. Its next
 * name points at the adult, whose next name is itself.
 */
package eu.telridor.pet.unicorn.game.unicorns.steampunk;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornSteampunkTeen extends UnicornTeen {
    public static final String CLASS_NAME = "UnicornSteampunkTeen";
    private static final String FILE_NAME = "soldier_teen";
    /**
     * Copied from UnicornSteampunkAdult.CLASS_NAME, so a teen reports "UnicornSteampunkAdult" as
     * its successor.
     */
    public static final String CLASS_NAME_NEXT = UnicornSteampunkAdult.CLASS_NAME;
    public static final float SCALE_INITIAL = 1.6f;

    private static final float lenght = 1;
    private static final float width = 1;
    private static final float height = 1;

    public UnicornSteampunkTeen(Context context, String petName) {
        super(context,
                UnicornSteampunkTeen.FILE_NAME,
                "gfx/textures/unicorns/steampunk/steampunk_teen_tex.jpg",
                SCALE_INITIAL,
                petName,
                lenght,
                width,
                height);

        // Set after super returns, as Java requires the superclass call first; y is left
        // unchanged.
        model.position().x = 1;
        model.position().z = 1;
    }

    @Override
    public String getClassName() {
        return UnicornSteampunkTeen.CLASS_NAME;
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
