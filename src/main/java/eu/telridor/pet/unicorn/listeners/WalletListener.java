/*
 * On each click, launches the currency converter intent from Intents through IntentHelper, using
 * the activity given at construction. Nothing happens when that activity is null.
 */
package eu.telridor.pet.unicorn.listeners;

import android.app.Activity;
import android.view.View;

import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.Intents;

public class WalletListener implements View.OnClickListener 
{
	private final Activity activity;	
		
	public WalletListener(Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {	
		if(activity!=null)
			IntentHelper.launchActivity(activity, Intents.getCurrencyConverter(activity));
	}
}
