/*
 * The adult, final growth stage of the zombie unicorn. It loads the rock_adult model file with the
 * zombie adult texture, scale 2 and unit dimensions through UnicornAdult, then places the model at
 * x = 1, z = 1, and its getters return this class's constants.
 */
package eu.telridor.pet.unicorn.game.unicorns.zombie;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornAdult;

public class UnicornZombieAdult extends UnicornAdult {
    private static final String FILE_NAME = "rock_adult";

    private static final float width = 1f;
    private static final float height = 1f;
    private static final float lenght = 1f;

    public static final float SCALE_INITIAL = 2f;

    public static final String CLASS_NAME = "UnicornZombieAdult";
    /**
     * Points at itself, so asking an adult for its next stage gives the adult again and the chain
     * baby → teen → adult stops here.
     */
    public static final String CLASS_NAME_NEXT = CLASS_NAME;

    public UnicornZombieAdult(final Context context, String name) {

        super(context, FILE_NAME, "gfx/textures/unicorns/zombie/zombie_adult_tex.jpg", SCALE_INITIAL, name, width,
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
        return UnicornZombieAdult.CLASS_NAME;
    }

    @Override
    public float getScaleInitial() {
        return UnicornZombieAdult.SCALE_INITIAL;
    }

    @Override
    public String getClassNameNext() {
        return UnicornZombieAdult.CLASS_NAME_NEXT;
    }
}
