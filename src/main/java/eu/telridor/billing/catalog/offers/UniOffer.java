/*
 * Base for the unicorn catalog offers. It passes every constructor argument to Offer unchanged and
 * supplies the view ids of the offer row layout, the same ids the subclasses look up directly in
 * updateView.
 */
package eu.telridor.billing.catalog.offers;

import eu.telridor.billing.offers.Offer;
import eu.telridor.billing.util.ManageType;
import eu.telridor.unicornpet.R;

/**
 * A simple mother class to represent an in-app offer.
 */
public abstract class UniOffer extends Offer {
    public UniOffer(String managedItemSku, String uniqueName, int descriptionStringId, ManageType manageType, int iconId) {
        super(managedItemSku, uniqueName, descriptionStringId, manageType, iconId);
    }

    /**
     * Each getter returns a fixed id from the shared offer row layout, so every subclass must be
     * shown in a layout that defines these ids.
     */
    @Override
    protected int getIconImageViewId() {
        return R.id.bm_elem_image;
    }

    @Override
    protected int getTitleTextViewId() {
        return R.id.bm_elem_offer_text;
    }

    @Override
    protected int getBuyButtonId() {
        return R.id.bm_elem_buy_button;
    }

    @Override
    protected int getContentLayoutId() {
        return R.id.bm_elem_content_layout;
    }
}
