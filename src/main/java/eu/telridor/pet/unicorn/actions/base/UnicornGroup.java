package eu.telridor.pet.unicorn.actions.base;

import eu.telridor.bar.base.ActionGroupBase;
import eu.telridor.bar.base.actions.ActionShowBase;

public class UnicornGroup extends ActionGroupBase {
	public UnicornGroup(final int NUMBER, final int NUMBER_BACK, final int BACK_ICO) {
		super(NUMBER, NUMBER_BACK, BACK_ICO);
	}

	/**
	 * Every group builds its show buttons as UnicornShow, so they share its sound and
	 * last-action-time update.
	 */
	@Override
	public ActionShowBase createActionShow(final int NUMBER, final int ICO_ACTIVE, final boolean SWITCHABLE) {
		return new UnicornShow(NUMBER, ICO_ACTIVE, SWITCHABLE);
	}
}
