/*
 * Between-round dialog that the caller must show. It displays the repair cost taken from the game
 * and charges wallet coins for a repair. It then either starts the next round or ends the game,
 * and both of these dismiss it first. The wallet comes from the subclass, as do the layout and
 * view ids.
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
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

/**
 * Between rounds: repair the health for wallet coins, go on to the next round or end the game.
 * The caller shows it.
 */
public abstract class NextRoundDialog extends Dialog {

    public NextRoundDialog(final Activity context, final DefenderGame game,
                           final AudioManager audioManager) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(getLayoutId());
        setCancelable(false);
        final Wallet wallet = getWallet(context);
        // Held in a final local so the repair listener can refresh the same view after a purchase.
        final TextView counterCost = findViewById(getCounterRepairCost());
        counterCost.setText(String.valueOf(game.getRepairCost()));

        findViewById(getButtonRepair()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cost is read again at the click. A cost of 0 skips the purchase, and the
                // game is repaired only when wallet.buy reports success. After a repair the
                // counter shows the new cost, which is 0 because health is then at its maximum.
                final int cost = game.getRepairCost();
                if (cost > 0 && wallet.buy(Currency.COINS, cost)) {
                    game.repair();
                    ((DefenderActivity) context).playSound(audioManager.getRepairSound());
                    counterCost.setText(String.valueOf(game.getRepairCost()));
                }
            }
        });
        findViewById(getButtonNextRound()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                game.nextRound();
            }
        });
        findViewById(getButtonEnd()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                game.end();
            }
        });
    }

    protected abstract Wallet getWallet(Activity context);

    protected abstract int getLayoutId();

    protected abstract int getCounterRepairCost();

    protected abstract int getButtonRepair();

    protected abstract int getButtonEnd();

    protected abstract int getButtonNextRound();
}
