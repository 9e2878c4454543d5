package eu.telridor.bar;

import java.util.ArrayList;

/**
 * A page of bar buttons, shown by its number.
 */
public interface ActionGroup {
	int getNumber();
	void addAction(Action action);
	ArrayList<Action> getActions();
}
