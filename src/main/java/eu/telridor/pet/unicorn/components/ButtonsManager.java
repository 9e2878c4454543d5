/*
 * Keeps registered DelayedButton instances and one enabled flag, and disables or enables all of
 * them together when update gets one of the two message constants. setEnabled changes only the
 * flag, not the buttons.
 */
package eu.telridor.pet.unicorn.components;

import eu.telridor.pet.view.DelayedButton;

import java.util.ArrayList;

public class ButtonsManager {
	
	public static final String MESSAGE_DISABLE = "013s2701";
	public static final String MESSAGE_ENABLE = "013s2710";
	
	private boolean enabled;
	
	private ArrayList<DelayedButton> buttonsList;
	
	public ButtonsManager() {
		enabled = true;
		buttonsList = new ArrayList<DelayedButton>();
	}
	
	public void registerButton(DelayedButton button) {
		if (button != null) {
			buttonsList.add(button);
		}
	}

	public boolean enabled() {
		return enabled;
	}

	public void setEnabled(boolean state) {
		this.enabled = state;
	}
	
	public void enableAllButtons() {
		this.enabled = true;
		for (DelayedButton button : buttonsList) {
			button.enable();
		}
	}
	
	/**
	 * Messages other than the two constants change nothing; a null message throws
	 * NullPointerException because equals is called on it.
	 */
	public void update(String message) {
		if (message.equals(MESSAGE_DISABLE)) {
			this.enabled = false;
			for (DelayedButton button : buttonsList) {
				button.disable();
			}
		} else if (message.equals(MESSAGE_ENABLE)) {
			this.enabled = true;
			for (DelayedButton button : buttonsList) {
				button.enable();
			}
		}
	}
	
}
