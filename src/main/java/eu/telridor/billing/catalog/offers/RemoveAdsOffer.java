/*
 * Sells ad removal. The catalog row shows the icon and title, the buy button starts a purchase
 * through BillingActivity.buy, and grant calls Ads.disableAds once the purchase is granted. As in
 * the stage offers, the info dialog shows the title text, because getDescription reads titleId.
 */
package eu.telridor.billing.catalog.offers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.telridor.billing.BillingActivity;
import eu.telridor.billing.util.ManageType;
import eu.telridor.thirdparties.Ads;
import eu.telridor.unicornpet.R;

public class RemoveAdsOffer extends UniOffer {
    /**
     * Title resource used for both the label and the dialog; the base class receives null as the
     * unique name.
     */
    private final int titleId;

    public RemoveAdsOffer(String managedItemSku, int titleId, int descriptionId, ManageType manageType, int iconId) {
        super(managedItemSku, null, descriptionId, manageType, iconId);
        this.titleId = titleId;
    }

    @Override
    public String getDescription(Context context) {
        String info = "";
        try {
            info = context.getString(this.titleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void updateView(final BillingActivity activity, View offerView, final int width, int height) {
        ImageView iv = (ImageView) offerView.findViewById(R.id.bm_elem_image);
        iv.setBackgroundResource(this.iconId);

        TextView tv = (TextView) offerView.findViewById(R.id.bm_elem_offer_text);
        tv.setText(activity.getString(this.titleId));

        View view = offerView.findViewById(R.id.bm_elem_buy_button);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Exceptions from starting the purchase are printed and dropped, so a failed
                    // start has no visible effect on the row.
                    activity.buy(itemId, manageType);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Set listener for offer's description dialog
        if (this.descriptionStringId > 0) {
            // Only when a description id above 0 was given does tapping the row body open the
            // dialog.
            view = offerView.findViewById(R.id.bm_elem_content_layout);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        activity.openOfferInfoDialog(getDescription(activity));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void grant(Context context) {
        Ads.disableAds(context);
    }
}
