/*
 * Runs the brushing mini-game on the pet screen. action hides the bar and, on a background thread,
 * walks the unicorn to the centre, waits, shows the cleaning view and its button, sets the
 * brushing state, turns the camera to the unicorn and starts a BrushGame. resetState, run from the
 * button or after a failure, ends the game, hides both views, sends the camera back to the
 * position saved before turning, idles the unicorn and shows the bar. addGame must supply a game
 * first, because action needs the unicorn and camera.
 */
package eu.telridor.pet.unicorn.actions.brushing;

import android.app.Activity;
import android.view.View;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.game.ViewBase;
import eu.telridor.game.interfaces.Game;
import eu.telridor.pet.game.Camera;
import eu.telridor.pet.game.World;
import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.AnimState;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.StateManager;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.game.locations.Location;
import eu.telridor.pet.unicorn.game.locations.Locations;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;

import min3d.vos.Number3d;

public class BrushAction extends UnicornAction {
    private PetActivity activity;
    private ViewBase gameView;
    private World world;
    private Camera camera;
    private Number3d oldPosition;
    private Unicorn unicorn;
    private View viewButton;
    private Game game;
    private int resBubbles;
    private int resSponge;

    public BrushAction(final Activity activity, final int ico,
                       final int icoD, final boolean switchable,
                       final int resBubbles, final int resSponge) {
        super(ico, icoD, switchable);
        this.activity = (PetActivity) activity;
        this.resBubbles = resBubbles;
        this.resSponge = resSponge;
        // The layout must contain cleaning_view and cleaning_button; the button stays hidden until
        // a session starts.
        gameView = (ViewBase) activity.findViewById(R.id.cleaning_view);
        viewButton = activity.findViewById(R.id.cleaning_button);
        viewButton.setVisibility(View.GONE);
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetState();
            }
        });
    }

    @Override
    public void addGame(final UniGame game) {
        // A null game is ignored, leaving the fields as they were, so action keeps refusing while
        // unicorn and camera are unset.
        if (game != null) {
            this.world = game.getWorld();
            this.camera = game.getCamera();
            this.unicorn = game.getUnicorn();
        }
    }

    @Override
    public void action() {
        // Every condition must hold or the tap does nothing: references set, the pet's state
        // allows an action, and the bar manager is enabled.
        if (activity != null && unicorn != null && camera != null &&
                StateManager.canDoSomething(unicorn) && manager.enabled()) {
            manager.update(ActionManager.ActionState.HIDE);
            // A separate thread is used because join below blocks until the walk ends.
            final Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
	                    // walk to the center first and wait until the walk is done
	                    final Location location =
	                            world.getLocationMgr().get(Locations.CENTER_STR);
	                    final Thread thread =
	                            new Thread(unicorn.getWalkRunnable(location));
	                    thread.start();
	                    // Blocking here makes brushing begin only once the unicorn has reached the
	                    // centre.
	                    thread.join();
	                    // Visibility changes are posted to the UI thread; the steps below go on at
	                    // once without waiting for them.
	                    activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								gameView.setVisibility(View.VISIBLE);
								viewButton.setVisibility(View.VISIBLE);
							}
                        });
	                    unicorn.setState(PetState.BRUSHING);
	                    // Saved before the rotation so resetState can turn the camera back to it.
	                    oldPosition = camera.getPosition();
	                    camera.performRotateTo(unicorn, 80.f, 5.f, 13);
	                    game = new BrushGame(gameView, activity,
	                            resBubbles, resSponge,
                                activity.getHygieneBar());
	                    game.start();
					} catch (Exception e) {
						e.printStackTrace();
						// Any failure while walking, rotating or starting the game restores the
						// idle state and shows the bar again.
						resetState();
					}
				}
			});
            thread.start();
        }
    }

    /**
     * Called from the button on the UI thread or from the worker thread after a failure, so view
     * changes are always posted to the UI thread.
     */
    public void resetState() {
        if (game != null) {
            game.end();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameView.setVisibility(View.GONE);
                viewButton.setVisibility(View.GONE);
            }
        });
        if (camera != null) {
            camera.setSceneAnimatedRotationFromPosition(oldPosition);
        }
        if (unicorn != null) {
            unicorn.setState(PetState.IDLE);
            Unicorn.updateLastActionTime();
            unicorn.playAnim(AnimState.IDLE, true);
        }
        // A full hygiene bar when brushing stops passes 10 to PetTrainer.update.
        if (activity.getHygieneBar().getProgress() >=activity.getHygieneBar().getMax()) {
            PetTrainer.update(activity, 10);
        }
        // The bar returns on every reset, whether or not brushing finished.
        manager.update(ActionManager.ActionState.SHOW);
    }
}
