/*
 * Base for the unicorn bar actions: by default action and addGame do nothing, and sound plays the
 * click at the user's sound volume, muted through the isSound flag.
 */
package eu.telridor.pet.unicorn.actions.base;

import eu.telridor.bar.base.ActionBase;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.game.UniGame;

public class UnicornAction extends ActionBase {
    public UnicornAction(final int icoIsEnabled, final int icoIsDisabled,
                         final boolean isSwitchable) {
        super(icoIsEnabled, icoIsDisabled, isSwitchable);
    }

    /**
     * ActionsData calls this on every UnicornAction once a game exists; actions that need the
     * world, camera or unicorn override it.
     */
    public void addGame(final UniGame game) { }

    @Override
    public void action() { }

    @Override
    public void sound() {
        DUtilsSfx.playSound(
                UResources.soundClick02, UResources.volumeSound, 
                1.f, UResources.isSound);
    }
}
