/*
 * Feeds one fixed food, or prompts the player when that food has run out. With none left, it shows
 * an out-of-food dialog: the buy button opens DecoratorActivity and the later button just closes
 * the dialog. Otherwise, if StateManager allows eating, it records the action time and asks the
 * game to feed. Nothing happens until addGame supplies a game.
 */
package eu.telridor.pet.unicorn.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.activity.DecoratorActivity;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.game.StateManager;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.unicornpet.R;

public class FeedAction extends UnicornAction {
	private UniGame game;
	private final Foods food;
	private final Activity activity;
	
	public FeedAction(final Activity activity, final int iconEnabledResId, final int iconDisabledResId, final Foods food, final boolean isSwitchable) {
		super(iconEnabledResId, iconDisabledResId, isSwitchable);
		this.food = food;
		this.activity = activity;
	}

	@Override
	public void addGame(final UniGame aGame) {
		if (aGame != null) {
			this.game = aGame;
		}
	}

	@Override
	public void action() {
		if (game != null) {
			int amount = game.getFoodAmount(food);
			
			// A stock of 0 or less shows the dialog whatever the unicorn's state. The eating check
			// only runs when at least one item is left.
			if (amount < 1) {
				final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
				dialog.setContentView(R.layout.dialog_out_of_food);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				dialog.show();
				
				TextView foodLackMessage = (TextView) dialog.findViewById(R.id.dialog_out_of_food_message);
				// message_out_of_food takes the plural food name from getFoodMessage as its format
				// argument.
				String msg = activity.getString(R.string.message_out_of_food, getFoodMessage());
				foodLackMessage.setText(msg);
				
				TextView tvCollect = (TextView) dialog.findViewById(R.id.dialogOutOfFruitsBuyButton);
				tvCollect.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// The dialog is closed after the decorator screen starts, so it is not
						// left open underneath.
						activity.startActivity(new Intent(activity, DecoratorActivity.class));
						dialog.dismiss();
					}
				});
				
				TextView tvLater = (TextView) dialog.findViewById(R.id.dialogOutOfFruitsLaterButton);
				tvLater.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
			} else if (StateManager.canEat(game.getUnicorn())) {
				// The last action time is updated before feeding, even if performFeedingAction
				// then throws.
				Unicorn.updateLastActionTime();
				try {
					game.performFeedingAction(this.food, manager);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		}
	}
	
	private String getFoodMessage() {
		// A food without its own case falls back to the generic food text.
		switch(this.food) {
		case APPLE: return activity.getString(R.string.food_apple_multi);
		case CANDY: return activity.getString(R.string.food_candy_multi);
		case CARROT: return activity.getString(R.string.food_carrot_multi);
		case HAY: return activity.getString(R.string.food_hay_multi);
		case PIE: return activity.getString(R.string.food_pie_multi);
		case SUGAR: return activity.getString(R.string.food_sugar_multi);
		default: return activity.getString(R.string.text_food);
		}
	}
}
