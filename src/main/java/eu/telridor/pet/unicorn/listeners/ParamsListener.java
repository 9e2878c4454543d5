/*
 * Opens a new PetInfoDialog for the activity on every click, without looking at which view was
 * clicked.
 */
package eu.telridor.pet.unicorn.listeners;

import android.view.View;

import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.dialog.PetInfoDialog;

public class ParamsListener implements View.OnClickListener 
{
	private final PetActivity activity;
	
	public ParamsListener(PetActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {		
		new PetInfoDialog(activity);
	}	
}
