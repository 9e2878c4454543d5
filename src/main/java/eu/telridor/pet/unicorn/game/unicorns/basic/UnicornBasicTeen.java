/*
 * Builds the teen stage of the basic unicorn from a model file name, a texture path, scale 1.6 and
 * unit dimensions. It then moves its model to x = 1, z = 1, as the adult does and the baby does
 * not.
 */
package eu.telridor.pet.unicorn.game.unicorns.basic;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornBasicTeen extends UnicornTeen {

    public static final float SCALE_INITIAL = 1.6f;

    public static final String CLASS_NAME = "UnicornBasicTeen";

    /**
     * A basic teen grows into UnicornBasicAdult, which is the last stage.
     */
    public static final String CLASS_NAME_NEXT = "UnicornBasicAdult";

    private static final String FILE_NAME = "basic_teen";
    /**
     * Initial size
     */
    private static final float width = 1.0f;

    private static final float lenght = 1.0f;

    private static final float height = 1.0f;


    /**
     * @param context
     */
    public UnicornBasicTeen(Context context, String name) {
        super(context, FILE_NAME,
              "gfx/textures/unicorns/basic/basic_teen_tex.jpg",
              SCALE_INITIAL, name, width, lenght, height);
        // Assigned after super returns, replacing the x and z the superclass set; y is untouched.
        this.model.position().x = 1;
        this.model.position().z = 1;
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
