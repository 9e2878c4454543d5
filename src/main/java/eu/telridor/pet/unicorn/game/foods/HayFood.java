/*
 * Builds a hay food by passing Food the "hay" file name, its texture path and a scale of 0.45 on
 * every axis. It then moves the hay to (5, 3, 5).
 */
package eu.telridor.pet.unicorn.game.foods;

import android.content.Context;

import eu.telridor.pet.game.items.Food;

public class HayFood extends Food {

    private static final String FILE_NAME = "hay";
    public static final String TEXTURE_ID = "gfx/textures/food/hay_tex.jpg";
    private static final float SCALE_X = 0.45f;
    private static final float SCALE_Y = 0.45f;
    private static final float SCALE_Z = 0.45f;
    private static final float SCALE = 0.45f;
    private static final float POS_X = 5f;
    private static final float POS_Y = 3f;
    private static final float POS_Z = 5f;
    /**
     * This public constant is readable without an instance. Hay's value of 30 matches the candy
     * and the pie.
     */
    public static final int HUNGER_FILL = 30;

    public HayFood(final Context context) {
        super(context, FILE_NAME, TEXTURE_ID, SCALE_X, SCALE_Y, SCALE_Z);
        setPosition(POS_X, POS_Y, POS_Z);
    }
}
