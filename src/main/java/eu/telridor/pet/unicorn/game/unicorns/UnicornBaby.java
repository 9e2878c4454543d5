package eu.telridor.pet.unicorn.game.unicorns;

import android.content.Context;

import eu.telridor.pet.unicorn.enums.Stadiums;

public abstract class UnicornBaby extends Unicorn {
	
	/**
	 * @param context
	 * @param modelPath
	 * @param texturesPath
	 * @param scale
	 * @param name
	 * @param depth
	 * @param width
	 * @param height
	 */
	public UnicornBaby(Context context, String modelPath, String texturesPath, float scale,
			String name, float depth, float width, float height) {
		super(context, modelPath, texturesPath, scale, name, depth, width, height);
		// Set after the Unicorn constructor, so stadium is still null while initialState runs
		// there.
		this.stadium = Stadiums.BABY;
	}

}
