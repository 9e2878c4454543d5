/*
 * Binds the library's single-purchase item to this app's layout ids and drawables. Its two
 * constructors differ only by an optional Currency. The getters name the icon, name, buy button
 * and state views, and pick the lock and coin drawables. UniItemType extends this class, so these
 * ids also apply to typed items.
 */
package eu.telridor.pet.unicorn.decorator.items;

import eu.telridor.decorator.items.ItemSingle;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;

public class UniItemSingle extends ItemSingle {

    public UniItemSingle(String id, String name, String title, int icon, int price, int levelRequirement,
                              boolean isLock, int layoutResourceId) {
        // No currency is passed here, so the base uses coins. The other overload takes a Currency
        // value before the layout.
        super(id, name, title, icon, price, levelRequirement, isLock, layoutResourceId);
    }

    /**
     * Currency comes before layoutResourceId, the same order UniItemType uses when it calls this
     * overload.
     */
    public UniItemSingle(String id, String name, String title, int icon, int price, int levelRequirement,
                              boolean isLock, Currency currency, int layoutResourceId) {
        super(id, name, title, icon, price, levelRequirement, isLock, currency, layoutResourceId);
    }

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

    /**
     * The state views are a text title, an icon and a wrapping layout that the base treats as the
     * state button.
     */
    @Override
    public int getItemStateTitleTextViewId() {
        return R.id.item_state_text;
    }

    @Override
    public int getItemStateIconImageViewId() {
        return R.id.item_state_image;
    }

    @Override
    public int getItemStateButtonViewId() {
        return R.id.item_state_layout;
    }

    @Override
    public int getLockIconResourceId() {
        return R.drawable.lock;
    }

    @Override
    public int getCurrencyIconResourceId(Currency currency) {
        // Gold unless the currency is PREMIUM. A null currency throws NullPointerException because
        // the switch reads the enum value.
        int currencyIconResourceId =  R.drawable.coin_gold;
        switch (currency) {
            case PREMIUM:
                currencyIconResourceId = R.drawable.coin_premium;
                break;
        }
        return currencyIconResourceId;
    }
}
