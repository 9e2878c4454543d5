/*
 * Builds a poop item with one frame from the "mesh_poop" file and texture. The caller supplies
 * both its position and its scale on each axis.
 */
package eu.telridor.pet.unicorn.game.items;

import android.content.Context;

import eu.telridor.pet.game.items.Item;

import min3d.vos.Number3d;

public class PoopItem extends Item {

    private final static String FILE_NAME = "mesh_poop";
    public static final String TEXTURE_ID = "gfx/textures/world/commons/texture_poop.jpg";
    private static final int FRAMES_COUNT = 1;

    public PoopItem(final Context context, final Number3d position,
            final float sx, final float sy, final float sz) {

        super(context, FILE_NAME, TEXTURE_ID, FRAMES_COUNT, sx, sy, sz);
        // The position must not be null, because its x, y and z fields are read directly. A null
        // position would throw a NullPointerException here.
        setPosition(position.x, position.y, position.z);
    }
}
