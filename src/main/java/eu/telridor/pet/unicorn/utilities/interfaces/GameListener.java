/*
 * Contract to register GameWaiter instances, clear them and distribute a UniGame.
 */
package eu.telridor.pet.unicorn.utilities.interfaces;

import eu.telridor.pet.unicorn.game.UniGame;

public interface GameListener {

    void add(GameWaiter waiter);

    void clear();

    void distribute(UniGame game);
}
