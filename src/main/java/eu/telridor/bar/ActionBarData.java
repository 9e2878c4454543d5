package eu.telridor.bar;

import java.util.ArrayList;

/**
 * The model of the action bar: the groups and their actions.
 */
public interface ActionBarData {
	void createGroups();
	ArrayList<ActionGroup> getGroups();
}
