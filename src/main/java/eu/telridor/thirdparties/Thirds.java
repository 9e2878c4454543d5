/*
 * Shows a reward dialog that cannot be cancelled and tells the player the prize amount. Both
 * overloads inflate dialog_reward, make the OK button dismiss it and format the message with the
 * prize. The second overload also shows the provider text, picks a premium or gold coin image and
 * credits the prize to a UWallet built from the application context. The dialog appears only for a
 * positive prize.
 */
package eu.telridor.thirdparties;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;

public class Thirds {

	@SuppressWarnings("unused")
	public static void openRewardDialog(final Activity activity, int prize) throws Exception {
		final Dialog dialog = new Dialog(activity);
		// The transparent window background lets the layout's own drawing show in place of the
		// default dialog frame.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		dialog.setContentView(R.layout.dialog_reward);
		// Because the dialog cannot be cancelled, the OK button is the only way to close it.
		dialog.setCancelable(false);
		
		Button buttonOk = (Button) dialog.findViewById(R.id.dialog_reward_button);
		buttonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		TextView text = (TextView) dialog.findViewById(R.id.dialog_reward_text);
		text.setText(activity.getString(R.string.message_metaps_gift, prize));
		
		TextView textAdditional = (TextView) dialog.findViewById(R.id.dialog_reward_additional_text);
		textAdditional.setVisibility(View.GONE);

		ImageView image = (ImageView) dialog.findViewById(R.id.dialog_reward_image);
		image.setBackgroundResource(R.drawable.coin_gold);
		
		// For a prize of zero or less, the dialog is built but never shown.
		if (prize > 0) {
			dialog.show();
		}
	}
	
	@SuppressWarnings("unused")
	public static void openRewardDialog(final Activity activity, int prize, String offerProvider, Currency payment) throws Exception {
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		dialog.setContentView(R.layout.dialog_reward);
		dialog.setCancelable(false);

		Button buttonOk = (Button) dialog.findViewById(R.id.dialog_reward_button);
		buttonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		TextView text = (TextView) dialog.findViewById(R.id.dialog_reward_text);
		text.setText(activity.getString(R.string.message_metaps_gift, prize));
		
		TextView textAdditional = (TextView) dialog.findViewById(R.id.dialog_reward_additional_text);
		// When offerProvider is null, the additional text keeps whatever visibility the layout
		// gives it.
		if (offerProvider != null) {
			textAdditional.setVisibility(View.VISIBLE);
			textAdditional.setText(offerProvider);
		}
		
		if (payment != null) {
			ImageView image = (ImageView) dialog.findViewById(R.id.dialog_reward_image);
			
			// PREMIUM shows the premium coin and every other Currency value shows gold. A null
			// payment leaves the layout's image unchanged.
			switch (payment) {
			case PREMIUM:
				image.setBackgroundResource(R.drawable.coin_premium);
				break;
			default:
				image.setBackgroundResource(R.drawable.coin_gold);
				break;
			}
		}
		
		// This runs before the prize check below, so the wallet call happens even when no dialog
		// is shown.
		UWallet wallet = new UWallet(activity.getApplicationContext());
		wallet.add(payment, prize);
		
		if (prize > 0) {
			dialog.show();
		}
	}
	
}
