/*
 * A particle game that adds no behaviour: each constructor argument goes straight to ParticleGame.
 */
package eu.telridor.pet.unicorn.actions.interaction;

import android.app.Activity;

import eu.telridor.feature.particles.ParticleGame;
import eu.telridor.game.ViewBase;

public class HeartGame extends ParticleGame {
	
	public HeartGame(Activity activity, ViewBase view, int textureId, int width, int height) {
		super(activity, view, textureId, width, height);
	}
}
