/*
 * Builds the fire adult from the dzolero_adult model name, a texture from the fire folder, scale
 * 2.0 and unit dimensions. It then moves its model to x = 1, z = 1, and names itself as its own
 * next class, ending the fire chain.
 */
package eu.telridor.pet.unicorn.game.unicorns.fire;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornAdult;

public class UnicornFireAdult extends UnicornAdult {

    public static final float SCALE_INITIAL = 2.0f;

    public static final String CLASS_NAME = "UnicornFireAdult";

    /**
     * Same as CLASS_NAME, so a fire adult never advances to another stage.
     */
    public static final String CLASS_NAME_NEXT = "UnicornFireAdult";

    /**
     * The model name does not follow the fire folder name the textures use; keep both strings in
     * step with the assets.
     */
    private static final String FILE_NAME = "dzolero_adult";
    /**
     * Initial size
     */
    private static final float width = 1.0f;

    private static final float lenght = 1.0f;

    private static final float height = 1.0f;


    /**
     * @param context
     */
    public UnicornFireAdult(Context context, String name) {
        super(context, FILE_NAME,
              "gfx/textures/unicorns/fire/fire_adult_tex.jpg",
              SCALE_INITIAL, name, width, lenght, height);
        // Set after super returns, overriding the superclass's x and z while y is kept.
        this.model.position().x = 1;
        this.model.position().z = 1;
    }

    /**
     * Empty, so an adult ignores any evolution value.
     */
    @Override
    protected void validateEvolution(float evolution) {
        // empty method
    }

    @Override
    public String getClassName() {
        return CLASS_NAME;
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
