/*
 * Sells the step that turns the pet into its adult form. updateView fills a catalog row with the
 * icon and title, wires the buy button to BillingActivity.buy and, when a description id is set,
 * wires the row body to an info dialog. After a purchase, grant sets evolution to 0 and stores an
 * adult type name picked from the current unicorn variant. getDescription supplies the dialog
 * text, which here is the title resource rather than the description resource.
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

public class AdultOffer extends UniOffer {
    /**
     * String resource id used for both the row label and the dialog text; the base class receives
     * null in place of a unique name.
     */
    private final int titleId;

    public AdultOffer(String managedItemSku, int titleId, int descriptionId, ManageType manageType, int iconId) {
        super(managedItemSku, null, descriptionId, manageType, iconId);
        this.titleId = titleId;
    }

    @Override
    public String getDescription(Context context) {
        // Starts empty so that a failed resource lookup returns "" instead of throwing into the
        // click handler that opens the dialog.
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
        // Views are found in the row layout by the same ids UniOffer reports to its base class.
        ImageView iv = (ImageView) offerView.findViewById(R.id.bm_elem_image);
        iv.setBackgroundResource(this.iconId);

        TextView tv = (TextView) offerView.findViewById(R.id.bm_elem_offer_text);
        tv.setText(activity.getString(this.titleId));

        View view = offerView.findViewById(R.id.bm_elem_buy_button);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // itemId and manageType come from the base class; any exception from starting
                    // the purchase is printed and swallowed, so the tap leaves the row unchanged.
                    activity.buy(itemId, manageType);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Set listener for offer's description dialog
        if (this.descriptionStringId > 0) {
            // The description id only acts as a switch here: when it is 0 or below, the row body
            // gets no listener and tapping it does nothing.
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
        MemUni.setEvolution(context, 0);
        // The stored name is "Unicorn" + variant + "Adult": a FIRE unicorn becomes
        // "UnicornFireAdult", ROCKMAN maps to "Rock" rather than "Rockman", and any value outside
        // the 13 listed cases falls through to "UnicornBasicAdult".
        switch (Utils.getUnicornType(context)) {
            case EMO:
                MemUni.setType(context, "UnicornEmoAdult");
                break;
            case HIPSTER:
                MemUni.setType(context, "UnicornHipsterAdult");
                break;
            case PHILANDERER:
                MemUni.setType(context, "UnicornPhilandererAdult");
                break;
            case ROCKMAN:
                MemUni.setType(context, "UnicornRockAdult");
                break;
            case SOLDIER:
                MemUni.setType(context, "UnicornSoldierAdult");
                break;
            case SWEET:
                MemUni.setType(context, "UnicornSweetAdult");
                break;
            case FIRE:
                MemUni.setType(context, "UnicornFireAdult");
                break;
            case FREAK:
                MemUni.setType(context, "UnicornFreakAdult");
                break;
            case STEAMPUNK:
                MemUni.setType(context, "UnicornSteampunkAdult");
                break;
            case JUNGLE:
                MemUni.setType(context, "UnicornJungleAdult");
                break;
            case NIGHT:
                MemUni.setType(context, "UnicornNightAdult");
                break;
            case SANTA:
                MemUni.setType(context, "UnicornSantaAdult");
                break;
            case ZOMBIE:
                MemUni.setType(context, "UnicornZombieAdult");
                break;
            default:
                MemUni.setType(context, "UnicornBasicAdult");
        }
    }
}
