/*
 * A Button whose enable and disable calls are posted to its own message queue, so callers off the
 * UI thread can use them. Each switch also swaps between the two background resources given to
 * setResources. In syringe mode, enable only takes effect while MemUni.isSick reports true.
 */
package eu.telridor.pet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import eu.telridor.pet.unicorn.memory.MemUni;

public class DelayedButton extends Button {

    private int backgroundResourceNormal;
    private int backgroundResourceDisabled;

    private boolean isSyringe = false;

    public DelayedButton(Context context) {
        super(context);
    }

    public DelayedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Call before enable or disable; until then both ids are 0, which clears the background.
     */
    public void setResources(int normal, int disabled) {
        backgroundResourceNormal = normal;
        backgroundResourceDisabled = disabled;
    }

    public void setSyringeMode() {
        this.isSyringe = true;
    }

    public void enable() {
        post(new Runnable() {
            @Override
            public void run() {

                if (isSyringe) {
                    boolean isSick = MemUni.isSick(getContext());
                    // When not sick the request is ignored and the button keeps whatever state it
                    // had.
                    if (isSick) {
                        setEnabled(true);
                        setBackgroundResource(backgroundResourceNormal);
                    }
                } else {
                    setEnabled(true);
                    setBackgroundResource(backgroundResourceNormal);
                }
            }
        });
    }

    public void disable() {
        post(new Runnable() {
            @Override
            public void run() {
                setEnabled(false);
                setBackgroundResource(backgroundResourceDisabled);
            }
        });
    }
}
