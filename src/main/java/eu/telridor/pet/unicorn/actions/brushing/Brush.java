/*
 * Cleaning item used as the brushing tool; it behaves like Sponge except that feedback is
 * overridden to do nothing.
 */
package eu.telridor.pet.unicorn.actions.brushing;

import android.graphics.Bitmap;

import eu.telridor.feature.cleaning.items.Sponge;

public class Brush extends Sponge {
    public Brush(final Bitmap texture, final float scale) {
        super(texture, scale);
    }

    public Brush(final Bitmap texture, final float x,
                 final float y, final float scale) {
        super(texture, x, y, scale);
    }

    @Override
    public void feedback() { }
}
