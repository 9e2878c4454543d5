package eu.telridor.pet.unicorn.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemWorld;
import eu.telridor.pet.unicorn.notifications.NotificationProvider;
import eu.telridor.pet.unicorn.notifications.NotificationRunnable;
import eu.telridor.pet.unicorn.notifications.PetStatus;

/**
 * Receives intents from {@link PetService}.
 * 
 * 
 */
public class GameReceiver extends BroadcastReceiver {

	// BROADCAST STRINGS
	public static final String ACTION_NOTIFICATION = "eu.telridor.unicornpet.game.service.ACTION_NOTIFICATION_UPDATE";
	public static final String ACTION_HUNGER = "eu.telridor.unicornpet.game.service.ACTION_HUNGER";
	public static final String ACTION_SPARKLING = "eu.telridor.unicornpet.game.service.ACTION_SPARKLING";
	public static final String ACTION_HAPPINESS = "eu.telridor.unicornpet.game.service.ACTION_HAPPINESS";
	public static final String ACTION_HYGIENE = "eu.telridor.unicornpet.game.service.ACTION_HYGIENE";
	public static final String ACTION_EVOLUTION = "eu.telridor.unicornpet.game.service.ACTION_EVOLUTION";

	/**
	 * Receives intent and process it.
	 * 
	 * @see {@link #process(Context, Intent)}
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Any exception is only printed, so a failing broadcast never propagates out of onReceive.
		try {
			process(context, intent);
		} catch (final Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * 
	 * @param context
	 *            {@link Context}
	 * @param intent
	 *            {@link Intent}
	 */
	private void process(final Context context, final Intent intent) {
		boolean canNotificate;
		boolean hasPet;
		final PetStatus pet = new PetStatus();
		final String action = intent.getAction();
		// Both flags are read once. Without a pet, no attribute is changed and any shown
		// notification is cancelled.
		hasPet = MemGame.hasPet(context);
		canNotificate = MemGame.canNotificate(context);

		UpDebug.print(action);

		if (hasPet) {
			// A failure while updating attributes is only printed. The notification step below
			// still runs, using whatever pet fields were set before the failure.
			try {
				attendPet(context, action, pet);
			} catch (final Exception exc) {
				exc.printStackTrace();
			}
		}
		try {
			// The notification is shown only when a pet exists and notifications are enabled.
			// Otherwise the current one is cancelled.
			if (canNotificate && hasPet) {
				sendNotification(context, pet);
			} else {
				dismissNotification(context);
			}
		} catch (final Exception exc) {
			exc.printStackTrace();
		}

	}

	/**
	 * Executes runnable for notification.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param pet
	 *            {@link PetStatus}
	 */
	private void sendNotification(final Context context, final PetStatus pet) {
		// Each broadcast starts a new thread for the notification, so onReceive does not wait for
		// it.
		new Thread(new NotificationRunnable(context, pet)).start();
	}

	/**
	 * Dismiss current notification.
	 * 
	 * @param context
	 *            {@link Context}
	 */
	private void dismissNotification(final Context context) {
		final NotificationManager notMan = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification posted under this id. Posting and cancelling must use the same
		// id.
		notMan.cancel(NotificationProvider.NOTIFICATION_ID);
	}

	/**
	 * Updates pet status.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param action
	 *            {@link String}
	 * @param pet
	 *            {@link PetStatus}
	 */
	private void attendPet(final Context context, final String action,
			final PetStatus pet) {
		final boolean isSick = MemUni.isSick(context);
		final boolean isSleeping = MemUni.isSleeping(context);
		// pet is filled before dispatch because the attend methods read their inputs from it. The
		// notification shows these values, read before this action's change is saved.
		pet.setPetName(MemUni.getName(context));
		pet.setSleep(isSleeping);
		pet.setSick(isSick);
		pet.setAttributes(MemUni.getAttributes(context));
		pet.setPoops(MemWorld.countPoops(context));

		// Any other action, including ACTION_NOTIFICATION, only refreshes pet for the
		// notification. A null action throws here and is printed by process.
		if (action.equals(GameReceiver.ACTION_HUNGER)) {
			attendHungerAction(context, pet);
		} else if (action.equals(GameReceiver.ACTION_SPARKLING)) {
			attendSparkleAction(context, pet);
		} else if (action.equals(GameReceiver.ACTION_HAPPINESS)) {
			attendHappinessAction(context, pet);
		} else if (action.equals(GameReceiver.ACTION_HYGIENE)) {
			attendHygieneAction(context, pet);
		} else if (action.equals(GameReceiver.ACTION_EVOLUTION)) {
			attendEvolveAction(context, pet);
		}
	}

