package eu.telridor.bar.base;

import eu.telridor.bar.Action;
import eu.telridor.bar.ActionGroup;
import eu.telridor.bar.base.actions.ActionShowBase;

import java.util.ArrayList;

/**
 * A group with a number. Its first action is the back (arrow) button, which shows group
 * numberBack; the actions added later follow it.
 */
public abstract class ActionGroupBase implements ActionGroup {
	private final int number;
	private final ArrayList<Action> actions = new ArrayList<Action>();

	public ActionGroupBase(final int number, final int numberBack, final int backIcon) {
		this.number = number;
		actions.add(createActionShow(numberBack, backIcon, false));
	}

	public abstract ActionShowBase createActionShow(int number, int icoActive, boolean switchable);

	@Override
	public int getNumber() {
		return number;
	}

	@Override
	public void addAction(final Action action) {
		if (action != null)
			actions.add(action);
	}

	@Override
	public ArrayList<Action> getActions() {
		return actions;
	}
}
