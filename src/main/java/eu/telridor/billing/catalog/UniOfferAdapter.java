/*
 * Specializes OfferAdapter only by naming the row layout, R.layout.bm_elem, used for each offer
 * element, and passes all constructor arguments to the base class.
 */
package eu.telridor.billing.catalog;

import eu.telridor.billing.BillingActivity;
import eu.telridor.billing.offers.Offer;
import eu.telridor.billing.offers.OfferAdapter;
import eu.telridor.unicornpet.R;

public class UniOfferAdapter extends OfferAdapter {
	
	public UniOfferAdapter (BillingActivity context, Offer[] data, int parentWidth, int parentHeight) {
		super(context, data, parentWidth, parentHeight);
	}

	@Override
	public int getElementLayoutResId(){
		return R.layout.bm_elem;
	}

}
