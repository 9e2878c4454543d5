/*
 * Keeps the groups in one list, and getGroups returns that list itself rather than a copy.
 */
package eu.telridor.bar.base;

import eu.telridor.bar.ActionBarData;
import eu.telridor.bar.ActionGroup;

import java.util.ArrayList;

/**
 * Holds the groups that a subclass adds in createGroups.
 */
public abstract class ActionBarDataBase implements ActionBarData {
	/**
	 * Starts empty, so until createGroups adds groups the bar builds none.
	 */
	protected ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();

	public ActionBarDataBase() {
	}

	@Override
	public ArrayList<ActionGroup> getGroups() {
		return groups;
	}

	@Override
	public abstract void createGroups();
}
