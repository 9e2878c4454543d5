/*
 * Binds the library's multi-purchase item to this app's resources. Its two constructors forward to
 * the base, with or without a Currency. The getters give the ids of the icon, name, buy button and
 * state views inside the item layout, plus the lock drawable and the coin drawable that fits a
 * currency.
 */
package eu.telridor.pet.unicorn.decorator.items;

import eu.telridor.decorator.items.ItemMulti;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;

public class UniItemMulti extends ItemMulti {

    public UniItemMulti(String id, String name, String title, int icon, int price, int levelRequirement,
        boolean isLock, int layoutResourceId) {
        // Takes no currency, so the base uses coins. The other overload takes a Currency value
        // before the layout.
        super(id, name, title, icon, price, levelRequirement, isLock, layoutResourceId);
    }

    /**
     * Currency sits between isLock and layoutResourceId; the other arguments keep the same order
     * as the first constructor.
     */
    public UniItemMulti(String id, String name, String title, int icon, int price, int levelRequirement,
        boolean isLock, Currency currency, int layoutResourceId) {
        super(id, name, title, icon, price, levelRequirement, isLock, currency, layoutResourceId);
    }

    /**
     * These view ids are the same ones the single, repeatable and skill item classes return, so
     * their layouts share view names.
     */
    @Override
    public int getItemIconImageViewId() {
        return R.id.item_image;
    }

    @Override
    public int getItemNameTextViewId() {
        return R.id.item_name_text;
    }

    @Override
    public int getItemBuyButtonImageViewId() {
        return R.id.item_buy_image;
    }

    @Override
    public int getItemBuyButtonTextViewId() {
        return R.id.item_buy_text;
    }

    @Override
    public int getItemBuyButtonViewId() {
        return R.id.item_buy_button;
    }

    @Override
    public int getItemStateTitleTextViewId() {
        return R.id.item_state_text;
    }

    @Override
    public int getItemStateIconImageViewId() {
        return R.id.item_state_image;
    }

    /**
     * The state area has its own text, image and wrapping view, which are separate from the buy
     * button views.
     */
    @Override
    public int getItemStateButtonViewId() {
        return R.id.item_state_layout;
    }

    @Override
    public int getCurrencyIconResourceId(Currency currency) {
        // Gold is the default. Only PREMIUM switches to the premium coin, so any other Currency
        // value gets gold. A null currency throws NullPointerException at the switch.
        int currencyIconResourceId =  R.drawable.coin_gold;
        switch (currency) {
            case PREMIUM:
                currencyIconResourceId = R.drawable.coin_premium;
                break;
        }
        return currencyIconResourceId;
    }

    @Override
    public int getLockIconResourceId() {
        return R.drawable.lock;
    }
}
