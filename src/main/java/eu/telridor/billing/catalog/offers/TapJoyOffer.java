/*
 * Shows a free offer row like MetApsOffer. The title text is hidden, the buy button is relabelled
 * with the free string and given a listener that does nothing, and grant makes no change. The row
 * body opens an info dialog with the description resource when its id is above 0, but it goes
 * through DialogHelper instead of BillingActivity.
 */
package eu.telridor.billing.catalog.offers;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import eu.telridor.billing.BillingActivity;
import eu.telridor.billing.util.ManageType;
import eu.telridor.pet.unicorn.dialog.DialogHelper;
import eu.telridor.unicornpet.R;

public class TapJoyOffer extends UniOffer {
    public TapJoyOffer(String managedItemSku, String uniqueName, int descriptionStringId, ManageType manageType, int iconId) {
        super(managedItemSku, uniqueName, descriptionStringId, manageType, iconId);
    }

    @Override
    public String getDescription(Context context) {
        String info = "";
        try {
            // The description resource is read directly, and an invalid id yields "".
            info = context.getString(this.descriptionStringId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void grant(Context context) {

    }

    @Override
    public void updateView(final BillingActivity activity, View offerView, final int width, int height) {
        ImageView iv = (ImageView) offerView.findViewById(R.id.bm_elem_image);
        iv.setBackgroundResource(this.iconId);

        TextView tv = (TextView) offerView.findViewById(R.id.bm_elem_offer_text);
        tv.setVisibility(View.GONE);

        Button button = (Button) offerView.findViewById(R.id.bm_elem_buy_button);
        button.setText(R.string.text_free);
        // This no-op listener replaces any earlier one, so tapping the button starts no purchase.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing
            }
        });
        // Set listener for offer's description dialog
        if (this.descriptionStringId > 0) {
            View view = offerView.findViewById(R.id.bm_elem_content_layout);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no try block here, unlike the other offers, so an exception from
                    // DialogHelper is not caught in this listener.
                    DialogHelper.openInfoDialog(activity, getDescription(activity));
                }
            });
        }
    }
}
