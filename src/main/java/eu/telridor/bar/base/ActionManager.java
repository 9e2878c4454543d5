/*
 * Tracks an enabled flag and a list of registered ActionView buttons for one ActionBar, and
 * applies an ActionState to them. ENABLE and DISABLE switch every registered button, while HIDE
 * and SHOW only set the flag and show or hide the bar.
 */
package eu.telridor.bar.base;

import eu.telridor.bar.ActionBar;

import java.util.ArrayList;

public class ActionManager {
	private boolean enabled = true;
	private ActionBar actionBar;
	private ArrayList<ActionView> buttonsList;
	
	public ActionManager(ActionBar actionBar){
		this.actionBar = actionBar;
		buttonsList = new ArrayList<ActionView>();
	}
	
	/**
	 * A null button is ignored, so update never meets a null button in the loops; adding the same
	 * button twice puts it in the list twice.
	 */
	public void registerButton(ActionView button){
		if(button != null)
			buttonsList.add(button);
	}
	
	public boolean enabled(){
		return enabled;
	}
	
	public void setEnabled(boolean state){
		this.enabled = state; 
	}
	
	public void enableAllButtons(){
		enabled = true;
		for(ActionView button : buttonsList){
			button.enable();
		}
	}
	
	public void update(ActionState state){
		switch(state){
		case DISABLE:
			enabled = false;
			for(ActionView button : buttonsList){
				button.disable();
			}
			break;
		case ENABLE:
			enabled = true;
			for(ActionView button : buttonsList){
				button.enable();
			}
			break;
		// HIDE and SHOW leave each button's own state untouched; with a null bar they only change
		// the flag.
		case HIDE:
			enabled = false;
			if(actionBar != null)
				actionBar.hide();
			break;
		case SHOW:
			enabled = true;
			if(actionBar != null)
				actionBar.show();
			break;
		}
	}
	
	public enum ActionState{ENABLE, DISABLE, HIDE, SHOW}

}
