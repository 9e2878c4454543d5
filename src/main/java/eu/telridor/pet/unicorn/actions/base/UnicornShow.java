/*
 * Show button that, after the base launch, stamps the unicorn's last action time, and plays the
 * click at fixed volume 1 instead of the user volume setting.
 */
package eu.telridor.pet.unicorn.actions.base;

import eu.telridor.bar.base.actions.ActionShowBase;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;

public class UnicornShow extends ActionShowBase {
	public UnicornShow(final int number, final int icoActive, final boolean switchable) {
		super(number, icoActive, switchable);
	}

	@Override
	public void launch() {
		super.launch();
		// Runs after the base launch, so the stamp is taken once the base behaviour has finished.
		Unicorn.updateLastActionTime();
	}

	@Override
	public void sound() {
		DUtilsSfx.playSound(UResources.soundClick02, 1.f, 1.f, UResources.isSound);
	}

}
