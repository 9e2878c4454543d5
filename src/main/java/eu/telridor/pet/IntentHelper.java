/*
 * Static helpers that build Intents for the language and pet screens and start them, optionally
 * finishing the calling activity first.
 */
package eu.telridor.pet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import eu.telridor.language.LanguageActivity;
import eu.telridor.pet.unicorn.activity.PetActivity;

public abstract class IntentHelper {
	public static void launchActivity(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
	
	public static void launchActivityTask(Activity activity, Intent intent) {
		// setFlags replaces any flags already on the intent, so it leaves only NEW_TASK and
		// NO_ANIMATION.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// finish only marks the activity to close, so it can still start the next one afterwards.
		activity.finish();
		launchActivity(activity, intent);
	}
		
	public static void launchActivityFinish(Activity activity, Intent intent) {
		activity.finish();
		launchActivity(activity, intent);
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Intent creators
	////////////////////////////////////////////////////////////////////////////
	public static Intent getLanguages(Context context) {
		return new Intent(context, LanguageActivity.class);
	}
	
	public static Intent getPetActivity(Context context) {
		return new Intent(context, PetActivity.class);
	}
}
