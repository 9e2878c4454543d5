/*
 * Builds the final steampunk unicorn stage. It passes the FILE_NAME key, steampunk adult texture,
 * scale 2, pet name and unit sizes to UnicornAdult, then places the model at x = 1, z = 1. Its
 * next class name is its own and validateEvolution does nothing, so no later stage exists.
 */
package eu.telridor.pet.unicorn.game.unicorns.steampunk;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornAdult;

public class UnicornSteampunkAdult extends UnicornAdult {
    public static final String CLASS_NAME = "UnicornSteampunkAdult";
    private static final String FILE_NAME = "soldier_adult";
    /**
     * Same as CLASS_NAME, so asking an adult for its successor returns "UnicornSteampunkAdult"
     * again.
     */
    public static final String CLASS_NAME_NEXT = "UnicornSteampunkAdult";
    public static final float SCALE_INITIAL = 2f;

    private static final float lenght = 1;
    private static final float width = 1;
    private static final float height = 1;

    public UnicornSteampunkAdult(Context context, String petName) {
        super(context,
                UnicornSteampunkAdult.FILE_NAME,
                "gfx/textures/unicorns/steampunk/steampunk_adult_tex.jpg",
                SCALE_INITIAL,
                petName,
                lenght,
                width,
                height);

        // Runs after the superclass constructor; only x and z change, y stays as it was.
        model.position().x = 1;
        model.position().z = 1;
    }

    @Override
    public String getClassName() {
        return UnicornSteampunkAdult.CLASS_NAME;
    }

    @Override
    public String getClassNameNext() {
        return CLASS_NAME_NEXT;
    }

    @Override
    protected void validateEvolution(float evolution) {
        // final stage, nothing to evolve into
    }


    @Override
    public float getScaleInitial() {
        return SCALE_INITIAL;
    }

}
