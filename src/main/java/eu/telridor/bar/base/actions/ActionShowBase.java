package eu.telridor.bar.base.actions;

import eu.telridor.bar.ActionBar;
import eu.telridor.bar.base.ActionBase;

/**
 * A bar button that switches the bar to the group with its number. The bar hands itself over when
 * it builds the button.
 */
public abstract class ActionShowBase extends ActionBase {
	private final int number;
	private ActionBar actionBar;

	public ActionShowBase(final int number, final int icoActive, final boolean switchable) {
		super(icoActive, icoActive, switchable);
		this.number = number;
	}

	public void setActionBar(final ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public int getNumber() {
		return number;
	}

	@Override
	public void action() {
		if (actionBar != null)
			actionBar.showGroup(number);
	}
}
