/*
 * Binds the library's repeatable item, which is bought in a quantity, to this app's resources. The
 * constructors forward the quantity and an optional Currency to the base. Instead of a state area,
 * the getters supply view ids for the owned count, the price value and its currency icon, along
 * with the lock and coin drawables.
 */
package eu.telridor.pet.unicorn.decorator.items;

import eu.telridor.decorator.items.ItemRepeatable;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;

public class UniItemRepeatable extends ItemRepeatable {

    /**
     * quantity is passed to the base unchanged; this class keeps no copy of it.
     */
    public UniItemRepeatable(String id, String name, int icon, int price,
            int levelRequired, boolean isLock, int quantity,
            int layoutResourceId) {
        super(id, name, icon, price, levelRequired, isLock, quantity, layoutResourceId);
    }

    /**
     * The Currency overload takes the currency just before the layout id.
     */
    public UniItemRepeatable(String id, String name, int icon, int price,
            int levelRequired, boolean isLock, int quantity,
            Currency currency, int layoutResourceId) {
        super(id, name, icon, price, levelRequired, isLock, quantity, currency, layoutResourceId);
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
     * The owned count uses two views, a label and a value, which sit beside the price value and
     * its currency image further down.
     */
    @Override
    public int getItemOwnedLabelTextViewId() {
        return R.id.item_owned_label;
    }

    @Override
    public int getItemOwnedValueTextViewId() {
        return R.id.item_owned_value;
    }

    @Override
    public int getItemPriceValueTextViewId() {
        return R.id.item_price_value;
    }

    @Override
    public int getItemCurrencyIconImageViewId() {
        return R.id.item_price_image;
    }

    @Override
    public int getLockIconResourceId() {
        return R.drawable.lock;
    }

    @Override
    public int getCurrencyIconResourceId(Currency currency) {
        // Only PREMIUM maps to the premium coin, and all other values fall back to gold. A null
        // currency throws NullPointerException at the switch.
        int currencyIconResourceId =  R.drawable.coin_gold;
        switch (currency) {
            case PREMIUM:
                currencyIconResourceId = R.drawable.coin_premium;
                break;
        }
        return currencyIconResourceId;
    }

}
