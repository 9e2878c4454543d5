package eu.telridor.pet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * View flipper of the pet info dialog's pages.
 */
public class ExViewFlipper extends ViewFlipper {

    public ExViewFlipper(Context context) {
        super(context);
    }

    public ExViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
