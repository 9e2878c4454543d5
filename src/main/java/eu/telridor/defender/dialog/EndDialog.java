/*
 * Settles a finished game when it is built and then shows the results. The constructor compares
 * the game's score with the stored best, saves and announces a higher one, adds the game's round,
 * kills, bosses and bullets to the memory, credits the game's coins to the wallet and fills the
 * counters through the layout ids that subclasses supply. With a null game only the stored best
 * score is filled in. The next button closes the dialog and hands the same game to the activity's
 * initial dialog.
 */
package eu.telridor.defender.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import eu.telridor.defender.DefenderActivity;
import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.game.DefenderGame;
import eu.telridor.defender.memory.DefenderMemory;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

/**
 * Game over. Building it settles the game: a beaten best score is saved, the game's counts join
 * the lifetime counts and its coins go to the wallet. The caller shows it; "next" goes back to
 * the initial dialog.
 */
public abstract class EndDialog extends Dialog {

    /** The lifetime counts, including this game; null without a game. */
    protected DefenderMemory lifetimeCounts;

    public EndDialog(final Activity context, final DefenderGame game, final DefenderMemory memory,
                     final AudioManager audioManager, final Wallet wallet) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(getLayoutId());
        setCancelable(false);

        // Only a strictly higher score replaces the best: with a stored best of 120, a score of
        // 150 saves 150 and plays the sound, while a score of 120 leaves both as they are.
        int bestScore = memory.getBestScore();
        if (game != null) {
            if (game.getScore() > bestScore) {
                bestScore = game.getScore();
                memory.setBestScore(bestScore);
                ((DefenderActivity) context).playSound(audioManager.getBestScoreSound());
            }
            memory.addGame(game.getRound(), game.getDestroyedEnemies(), game.getDestroyedBosses(),
                    game.getCreatedBullets());
            lifetimeCounts = memory;
            wallet.add(Currency.COINS, game.getCoins());
            setCounter(getCounterScore(), game.getScore());
            setCounter(getCounterRound(), game.getRound());
            setCounter(getCounterCoins(), game.getCoins());
            setCounter(getCounterDestroyed(), game.getDestroyedEnemies());
        }
        setCounter(getCounterBestScore(), bestScore);

        findViewById(getButtonNext()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((DefenderActivity) context).openInitialDialog(game);
            }
        });
    }

    /**
     * The id must name a TextView in the layout, because the view is cast without a check.
     */
    private void setCounter(final int id, final int value) {
        ((TextView) findViewById(id)).setText(String.valueOf(value));
    }

    protected abstract int getLayoutId();

    protected abstract int getCounterDestroyed();

    protected abstract int getCounterBestScore();

    protected abstract int getCounterScore();

    protected abstract int getCounterRound();

    protected abstract int getCounterCoins();

    protected abstract int getButtonNext();
}
