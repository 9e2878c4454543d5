/*
 * Item view that keeps the inherited low-level feedback but replaces low-money feedback with a
 * translucent dialog built from dialog_no_money. The free and buy buttons both dismiss it and open
 * the black market, convert opens the currency converter, and close only dismisses; each button
 * plays the button sound first.
 */
package eu.telridor.pet.unicorn.decorator;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import eu.telridor.decorator.MessagesProvider;
import eu.telridor.decorator.items.Item;
import eu.telridor.decorator.items.ItemView;
import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.Intents;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.unicornpet.R;

public class UItemView extends ItemView {

	public UItemView(Item item, LayoutInflater inflater,
			MessagesProvider messages) {
		super(item, inflater, messages);
	}
	
	@Override
	public void makeLowLevelFeedback(final Activity activity) {
		super.makeLowLevelFeedback(activity);
	}

	@Override
	public void makeLowMoneyFeedback(final Activity activity) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		//Change background to transparent
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Content must be set before the findViewById calls below, which look up the buttons
		// inside this layout.
		dialog.setContentView(R.layout.dialog_no_money);
		dialog.show();
		
		Button buttonFree = (Button) dialog.findViewById(R.id.option_button_free);
		buttonFree.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.buttonSound();
				dialog.dismiss();
				//Black market
				IntentHelper.launchActivity(activity, Intents.getBlackMarket(activity));
			}
		});
		
		Button buttonBuy = (Button) dialog.findViewById(R.id.option_button_buy);
		buttonBuy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.buttonSound();
				dialog.dismiss();
				//Black market
				IntentHelper.launchActivity(activity, Intents.getBlackMarket(activity));
			}
		});
		
		TextView textConvert = (TextView) dialog.findViewById(R.id.option_text_convert);
		
		Button buttonConvert = (Button) dialog.findViewById(R.id.option_button_convert);
		
		// A fresh UWallet reads the premium balance at the moment the dialog opens.
		UWallet wallet = new UWallet(activity);
		int diamonds = wallet.getPremium();
		
		// A balance of zero or below hides the convert text and button and attaches no listener; a
		// balance of 3 keeps both visible with the converter listener.
		if (diamonds <= 0) {
			textConvert.setVisibility(View.GONE);
			buttonConvert.setVisibility(View.GONE);
		}
		else {
			buttonConvert.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Utils.buttonSound();
					dialog.dismiss();
					IntentHelper.launchActivity(activity, Intents.getCurrencyConverter(activity));
				}
			});
		}
		
		// Close only dismisses the dialog and opens no activity.
		Button buttonClose = (Button) dialog.findViewById(R.id.option_button_close);
		buttonClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.buttonSound();
				dialog.dismiss();
			}
		});
	}

}
