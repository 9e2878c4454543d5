/*
 * Sells the step that returns the pet to its baby form. updateView shows the icon and title in a
 * catalog row, sends buy-button taps to BillingActivity.buy, and opens an info dialog from the row
 * body only when a description id above 0 was given. Once the purchase is granted, grant sets
 * evolution to 0 and writes a baby type name for the unicorn's current variant. The dialog shows
 * the text from getDescription, which reads the title resource.
 */
package eu.telridor.billing.catalog.offers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.telridor.billing.BillingActivity;
import eu.telridor.billing.util.ManageType;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.unicornpet.R;

public class BabyOffer extends UniOffer {
    /**
     * Resource id for the label and the dialog text; the constructor gives the base class null as
     * the unique name.
     */
    private final int titleId;

    public BabyOffer(String managedItemSku, int titleId, int descriptionStringId, ManageType manageType, int iconId) {
        super(managedItemSku, null, descriptionStringId, manageType, iconId);
        this.titleId = titleId;
    }

    @Override
    public String getDescription(Context context) {
        // An invalid title id is caught here and turns into "", so the dialog opens with empty
        // text instead of failing.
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
        // Lookups use the shared row ids that UniOffer also hands to its base class.
        ImageView iv = (ImageView) offerView.findViewById(R.id.bm_elem_image);
        iv.setBackgroundResource(this.iconId);

        TextView tv = (TextView) offerView.findViewById(R.id.bm_elem_offer_text);
        tv.setText(activity.getString(this.titleId));

        View view = offerView.findViewById(R.id.bm_elem_buy_button);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Purchase failures are printed and dropped inside the listener, so nothing
                    // propagates to the click dispatch.
                    activity.buy(itemId, manageType);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Set listener for offer's description dialog
        if (this.descriptionStringId > 0) {
            // Without a description id above 0, tapping the row body does nothing, even though the
            // dialog text would come from titleId.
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
        // Remove evolution
        MemUni.setEvolution(context, 0);

        // The variant read from Utils picks a name of the form "Unicorn" + variant + "Baby": SANTA
        // gives "UnicornSantaBaby", ROCKMAN gives "UnicornRockBaby", and anything outside the 13
        // listed cases gives "UnicornBasicBaby".
        switch (Utils.getUnicornType(context)) {
            case EMO:
                MemUni.setType(context, "UnicornEmoBaby");
                break;
            case HIPSTER:
                MemUni.setType(context, "UnicornHipsterBaby");
                break;
            case PHILANDERER:
                MemUni.setType(context, "UnicornPhilandererBaby");
                break;
            case ROCKMAN:
                MemUni.setType(context, "UnicornRockBaby");
                break;
            case SOLDIER:
                MemUni.setType(context, "UnicornSoldierBaby");
                break;
            case SWEET:
                MemUni.setType(context, "UnicornSweetBaby");
                break;
            case FIRE:
                MemUni.setType(context, "UnicornFireBaby");
                break;
            case FREAK:
                MemUni.setType(context, "UnicornFreakBaby");
                break;
            case STEAMPUNK:
                MemUni.setType(context, "UnicornSteampunkBaby");
                break;
            case JUNGLE:
                MemUni.setType(context, "UnicornJungleBaby");
                break;
            case NIGHT:
                MemUni.setType(context, "UnicornNightBaby");
                break;
            case SANTA:
                MemUni.setType(context, "UnicornSantaBaby");
                break;
            case ZOMBIE:
                MemUni.setType(context, "UnicornZombieBaby");
                break;
            default:
                MemUni.setType(context, "UnicornBasicBaby");
        }
    }
}
