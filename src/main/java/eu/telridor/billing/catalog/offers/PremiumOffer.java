/*
 * Sells premium currency. grant credits the premium amount to the PREMIUM balance of a newly built
 * UWallet, and getDescription formats the description resource with the same number.
 */
package eu.telridor.billing.catalog.offers;

import android.content.Context;

import eu.telridor.billing.util.ManageType;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

public class PremiumOffer extends UniOffer {
    private final int premium;

    public PremiumOffer(String managedItemSku, String uniqueName, int descriptionStringId, ManageType manageType, int iconId, int premium) {
        super(managedItemSku, uniqueName, descriptionStringId, manageType, iconId);
        this.premium = premium;
    }

    @Override
    public String getDescription(Context context) {
        String info = "";
        try {
            // If the id is invalid or the format does not accept the int argument, the exception
            // is printed and "" is returned.
            info = context.getString(this.descriptionStringId, this.premium);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void grant(Context context) {
        Wallet wallet = new UWallet(context);
        wallet.add(Currency.PREMIUM, this.premium);
    }
}
