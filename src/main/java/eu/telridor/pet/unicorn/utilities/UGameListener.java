/*
 * Keeps a list of waiters that need the UniGame instance and hands the game to each of them when
 * distribute is called. A waiter added after a distribute call does not receive the earlier game,
 * and clear empties the list.
 */
package eu.telridor.pet.unicorn.utilities;

import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.utilities.interfaces.GameListener;
import eu.telridor.pet.unicorn.utilities.interfaces.GameWaiter;

import java.util.ArrayList;

public class UGameListener implements GameListener {

	private ArrayList<GameWaiter> waiters;
	
	@Override
	public void add(GameWaiter gWaiter) {
		UpDebug.printInfo("--> UGameListener | adding game waiters <--");
		if (waiters == null) {
			waiters = new ArrayList<GameWaiter>();
		}
		if (gWaiter != null) {
			waiters.add(gWaiter);
		}
	}

	@Override
	public void distribute(UniGame uniGame) {
		UpDebug.printInfo("--> UGameListener | distributing UniGame <--");
		// Nothing happens if no waiter was ever added or the game is null, so distribute is
		// harmless before setup.
		if (uniGame != null && waiters != null) {
			for (GameWaiter waiter : waiters) {
				waiter.addGame(uniGame);
			}
		}
	}

	@Override
	public void clear() {
		if (waiters != null) {
			if (!waiters.isEmpty()) {
				waiters.clear();
			}
		}
	}

}
