/*
 * Callback contract through which an implementer is handed a UniGame.
 */
package eu.telridor.pet.unicorn.utilities.interfaces;

import eu.telridor.pet.unicorn.game.UniGame;

public interface GameWaiter {

    void addGame(UniGame game);
}
