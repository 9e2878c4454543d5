package eu.telridor.bar;

import eu.telridor.bar.base.ActionManager;

/**
 * One button of the action bar: its icons, its sound and what a tap launches.
 */
public interface Action {
	void launch();
	void sound();
	int getIconEnabled();
	int getIconDisabled();
	/** A switchable action follows the manager's enable and disable; others stay usable. */
	boolean isSwitchable();
	void setActionManager(ActionManager manager);
}
