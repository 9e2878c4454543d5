/*
 * Builds a candy food from the "bonbon" file and its texture, with a scale of 5 on every axis. It
 * places the candy at (5, 3, 5) and adds 90 to its x rotation.
 */
package eu.telridor.pet.unicorn.game.foods;

import android.content.Context;

import eu.telridor.pet.game.items.Food;

public class CandyFood extends Food {

    private static final String FILE_NAME = "bonbon";
    public static final String TEXTURE_ID = "gfx/textures/food/bonbon_tex.jpg";
    private static final float SCALE_X = 5f;
    private static final float SCALE_Y = 5f;
    private static final float SCALE_Z = 5f;
    private static final float SCALE = 5f;
    private static final float POS_X = 5f;
    private static final float POS_Y = 3f;
    private static final float POS_Z = 5f;
    public static final int HUNGER_FILL = 30;

    public CandyFood(final Context context) {
        super(context, FILE_NAME, TEXTURE_ID, SCALE_X, SCALE_Y, SCALE_Z);
        setPosition(POS_X, POS_Y, POS_Z);
        // FIXME hard code
        model.rotation().x += 90;
    }
}
