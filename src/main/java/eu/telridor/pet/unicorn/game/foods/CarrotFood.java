/*
 * Builds a carrot food by passing Food the "mesh_carrot" file name, its texture path and a scale
 * of 0.55 on every axis. It then moves the carrot to (5, 3, 5).
 */
package eu.telridor.pet.unicorn.game.foods;

import android.content.Context;

import eu.telridor.pet.game.items.Food;

public class CarrotFood extends Food {

    private static final String FILE_NAME = "mesh_carrot";
    public static final String TEXTURE_ID = "gfx/textures/food/texture_carrot.jpg";
    private static final float SCALE_X = 0.55f;
    private static final float SCALE_Y = 0.55f;
    private static final float SCALE_Z = 0.55f;
    private static final float SCALE = 0.55f;
    private static final float POS_X = 5f;
    private static final float POS_Y = 3f;
    private static final float POS_Z = 5f;
    /**
     * This public constant is readable without an instance. The carrot holds 50, above the apple's
     * 40 and below the sugar's 100.
     */
    public static final int HUNGER_FILL = 50;

    public CarrotFood(final Context context) {
        super(context, FILE_NAME, TEXTURE_ID, SCALE_X, SCALE_Y, SCALE_Z);
        setPosition(POS_X, POS_Y, POS_Z);
    }
}
