/*
 * A ParticleThread subtype that adds nothing; its constructor hands the view straight to the
 * parent.
 */
package eu.telridor.pet.unicorn.actions.interaction;

import eu.telridor.feature.particles.ParticleThread;
import eu.telridor.game.ViewBase;

public class HeartThread extends ParticleThread {

	public HeartThread(ViewBase view) {
		super(view);
	}
}
