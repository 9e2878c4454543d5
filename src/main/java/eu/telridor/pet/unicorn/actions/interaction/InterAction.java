/*
 * Runs the petting mode. The constructor finds the gesture view and the exit button in the
 * activity layout, and addGame supplies the game, unicorn and camera. action() does nothing until
 * all of those are set and StateManager allows it; it then hides the action bar, opens a gestures
 * help dialog, shows both views, lowers the music, sets the unicorn to PETTING and turns the
 * camera towards it. The button calls resetState(), which reverses these steps and turns the
 * camera back to the position saved in action().
 */
package eu.telridor.pet.unicorn.actions.interaction;

import android.app.Activity;
import android.view.View;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.pet.game.Camera;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.AnimState;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.StateManager;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.help.UniHelp;
import eu.telridor.pet.unicorn.view.GestureView;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;

import min3d.vos.Number3d;

public class InterAction extends UnicornAction {
	
	private final PetActivity activity;
	private UniGame game;
	private Unicorn unicorn;
	private Camera camera;
	private GestureView gesturesView;
	private UniHelp help;
	private View buttonView;
	private Number3d oldPosition;
	
	public InterAction(Activity activity, final int iconEnabled, final int iconDisabled, boolean checkable) {
		super(iconEnabled, iconDisabled, checkable);
		// The cast throws ClassCastException when the activity is not a PetActivity.
		this.activity = (PetActivity) activity;
		gesturesView = (GestureView) activity.findViewById(R.id.interaction_view);
		if (gesturesView != null) {
			gesturesView.init((PetActivity) activity);
		}
		// The layout must contain interaction_button, because the button is used below without a
		// null check.
		buttonView = activity.findViewById(R.id.interaction_button);
		buttonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetState();
			}
		});
	}

	@Override
	public void addGame(UniGame game) {
		// A null game is ignored, so any previously added game, unicorn and camera stay in place.
		if (game != null) {
			this.game = game;
			this.unicorn = game.getUnicorn();
			this.camera = game.getCamera();
			if (gesturesView != null) {
				gesturesView.addObjects(game, unicorn);
			}
		}
	}

	@Override
	public void action() {
		if (activity != null && unicorn != null && camera != null && game != null 
				&& StateManager.canDoSomething(unicorn) && manager.enabled()) {
			manager.update(ActionManager.ActionState.HIDE);
			help = new UniHelp();
			help.createGesturesHelpDialog(activity);
			// Only the visibility changes are posted to the UI thread; the volume, state and
			// camera steps run on the calling thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (gesturesView != null) {
						gesturesView.setVisibility(View.VISIBLE);
					}
					buttonView.setVisibility(View.VISIBLE);
				}
			});
			// lower the music
			activity.changeMusicVolume(-0.5f);
			// resetState() later moves the unicorn back to IDLE.
			unicorn.setState(PetState.PETTING);
			// storing the old position
			oldPosition = camera.getPosition();
			// changing position to pet mode
			camera.performRotateTo(unicorn, 170, 5, 13f);
		}
	}
	
	public void resetState() {
		// If any step throws, the exception is printed and the remaining steps are skipped, so the
		// camera may stay in pet mode.
		try {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (gesturesView != null) {
						gesturesView.setVisibility(View.GONE);
					}
					buttonView.setVisibility(View.GONE);
				}
			});
			manager.update(ActionManager.ActionState.SHOW);
			activity.setMusicVolume(UResources.volumeMusic);
			if (unicorn != null) {
				unicorn.setState(PetState.IDLE);
				Unicorn.updateLastActionTime();
				unicorn.playAnim(AnimState.IDLE, true);
			}
			// The trainer is credited with 20 only when the happiness bar is full at the moment
			// petting ends.
			if (activity.getHappinessBar().getProgress() >= activity.getHappinessBar().getMax()) {
				PetTrainer.update(activity, 20L);
			}
			camera.setSceneAnimatedRotationFromPosition(oldPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public UniGame getGame() {
		return game;
	}

	public Number3d getOldPosition() {
		return oldPosition;
	}
}
