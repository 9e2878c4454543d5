/*
 * Pause menu that shows itself from its constructor and cannot be cancelled, so one of its two
 * buttons must close it. Resume restarts the game loop; end stops the game, which then opens the
 * end dialog.
 */
package eu.telridor.defender.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import eu.telridor.defender.game.DefenderGame;

/**
 * Shown while the game is paused: resume or end the game. It shows itself.
 */
public abstract class PauseDialog extends Dialog {

    public PauseDialog(final Activity context, final DefenderGame game) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(getLayoutId());
        setCancelable(false);
        findViewById(getButtonResume()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog does not stay open over the resumed game or over
                // the end dialog.
                dismiss();
                game.resume();
            }
        });
        findViewById(getButtonEnd()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                game.end();
            }
        });
        show();
    }

    protected abstract int getLayoutId();

    protected abstract int getButtonResume();

    protected abstract int getButtonEnd();
}
