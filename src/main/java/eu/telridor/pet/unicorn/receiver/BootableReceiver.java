package eu.telridor.pet.unicorn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eu.telridor.pet.unicorn.utilities.Utils;

/***
 * Class that receives the BOOT_COMPLETE intent.
 * 
 */
public class BootableReceiver extends BroadcastReceiver {

	/**
	 * Makes a call to start the pet service.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Runs for every broadcast delivered here; the intent and its action are not checked.
		Utils.startPetService(context);
	}
}
