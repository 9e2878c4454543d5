/*
 * A view that shows a randomly chosen loader drawable as its background and measures itself to
 * keep that drawable's aspect ratio at the width it is offered.
 */
package eu.telridor.pet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import eu.telridor.unicornpet.R;

import java.util.Random;

public class PetLoaderView extends View {
    private Drawable logo;

    private int[] resId = new int[] {R.drawable.loader};

    public PetLoaderView(Context context) {
        super(context);
        init(context);
    }

    public PetLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PetLoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        try {
            Random random = new Random();
            // With a single entry in resId, the choice is always that one drawable.
            int rand = random.nextInt(resId.length);
            int drawableId = resId[rand];
            logo = context.getResources().getDrawable(drawableId);
            setBackgroundDrawable(logo);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows the drawable's proportions: 300 wide with a 200 by 100 image gives
            // 150. A missing logo or a zero intrinsic width throws, and measuring falls back to
            // the default.
            int height = width * logo.getIntrinsicHeight() / logo.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } catch (Exception exc) {
            exc.printStackTrace();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
