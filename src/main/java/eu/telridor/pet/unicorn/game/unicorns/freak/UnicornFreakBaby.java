/*
 * Builds the freak baby from the basic_baby model name with the freak baby texture, scale 0.9 and
 * unit dimensions. The model keeps the position the superclass gives it.
 */
package eu.telridor.pet.unicorn.game.unicorns.freak;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornBaby;

public class UnicornFreakBaby extends UnicornBaby {

    public static final float SCALE_INITIAL = 0.9f;

    public static final String CLASS_NAME = "UnicornFreakBaby";

    /**
     * A freak baby grows into UnicornFreakTeen.
     */
    public static final String CLASS_NAME_NEXT = "UnicornFreakTeen";

    /**
     * Shares the basic baby's model file; the freak look comes only from its texture.
     */
    private static final String FILE_NAME = "basic_baby";
    /**
     * Initial size
     */
    private static final float width = 1.0f;

    private static final float lenght = 1.0f;

    private static final float height = 1.0f;

    /**
     * @param context
     */
    public UnicornFreakBaby(Context context, String name) {
        super(context, FILE_NAME,
              "gfx/textures/unicorns/freak/freak_baby_tex.jpg",
              SCALE_INITIAL, name, width, lenght, height);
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