	/**
	 * Updates sparkles attribute.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param pet
	 *            {@link PetStatus}
	 */
	public void attendSparkleAction(final Context context, final PetStatus pet) {
		int sparkles = pet.getSparkling();
		final int decrease = pet.getSparklesDecrease();

		// Sparkles recover at three times the decrease while sleeping and drain while awake.
		// Example: 100 with decrease 5 becomes 115 asleep and 95 awake.
		if (pet.isSleeping()) {
			sparkles += (decrease * 3);
		} else {
			sparkles -= decrease;
		}
		// Kept within 0 to 200.
		if (sparkles < 0) {
			sparkles = 0;
		} else if (sparkles > Unicorn.ATTRIBUTE_LIMIT) {
			sparkles = Unicorn.ATTRIBUTE_LIMIT;
		}

		updateSparkles(context, sparkles);
	}

	/**
	 * Update hunger attribute.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param pet
	 *            {@link PetStatus}
	 */
	public void attendHungerAction(final Context context, final PetStatus pet) {
		int hunger = pet.getHunger();
		final int decrease = pet.getHungerDecrease();
		hunger -= decrease;
		// Hunger is floored at 0 and has no upper clamp here.
		if (hunger < 0) {
			hunger = 0;
		}

		updateHunger(context, hunger);

		final int factor = 5;
		// random is 0 to 4, so a random poop is added on about one hunger tick in five.
		final int random = (int) (Math.random() * factor);

		if (random == 3) {
			MemWorld.addRandomPoop(context);
		}
	}

	/**
	 * Update happiness attribute.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param pet
	 *            {@link PetStatus}
	 */
	public void attendHappinessAction(final Context context,
			final PetStatus pet) {
		int happiness = pet.getHappiness();
		final int decrease = pet.getHappinessDecrease();
		happiness -= decrease;
		// Happiness is floored at 0 and has no upper clamp here.
		if (happiness < 0) {
			happiness = 0;
		}

		updateHappiness(context, happiness);
	}

	/**
	 * Updates hygiene attribute.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param pet
	 *            {@link PetStatus}
	 */
	public void attendHygieneAction(final Context context, final PetStatus pet) {
		int hygiene = pet.getHygiene();
		final int decrease = pet.getHygieneDecrease();
		hygiene -= decrease;
		// Hygiene is floored at 0 and has no upper clamp here.
		if (hygiene < 0) {
			hygiene = 0;
		}

		updateHygiene(context, hygiene);
	}

	/**
	 * Updates evolutive attribute.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param pet
	 *            {@link PetStatus}
	 */
	public void attendEvolveAction(final Context context, final PetStatus pet) {
		final int total = Unicorn.ATTRIBUTE_LIMIT;
		final int count = 4;
		final float maxEvolutionPerAction = 1.25f;
		// This is the mean of the four attributes as a fraction of 200. Clamped to 0 to 1 and
		// scaled, it adds at most 1.25 per action. Example: all four at 100 gives 400 / 200 / 4 =
		// 0.5, and 0.5 * 1.25 = 0.625.
		float increase = (float) (pet.getHygiene() + pet.getHappiness()
				+ pet.getSparkling() + pet.getHunger()) / total / count;

		if (increase < 0) {
			increase = 0;
		} else if (increase > 1) {
			increase = 1;
		}

		increase *= maxEvolutionPerAction;
		final float current = MemUni.getEvolution(context);
		final float evolution = current + increase;
		// The write is skipped when nothing is added, for example when all four attributes are 0.
		if (evolution != current) {
			updateEvolution(context, evolution);
		}
	}

	/**
	 * Updates value saved.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param evolution
	 *            float value
	 */
	private void updateEvolution(final Context context, final float evolution) {
		MemUni.setEvolution(context, evolution);
	}

	/**
	 * Updates value saved.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param hunger
	 *            int value
	 */
	private void updateHunger(final Context context, final int hunger) {
		MemUni.setHunger(context, hunger);
	}

	/**
	 * Updates value saved.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param sparkles
	 *            int value
	 */
	private void updateSparkles(final Context context, final int sparkles) {
		MemUni.setSparkles(context, sparkles);
	}

	/**
	 * Updates value saved.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param happiness
	 *            int value
	 */
	private void updateHappiness(final Context context, final int happiness) {
		MemUni.setHappiness(context, happiness);
	}

	/**
	 * Updates value saved.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param hygiene
	 *            int value
	 */
	private void updateHygiene(final Context context, final int hygiene) {
		MemUni.setHygiene(context, hygiene);
	}
}
