/*
 * Builds the emo teen from the emo_teen model name, the emo teen texture, scale 1.6 and unit
 * dimensions, then sets its model to x = 1, z = 1. Its next class is UnicornEmoAdult, the second
 * step of the emo chain.
 */
package eu.telridor.pet.unicorn.game.unicorns.emo;

import android.content.Context;

import eu.telridor.pet.unicorn.game.unicorns.UnicornTeen;

public class UnicornEmoTeen extends UnicornTeen {

    public static final float SCALE_INITIAL = 1.6f;

    public static final String CLASS_NAME = "UnicornEmoTeen";

    /**
     * An emo teen grows into UnicornEmoAdult, which then points to itself.
     */
    public static final String CLASS_NAME_NEXT = "UnicornEmoAdult";

    private static final String FILE_NAME = "emo_teen";
    /**
     * Initial size
     */
    private static final float width = 1.0f;

    private static final float lenght = 1.0f;

    private static final float height = 1.0f;


    /**
     * @param context
     */
    public UnicornEmoTeen(Context context, String name) {
        super(context, FILE_NAME,
              "gfx/textures/unicorns/emo/emo_teen_tex.jpg",
              SCALE_INITIAL, name, width, lenght, height);
        // Only x and z are overwritten after super; the superclass's y stays.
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
