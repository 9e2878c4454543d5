/*
 * Feeds an array of Offer objects to a list or grid view. Rows use the subclass's element layout
 * at a fixed width and height. Each Offer fills in and wires its own row. getItem returns null, so
 * rows are bound only by position through getView.
 */
package eu.telridor.billing.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import eu.telridor.billing.BillingActivity;

public abstract class OfferAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final BillingActivity activity;
	private final Offer[] offers;
	private final int width;
	private final int height;
	private final AbsListView.LayoutParams params;

	public OfferAdapter(BillingActivity activity, Offer[] offers, final int width, final int height) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity = activity;
		this.offers = offers;
		this.width = width;
		this.height = height;
		// One params object, built once here, is shared by every row this adapter inflates.
		this.params = new AbsListView.LayoutParams(width, height);
	}

	@Override
	public int getCount() {
		// A null offers array shows as an empty list.
		return offers == null ? 0 : offers.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows keep the layout params they already have, so only new rows get the shared
		// size.
		if (view == null) {
			view = inflater.inflate(getElementLayoutResId(), parent, false);
			view.setLayoutParams(params);
		}

		// If the position is out of range or binding fails, the error is printed and the view is
		// still returned.
		try {
			Offer offer = offers[position];
			offer.updateView(activity, view, width, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	public abstract int getElementLayoutResId();
}
