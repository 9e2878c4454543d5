/*
 * Full-screen help page with a transparent window background that shows itself at the end of its
 * constructor. Subclasses supply the layout and back button ids, and the back button only
 * dismisses it.
 */
package eu.telridor.defender.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Explains the game. It shows itself; the back button closes it.
 */
public abstract class HelpDialog extends Dialog {

    public HelpDialog(final Activity context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(getLayoutId());
        initComponents();
        show();
    }

    protected abstract int getLayoutId();

    protected abstract int getBackButtonId();

    /**
     * Runs after setContentView, so the back button id can be found in the layout.
     */
    protected void initComponents() {
        findViewById(getBackButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
