/*
 * Base of the shop screen. The constructor only sets up the window, the layout and the back
 * button. The decorator field stays null until a subclass's createShop fills it, using the icons,
 * layouts, shops, trainer, wallet, decorator data and memory that the abstract getters return.
 * Nothing here shows the dialog.
 */
package eu.telridor.defender.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import eu.telridor.decorator.Decorator;
import eu.telridor.decorator.DecoratorData;
import eu.telridor.decorator.DecoratorMem;
import eu.telridor.decorator.ItemShop;
import eu.telridor.decorator.SkillShop;
import eu.telridor.defender.memory.DefenderMemory;
import eu.telridor.trainer.Trainer;
import eu.telridor.wallet.Wallet;

/**
 * Upgrade shop. Subclasses build the decorator in createShop() once their own fields are set;
 * the caller shows the dialog. The back button closes it.
 */
public abstract class ShopDialog extends Dialog {

    /**
     * The activity the dialog belongs to, kept for subclasses that build the shop.
     */
    protected final Activity activity;
    /**
     * Null until createShop assigns it. Nothing in this class calls createShop, so a subclass must
     * call it after setting the fields its getters depend on.
     */
    protected Decorator decorator;

    public ShopDialog(final Activity activity, final DefenderMemory mem) {
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(getLayoutId());
        findViewById(getBackButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected abstract int getLayoutId();

    protected abstract int getBackButtonId();

    protected abstract int getIconArrowLeftResId();

    protected abstract int getIconArrowRightResId();

    protected abstract int getIconBuyButtonResId();

    protected abstract int getDecoratorLayoutId();

    protected abstract ViewGroup getDecoratorLayout();

    protected abstract SkillShop getSkillShop();

    protected abstract ItemShop getItemShop();

    protected abstract Trainer getTrainer();

    protected abstract Wallet getWallet();

    protected abstract DecoratorData getDecoratorData();

    protected abstract DecoratorMem getDecoratorMem();

    protected abstract void createShop();
}
