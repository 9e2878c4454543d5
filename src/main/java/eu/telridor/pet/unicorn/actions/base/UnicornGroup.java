/*
 * Action group that builds its show buttons as UnicornShow objects, passing number, icon and
 * switchable flag through unchanged.
 */
package eu.telridor.pet.unicorn.actions.base;

import eu.telridor.bar.base.ActionGroupBase;
import eu.telridor.bar.base.actions.ActionShowBase;

public class UnicornGroup extends ActionGroupBase {
	public UnicornGroup(final int number, final int numberBack, final int backIcon) {
		super(number, numberBack, backIcon);
	}

	@Override
	public ActionShowBase createActionShow(final int number, final int icoActive, final boolean switchable) {
		return new UnicornShow(number, icoActive, switchable);
	}
}
