/*
 * Entry menu of the game screen, built and shown by its constructor. It displays the stored best
 * score and wires each button: start asks the subclass for a confirm dialog, continue starts the
 * game at the stored last round, shop, help and achievements are opened through subclass methods,
 * and end closes the activity. Cancelling the dialog also finishes the activity. Subclasses supply
 * every layout and view id.
 */
package eu.telridor.defender.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import eu.telridor.defender.game.DefenderGame;
import eu.telridor.defender.memory.DefenderMemory;

/**
 * First dialog of the defender screen: best score, start, continue from the saved round, shop,
 * help, achievements and end. It shows itself; leaving it closes the screen.
 */
public abstract class InitialDialog extends Dialog {

    /**
     * Kept for subclasses; the constructor itself works with its parameter.
     */
    protected DefenderMemory memory;

    public InitialDialog(final Activity context, final DefenderGame game,
                         final DefenderMemory memory) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.memory = memory;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(getLayoutId());

        ((TextView) findViewById(getCounterBestScore()))
                .setText(String.valueOf(memory.getBestScore()));
        findViewById(getButtonStart()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openConfirmDialog(context, game);
            }
        });
        // The continue button appears only when the stored last round is above 1, because a last
        // round of 1 would start where a new game starts.
        final View buttonContinue = findViewById(getButtonContinue());
        buttonContinue.setVisibility(memory.getLastRound() > 1 ? View.VISIBLE : View.GONE);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last round is read again at the click, so a value stored after the dialog
                // was built is the one used.
                dismiss();
                game.start(memory.getLastRound());
            }
        });
        findViewById(getButtonShop()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShopDialog(context);
            }
        });
        findViewById(getButtonHelp()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpDialog(context);
            }
        });
        findViewById(getButtonAchievements()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAchievementsDialog(context);
            }
        });
        findViewById(getButtonEnd()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.finish();
            }
        });
        // The dialog stays cancelable, so cancelling it, for example with the back key, closes the
        // whole screen just as the end button does.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                context.finish();
            }
        });
        show();
    }

    protected abstract int getLayoutId();

    protected abstract int getCounterBestScore();

    protected abstract int getButtonAchievements();

    protected abstract int getButtonContinue();

    protected abstract int getButtonStart();

    protected abstract int getButtonShop();

    protected abstract int getButtonHelp();

    protected abstract int getButtonEnd();

    protected abstract void openConfirmDialog(Activity context, DefenderGame game);

    protected abstract void openAchievementsDialog(Activity context);

    protected abstract void openHelpDialog(Activity context);

    protected abstract void openShopDialog(Activity context);
}
