/*
 * Sells a fixed number of coins. grant adds coinsAmount to the COINS balance of a UWallet built on
 * the context, and getDescription formats the description resource with that same amount.
 */
package eu.telridor.billing.catalog.offers;

import android.content.Context;

import eu.telridor.billing.util.ManageType;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

public class CoinsOffer extends UniOffer {
    private final int coinsAmount;

    public CoinsOffer(String managedItemSku, String uniqueName, int descriptionStringId, ManageType manageType, int iconId, int amount) {
        super(managedItemSku, uniqueName, descriptionStringId, manageType, iconId);
        this.coinsAmount = amount;
    }

    @Override
    public String getDescription(Context context) {
        String info = "";
        try {
            // The amount is the format argument, so a resource such as "%d coins" with 500 reads
            // "500 coins"; a lookup or format error gives "".
            info = context.getString(this.descriptionStringId, this.coinsAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void grant(Context context) {
        Wallet wallet = new UWallet(context);
        wallet.add(Currency.COINS, this.coinsAmount);
    }
}
