/*
 * Base for a two-currency wallet, with coins and premium, whose balances are stored in
 * SharedPreferences and shown in an inflated view. Subclasses supply every layout and resource id,
 * plus the preferences file, mode, keys and defaults. The constructor and setLayout inflate the
 * view and then call update, which reloads both amounts into fields and writes them to the text
 * views. buy, add and remove write the changed balance to preferences and then call update, so the
 * cached fields are refreshed after each change.
 */
package eu.telridor.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class WalletBase implements Wallet {

    protected final Context context;
    /**
     * Null when no parent layout was given; setOnClickListener then does nothing.
     */
    protected View viewLayout;
    protected TextView viewCoins;
    protected TextView viewPremium;
    /**
     * Cached balances copied from preferences by update. getAmount and validatePrice read these
     * fields, not the stored values.
     */
    protected int coins;
    protected int premium;

    public abstract int getWalletLayoutId();

    public abstract int getBackgroundViewId();

    public abstract int getCoinsLayoutId();

    public abstract int getBackgroundElemId();

    public abstract int getCoinsIconId();

    public abstract int getCoinCurrencyIconBitmapResourceId();

    public abstract int getCoinsInputViewId();

    public abstract int getPremiumLayoutId();

    public abstract int getPremiumIconId();

    public abstract int getPremiumCurrencyIconBitmapResourceId();

    public abstract int getPremiumInputViewId();

    public abstract String getPath();

    public abstract int getSharedPreferencesMode();

    public abstract String getKeyCoins();

    public abstract int getCoinsDefaultAmount();

    public abstract boolean hasPremium();

    public abstract String getKeyPremium();

    public abstract int getPremiumDefaultAmount();

    /**
     * initLayout and update call the abstract getters from this constructor, before subclass field
     * initializers run, so those getters must not depend on subclass instance fields.
     */
    public WalletBase(Context context, ViewGroup walletLayout) {
        this.context = context;
        viewLayout = initLayout(walletLayout);
        update();
    }

    /**
     * A null parent sets viewLayout to null but keeps the previous viewCoins and viewPremium
     * references, which updateView still writes to.
     */
    public void setLayout(ViewGroup walletLayout) {
        viewLayout = initLayout(walletLayout);
        update();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (viewLayout != null && listener != null) {
            viewLayout.setOnClickListener(listener);
        }
    }

    private View initLayout(ViewGroup parentLayout) {
        View viewLayout = null;
        if (parentLayout != null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so the layout params of the XML root are not applied
            // before addView.
            viewLayout = layoutInflater.inflate(getWalletLayoutId(), null);
            // Clearing the parent first means repeated calls show one wallet rather than several
            // stacked ones.
            parentLayout.removeAllViews();
            parentLayout.addView(viewLayout);
            viewLayout
                    .setBackgroundResource(getBackgroundViewId());

            // These lookups are not null-checked, so the wallet layout must contain the coins,
            // premium and coins-icon ids; a missing id throws NullPointerException.
            final View layoutCoins = viewLayout.findViewById(getCoinsLayoutId());
            layoutCoins.setBackgroundResource(getBackgroundElemId());

            // The premium container is looked up even without premium because it has to be hidden
            // in that case.
            View layoutPremium = viewLayout.findViewById(getPremiumLayoutId());
            layoutPremium.setBackgroundResource(getBackgroundElemId());

            final ImageView iconCoins = (ImageView) viewLayout.findViewById(getCoinsIconId());
            iconCoins.setBackgroundResource(getCoinCurrencyIconBitmapResourceId());

            if (hasPremium()) {
                ImageView iconPremium = (ImageView) viewLayout.findViewById(getPremiumIconId());
                iconPremium.setBackgroundResource(getPremiumCurrencyIconBitmapResourceId());
                layoutPremium.setVisibility(View.VISIBLE);
            } else {
                layoutPremium.setVisibility(View.GONE);
            }
            // viewPremium is looked up whether or not hasPremium is true, so a hidden premium row
            // still receives its text.
            viewCoins = (TextView) viewLayout.findViewById(getCoinsInputViewId());
            viewPremium = (TextView) viewLayout.findViewById(getPremiumInputViewId());
        }
        return viewLayout;
    }

    /**
     * Update wallet values from saved preferences
     */
    @Override
    public void update() {
        // Both keys are read fresh from preferences, so a key that was never written yields the
        // subclass default.
        coins = getCoinsAmount();
        premium = getPremiumAmount();
        updateView();
    }

    @Override
    public void updateView() {
        // Any exception from setText is printed and swallowed, so callers such as buy still return
        // normally.
        try {
            if (viewCoins != null) {
                viewCoins.setText(formatValue(coins));
            }
            if (viewPremium != null) {
                viewPremium.setText(formatValue(premium));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAmount(Currency currency) {
        // A currency matched by neither case returns 0.
        int amount = 0;
        switch (currency) {
            case PREMIUM:
                amount = premium;
                break;
            case COINS:
                amount = coins;
                break;
        }
        return amount;
    }

    @Override
    public boolean validatePrice(Currency payment, int price) {
        // Checks against the cached fields. With coins at 50, a price of 50 returns true, while a
        // price of 60 falls through to the lack-of-money hook and returns false, as does any
        // currency matched by neither case.
        boolean valid = true;
        switch (payment) {
            case PREMIUM:
                if (price <= premium) {
                    return valid;
                }
                break;
            case COINS:
                if (price <= coins) {
                    return valid;
                }
                break;
        }
        makeLackofMoneyFeedback();
        return false;
    }

    @Override
    public boolean buy(Currency payment, int price) {
        boolean result;
        // Deducts from the stored value only after the check passes, then calls update to reload
        // the fields and refresh the view.
        if (validatePrice(payment, price)) {
            switch (payment) {
                case PREMIUM:
                    updatePremiumAmount(-price);
                    break;
                case COINS:
                    updateCoinsAmount(-price);
                    break;
            }
            update();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void add(Currency payment, int amount) {
        // The amount is added as given, sign included, and the new balance is then reloaded.
        switch (payment) {
            case PREMIUM:
                updatePremiumAmount(amount);
                break;
            case COINS:
                updateCoinsAmount(amount);
                break;
        }
        update();
    }

    @Override
    public void remove(Currency payment, int amount) {
        // Unlike buy, this skips validatePrice, so it neither checks the balance nor triggers the
        // lack-of-money hook.
        switch (payment) {
            case PREMIUM:
                updatePremiumAmount(-amount);
                break;
            case COINS:
                updateCoinsAmount(-amount);
                break;
        }
        update();
    }

    public String formatValue(int value) {
        return formatNumber(value);
    }

    @SuppressLint("DefaultLocale")
    public static String formatNumber(int number) {
        // "%,d" groups digits with the default locale's separator, so 1234567 becomes "1,234,567"
        // in an English locale.
        return String.format("%,d", number);
    }

    @SuppressLint("DefaultLocale")
    public static String formatNumber(long number) {
        // Same format for long values beyond int range.
        return String.format("%,d", number);
    }

    protected int getCoinsAmount() {
        // The preferences file is opened by path and mode on each call; nothing is cached between
        // calls.
        SharedPreferences pref = context.getSharedPreferences(getPath(),
                getSharedPreferencesMode());
        int value = pref.getInt(getKeyCoins(), getCoinsDefaultAmount());
        return value;
    }

    protected boolean setCoinsAmount(int amount) {
        SharedPreferences pref = context.getSharedPreferences(getPath(),
                getSharedPreferencesMode());
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(getKeyCoins(), amount);
        // commit writes synchronously and returns false on failure; the same editor is committed
        // once more before the result is returned.
        boolean status = editor.commit();
        if (!status) {
            status = editor.commit();
        }
        return status;
    }

    protected boolean updateCoinsAmount(int value) {
        // The feedback hook runs before the write, even if the commit later fails. The delta is
        // applied to the stored value rather than the cached field: stored 100 with a value of -30
        // writes 70.
        makeCoinsFeedback();
        int amount = getCoinsAmount();
        amount += value;
        return setCoinsAmount(amount);
    }

    /**
     * An empty hook that subclasses may override; it runs on every coin change.
     */
    protected void makeCoinsFeedback() {
    }

    protected int getPremiumAmount() {
        SharedPreferences pref = context.getSharedPreferences(getPath(),
                getSharedPreferencesMode());
        int value = pref.getInt(getKeyPremium(), getPremiumDefaultAmount());
        return value;
    }

    protected boolean setPremiumAmount(int amount) {
        SharedPreferences pref = context.getSharedPreferences(getPath(),
                getSharedPreferencesMode());
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(getKeyPremium(), amount);
        boolean status = editor.commit();
        if (!status) {
            status = editor.commit();
        }
        return status;
    }

    protected boolean updatePremiumAmount(int value) {
        // Mirrors updateCoinsAmount for premium: the hook runs first, then the delta is added to
        // the stored premium value.
        makePremiumFeedback();
        int amount = getPremiumAmount();
        amount += value;
        return setPremiumAmount(amount);
    }

    protected void makePremiumFeedback() {
    }

    /**
     * Called by validatePrice on every rejected check, including those made through buy.
     */
    protected void makeLackofMoneyFeedback() {
    }
}
