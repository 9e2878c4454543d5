/*
 * Describes one purchasable offer and binds it to a row view. updateView sets the row's icon and
 * title, and wires the buy button to BillingActivity.buy with this offer's item id and ManageType.
 * Only when a description string id is positive does it also make the content area open an info
 * dialog. Subclasses supply the view ids, the description text and grant.
 */
package eu.telridor.billing.offers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.telridor.billing.BillingActivity;
import eu.telridor.billing.util.ManageType;

public abstract class Offer {
	
	protected final String itemId;
	protected final String offerName;
	protected final int descriptionStringId;
	protected final ManageType manageType;
	protected final int iconId;
	
	protected String description;

	public Offer(String itemId, String offerName, int descriptionStringId, ManageType manageType, int iconId) {
		this.itemId = itemId;
		this.offerName = offerName;
		this.descriptionStringId = descriptionStringId;
		this.manageType = manageType;
		this.iconId = iconId;
	}

	public abstract String getDescription(Context c);
	public abstract void grant(Context c);

	protected abstract int getIconImageViewId();
	protected abstract int getTitleTextViewId();
	protected abstract int getContentLayoutId();
	protected abstract int getBuyButtonId();

	public void updateView(final BillingActivity activity, View convertView, final int width, final int height) {
		ImageView image = (ImageView)convertView.findViewById(getIconImageViewId());
		image.setBackgroundResource(iconId);

		TextView title = (TextView)convertView.findViewById(getTitleTextViewId());
		title.setText(getOfferName());


		View buyButton = convertView.findViewById(getBuyButtonId());
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// With no activity the click does nothing, and any exception thrown by buy is
					// printed, so a tap never crashes the list.
					if (activity != null)
						activity.buy(itemId, manageType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Resource ids are positive, so zero or less means the offer has no description, and its
		// content area gets no click listener.
		if (descriptionStringId > 0) {
			View contentLayout = convertView.findViewById(getContentLayoutId());
			contentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The description is built on each click, using the activity as the
						// Context.
						if (activity != null)
							activity.openOfferInfoDialog(getDescription(activity));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	public String getItemId() {
		return itemId;
	}

	public String getOfferName() {
		return offerName;
	}

	public ManageType getManageType() {
		return manageType;
	}

	public int getIconId() {
		return iconId;
	}
}
