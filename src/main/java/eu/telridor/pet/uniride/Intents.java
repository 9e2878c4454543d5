/*
 * Static factories that build explicit intents for the screens of the ride game, with one activity
 * class per method. Any Context works as the source. The menu passes the results to
 * IntentHelper.launchActivity, and the loader passes the menu intent to
 * IntentHelper.launchActivityFinish. No extras or flags are set here.
 */
package eu.telridor.pet.uniride;

import android.content.Context;
import android.content.Intent;

import eu.telridor.pet.uniride.activity.UniRideActivity;
import eu.telridor.pet.uniride.activity.UniRideHelpActivity;
import eu.telridor.pet.uniride.activity.UniRideHighscoreActivity;
import eu.telridor.pet.uniride.activity.UniRideLoaderActivity;
import eu.telridor.pet.uniride.activity.UniRideMenuActivity;
import eu.telridor.pet.uniride.activity.UniRideStageChooseActivity;

public class Intents {

	public static Intent getIntentURMenu(Context context) {
		return new Intent(context, UniRideMenuActivity.class); 
	}

	public static Intent getIntentURActivity(Context context) {
		return new Intent(context, UniRideActivity.class);
	}

	public static Intent getIntentURHelp(Context context) {
		return new Intent(context, UniRideHelpActivity.class);
	}

	public static Intent getIntentURStageChooser(Context context) {
		return new Intent(context, UniRideStageChooseActivity.class);
	}

	public static Intent getIntentURLoader(Context context) {
		return new Intent(context, UniRideLoaderActivity.class);
	}

	public static Intent getIntentURHighscore(Context context) {
		return new Intent(context, UniRideHighscoreActivity.class);
	}
}
