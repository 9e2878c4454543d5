/*
 * Abstract base for teen-stage unicorns that forwards every constructor argument to Unicorn
 * unchanged, then sets the stage to Stadiums.TEEN.
 */
package eu.telridor.pet.unicorn.game.unicorns;

import android.content.Context;

import eu.telridor.pet.unicorn.enums.Stadiums;

public abstract class UnicornTeen extends Unicorn {
	
	public UnicornTeen(Context context, String fileName,
			String path, float scale, String petName,
			float petLenght, float petWidth, float petHeight) {
		super(context, fileName, path, scale, petName, petLenght, petWidth, petHeight);
		
		stadium = Stadiums.TEEN;
	}
	
}
