/*
 * The adult, final growth stage of the sweet unicorn. It hands UnicornAdult its model file,
 * texture, scale 2 and unit dimensions, then places the model at x = 1, z = 1, and its getters
 * return this class's own constants.
 */
package eu.telridor.pet.unicorn.game.unicorns.sweet;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornAdult;

public class UnicornSweetAdult extends UnicornAdult {
    private static final String FILE_NAME = "sweet_adult";
    
    private static final float width = 1f;
    private static final float height = 1f;
    private static final float lenght = 1f;

    public static final float SCALE_INITIAL = 2f;

    public static final String CLASS_NAME = "UnicornSweetAdult";
    /**
     * Points at itself, so asking an adult for its next stage gives the adult again and the chain
     * baby → teen → adult stops here.
     */
    public static final String CLASS_NAME_NEXT = CLASS_NAME;

    public UnicornSweetAdult(final Context context, String name) {

        super(context, FILE_NAME, "gfx/textures/unicorns/sweet/sweet_adult_tex.jpg", SCALE_INITIAL, name, width,
                height, lenght);

        // Set after super, since Java runs the base constructor first; y keeps whatever value it
        // had.
        model.position().x = 1f;
        model.position().z = 1f;
    }

    /**
     * Left empty, so no evolution value is checked at the adult stage.
     */
    @Override
    protected void validateEvolution(float evolution) {
    }

    @Override
    public String getClassName() {
        return UnicornSweetAdult.CLASS_NAME;
    }

    @Override
    public float getScaleInitial() {
        return UnicornSweetAdult.SCALE_INITIAL;
    }

    @Override
    public String getClassNameNext() {
        return UnicornSweetAdult.CLASS_NAME_NEXT;
    }
}
