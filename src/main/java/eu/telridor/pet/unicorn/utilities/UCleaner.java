/*
 * Collects objects during a session; clean then resets the state of every BrushAction and
 * InterAction found in any collected ActionsData. clear forgets the collected objects. Objects of
 * other types are stored but ignored by clean.
 */
package eu.telridor.pet.unicorn.utilities;

import eu.telridor.bar.Action;
import eu.telridor.bar.ActionGroup;
import eu.telridor.pet.unicorn.actions.brushing.BrushAction;
import eu.telridor.pet.unicorn.actions.data.ActionsData;
import eu.telridor.pet.unicorn.actions.interaction.InterAction;
import eu.telridor.pet.unicorn.utilities.interfaces.Cleaner;

import java.util.ArrayList;

public class UCleaner implements Cleaner {

	private ArrayList<Object> objects = new ArrayList<Object>();
	
	@Override
	public void clean() {
		// An exception while walking the list is printed and ends the pass. For example, one is
		// thrown if add changes the list during the loop.
		try {
			for (Object obj : objects) {
				if (obj instanceof ActionsData) {
					cleanActionsData((ActionsData) obj);
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	@Override
	public void add(Object obj) {
		if (objects == null) {
			objects = new ArrayList<Object>();
		}
		// Null arguments are dropped, so the list only holds real objects.
		if (obj != null) {
			objects.add(obj);
		}
	}

	private void cleanActionsData(ActionsData actionsData) {
		if (actionsData != null) {
			// This inner catch keeps one broken ActionsData, such as one whose group list is null,
			// from stopping clean for the remaining objects.
			try {
				ArrayList<ActionGroup> groups = actionsData.getGroups();
				for (ActionGroup group : groups) {
					ArrayList<Action> actions = group.getActions();
					for (Action action : actions) {
						// Only BrushAction and InterAction are reset; every other action type
						// keeps its state.
						if (action instanceof BrushAction) {
							BrushAction ba = (BrushAction) action;
							ba.resetState();
						} else if (action instanceof InterAction) {
							InterAction ia = (InterAction) action;
							ia.resetState();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void clear() {
		if (objects != null) {
			objects.clear();
		}
	}
	
}
