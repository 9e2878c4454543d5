/*
 * Static factories that each build an explicit Intent naming one activity class from the given
 * Context. No extras, actions or flags are set, so each screen opens with the default launch
 * behaviour and receives no arguments. The targets span several packages: the pet activities, the
 * ride loader, the defender game, the egg screen and the flappy menu.
 */
package eu.telridor.pet.unicorn;

import android.content.Context;
import android.content.Intent;

import eu.telridor.flappydragon.FlappyMenuActivity;
import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.activity.BlackMarket;
import eu.telridor.pet.unicorn.activity.CurrencyConverter;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.activity.UEvolutionActivity;
import eu.telridor.pet.unicorn.activity.UQuizActivity;
import eu.telridor.pet.unicorn.defender.UnicornDefender;
import eu.telridor.pet.unicorn.peteggs.PEActivity;
import eu.telridor.pet.uniride.activity.UniRideLoaderActivity;

public class Intents extends IntentHelper {

  /**
   * Targets PetActivity.
   */
  public static Intent getGame(Context context) {
    return new Intent(context, PetActivity.class);
  }

  public static Intent getQuiz(Context context) {
    return new Intent(context, UQuizActivity.class);
  }

  public static Intent getEvolution(Context context) {
    return new Intent(context, UEvolutionActivity.class);
  }

  public static Intent getCurrencyConverter(Context context) {
    return new Intent(context, CurrencyConverter.class);
  }

  public static Intent getBlackMarket(Context context) {
    return new Intent(context, BlackMarket.class);
  }

  /**
   * Targets the loader activity in the uniride package rather than the ride screen itself.
   */
  public static Intent getUnicornRide(Context context) {
    return new Intent(context, UniRideLoaderActivity.class);
  }

  /**
   * Opens the menu from the eu.telridor.flappydragon package rather than a unicorn activity.
   */
  public static Intent getFlappyUnicorn(Context context) {
    return new Intent(context, FlappyMenuActivity.class);
  }

  /**
   * UnicornDefender is started directly as the activity.
   */
  public static Intent getUnicornDefender(Context context) {
    return new Intent(context, UnicornDefender.class);
  }

  /**
   * Targets PEActivity in the peteggs package.
   */
  public static Intent getPetTreasure(Context context) {
    return new Intent(context, PEActivity.class);
  }

}
