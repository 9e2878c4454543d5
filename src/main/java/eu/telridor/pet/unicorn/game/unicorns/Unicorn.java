package eu.telridor.pet.unicorn.game.unicorns;

import android.content.Context;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.game.items.Pet;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.AnimState;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.enums.Stadiums;
import eu.telridor.pet.unicorn.game.StateManager;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.game.locations.Location;
import eu.telridor.pet.unicorn.game.locations.Locations;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.thread.EvolutionRunnable;
import eu.telridor.pet.utils.PetMath;

import min3d.vos.Number3d;

/**
 * class Unicorn<br>
 * 
 * <p>
 * 
 * This class represents a unicorn.<br>
 * A {@link Unicorn} has all basic actions that a {@link Pet} must have to
 * interact with the world.
 * 
 */
public abstract class Unicorn extends Pet {
	
	//--- Constant ---
	/** The limit of the unicorn attributes */
	public static final int ATTRIBUTE_LIMIT = 200;
	/** The default value of the unicorn attributes */
	public static final int ATTRIBUTE_DEFAULT = 120;
	/** The number to decrease the attributes on this class */
	public static final int ATTRIBUTE_DECREASE = 5;
	/** The sparkling decrease rate */
	public static final int SPARKLE_DEC_UR = 2;
	/** The danger level of the attributes */
	public static final int LEVEL_DANGER = 	Math.round(ATTRIBUTE_LIMIT * 0.175f);
	/** The warning level of the attributes */
	public static final int LEVEL_WARNING = Math.round(ATTRIBUTE_LIMIT * 0.45f);
	/** The disease level of the attributes */
	public static final int LEVEL_DISEASE = Math.round(ATTRIBUTE_LIMIT * 0.33f);
	
	/** The number of frames of the unicorn model */
	private static final int FRAMES_COUNT = 200;
	
	/** The minimum time in milliseconds between two random behaviours */
	private static final int RANDOM_BEHAVIOUR_DELAY = 12000;
	
	/** This parameter contains the initial seconds to loose <tt>HUNGER</tt> attributes */
	private static final float PARAM_DELAY_HUNGER = 30;
	
	/** This parameter contains the initial seconds to loose <tt>SPARKLE</tt> attributes */
	private static final float PARAM_DELAY_SPARKLING = 27;
	
	/** This parameter contains the initial seconds to loose <tt>HAPPINESS</tt> attributes */
	private static final float PARAM_DELAY_HAPPINESS = 26;
	
	/** This parameter contains the initial seconds to loose <tt>HYGIENE</tt> attributes */
	private static final float PARAM_DELAY_HYGIENE = 28;
	
	/** This parameter contains the initial seconds to generate <tt>EVOLUTION</tt> attributes */
	private static final float PARAM_DELAY_EVOLUTION = 30;

	/** The evolution value needed to evolve */
	public static final int EVOLUTION_COUNTER = 400;
	
	/** The last action time */
	private static long LAST_ACTION_TIME = 0;
	
	/** The current location of the pet */
	private String currentLocation = Locations.CENTER_STR;
	
	/** The current stadium of the unicorn */
	protected Stadiums stadium;
	
	/** The activity which holds this unicorn */
	protected PetActivity activity;
	
	/** The runnable for evolution */
	private EvolutionRunnable evolutionRunnable;
	
	/**
	 * extends {@link Unicorn} constructor and play initial animation
	 * 
	 * @param context
	 * @param modelPath
	 * @param texturesPath
	 * @param scale
	 * @param name The name of the Unicorn
	 * @param depth The depth of the Unicorn
	 * @param width The width of the Unicorn
	 * @param height The height of the Unicorn
	 */
	public Unicorn(Context context, String modelPath, String texturesPath,
			float scale, String name, float depth, float width, float height) {

		super(context, modelPath, texturesPath, Unicorn.FRAMES_COUNT, scale, name, depth,
				width, height);

		// The context must be a PetActivity, or this cast throws ClassCastException; actions, the
		// action bar and the camera are all reached through it.
		activity = (PetActivity)context;

		// Done before initialState, which plays the first animation on this model.
		model.setNewUnicornFramesName();
		
		//--- Validate the unicorn initial state ---
		initialState();
		
		//--- Update the last action time ---
		setLastActionTime(System.currentTimeMillis() + 10000);
	}

	/**
	 * Set the initial animation and state, depending on whether the unicorn sleeps
	 */
	protected void initialState() {
		
		// The opening pose follows the saved sleep flag, so a unicorn saved while asleep restarts
		// lying down in SLEEPING state.
		if (MemUni.isSleeping(context)) {
			playAnim(AnimState.LIE_DOWN, false);
			state = PetState.SLEEPING;
		} else {
			playAnim(AnimState.IDLE, true);			
			state = PetState.IDLE;
		}

	}

	/**
	 * set the {@link Unicorn}'s location
	 * 
	 * @param loc
	 *            the location of the {@link Unicorn}
	 */
	public void setLocation(Location loc) {

		// The direction is aimed at the centre, not at loc.
		petDirectionVec = PetMath.setDirection(Locations.CENTER, model);
		// Writes the model's current height into loc's own position object, so the unicorn keeps
		// its floor height and the Location keeps that y afterwards.
		loc.getPosition().y = model.position().y; // for the floor
		model.position().setAllFrom(loc.getPosition());
		
		currentLocation = loc.getName();
		
	}

	/**
	 * Update unicorn's evolution
	 */
	public void updateEvolution() {
		if (!StateManager.canDoSomething(this)) return;
		try {
			float evolution = MemUni.getEvolution(context);
			validateEvolution(evolution);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Validate and instantiate evolution runnable if possible
	 * 
	 * @param evolution
	 */
	protected void validateEvolution(float evolution) throws Exception {
		// Evolution starts only at 400 or more and never for an adult; for example 400 as a TEEN
		// starts it, while 399, or any value as an ADULT, does not.
		if (!isEvolutionPossible(evolution)) return;
		evolutionRunnable = EvolutionRunnable.getInstance(activity);
		evolutionRunnable.start();
	}
	
	/**
	 * Indicate if the evolution of the unicorn is possible
	 * 
	 * @param evolution evolution value
	 * @return <code>true</code> if evolution is possible, <code>false</code> otherwise
	 */
	protected boolean isEvolutionPossible(float evolution) {
		return (evolution >= Unicorn.EVOLUTION_COUNTER && getStadium() != Stadiums.ADULT); 
	}

	/* (non-Javadoc)
	 * @see eu.telridor.pet.game.items.Pet#free()
	 */
	@Override
	public void free() {
		super.free();
		// The evolution runnable is stopped only if one was started by validateEvolution.
		if (evolutionRunnable != null) evolutionRunnable.stop();
	}

	/**
	 * modify the {@link Unicorn}'s direction
	 * 
	 * @param degree
	 *            the degree delta to add to the {@link Unicorn} direction
	 */
	public void modifyDirection(float degree) {

		// petDirection and the model's z rotation get the same delta, so the facing and the
		// movement vector stay in step.
		petDirection += degree;
		petDirectionVec = getDirectionVector(petDirection);

		model.rotation().z += degree;

		playAnim(AnimState.WALK, true);

	}

	/* (non-Javadoc)
	 * @see eu.telridor.pet.game.items.Pet#updateAnimation()
	 */
	@Override
	public void updateAnimation() {
	}

	/**
	 * is this {@link Unicorn} in this specific location
	 * 
	 * @param locationName
	 *            the location to check
	 * @return true if the {@link Unicorn} is on <code>locationName</code>
	 */
	public boolean isIn(String locationName) {
		return currentLocation == locationName;
	}

	/**
	 * sleep the {@link Unicorn}
	 */
	public void putSleep() {
		
		setState(PetState.SLEEPING);
		MemUni.setSleep(context, true);
		
		playAnim(AnimState.LIE_DOWN, false);
		DUtilsSfx.playSound(
				UResources.soundYawning,
				UResources.volumeSound);
		
	}

	/**
	 * awake the {@link Unicorn}
	 */
	public void awake() {

		MemUni.setSleep(context, false);
		
		playAnim(AnimState.STAND_UP, false);
		DUtilsSfx.playSound(
				UResources.soundYawning,
				UResources.volumeSound);

	}

	/**
	 * Play animation on the {@link Unicorn}
	 * 
	 * @param animationType The animation to play
	 * @param loop If the animation should be looping
	 */
	public void playAnim(String animationType, boolean loop) {
		try {
			
			validate();
			
			// Each known animation gets its own frame rate; any other name plays at whatever fps
			// was last set.
			if (animationType == AnimState.CHEWING) { model.setFps(7); } else
			if (animationType == AnimState.EAT) { model.setFps(7); } else
			if (animationType == AnimState.HEAD_DOWN) { model.setFps(7); } else
			if (animationType == AnimState.HEAD_UP) { model.setFps(7); } else
			if (animationType == AnimState.HOOF) { model.setFps(7); } else
			if (animationType == AnimState.IDLE) { model.setFps(5); } else
			if (animationType == AnimState.LIE_DOWN) { model.setFps(10); } else
			if (animationType == AnimState.NO) { model.setFps(7); } else
			if (animationType == AnimState.RUN) { model.setFps(20); } else
			if (animationType == AnimState.SIT_DOWN) { model.setFps(12); } else
			if (animationType == AnimState.SIT_UP) { model.setFps(12); } else
			if (animationType == AnimState.STAND_2_FEETS) { model.setFps(16); } else
			if (animationType == AnimState.STAND_UP) { model.setFps(10); } else
			if (animationType == AnimState.WALK) { model.setFps(12); } else
			if (animationType == AnimState.WAVE_TAIL) { model.setFps(7); }
			
			// A failure in validate or play is swallowed, so a missing animation leaves the model
			// as it was.
			model.play(animationType, loop);
			
		} catch (Exception e) {
		}
	}

	/**
	 * Release the unicorn if something is in process
	 */
	public void releaseFromThread() {
		// "none" makes isIn false for every location until a walk finishes.
		currentLocation = Locations.NONE;
		
		playAnim(AnimState.IDLE, true);
		setState(PetState.IDLE);
		
		// Re-enables the action bar that a walk disables at its start.
		activity.updateActionManager(ActionManager.ActionState.ENABLE);
	}

	/**
	 * Perform good or bad action for this {@link Unicorn}
	 */
	public void performRandomBehavior(UniGame game) {
		
		long currentTime = System.currentTimeMillis();
		// LAST_ACTION_TIME is static and shared by all unicorns; the constructor sets it 10 s
		// ahead, so the first random action comes at least 22 s (10000 + 12000 ms) after creation.
		if (!StateManager.canPerformRandomBehavior(this) 
				|| currentTime - LAST_ACTION_TIME < RANDOM_BEHAVIOUR_DELAY) { 
			return;
		}
		
		game.performRandomAction(activity.getActionsBar().getActionManager());
		
	}
	
	/**
	 * Perform actions to walk from one point to another
	 * 
	 * @param location The location to walk
	 */
	public void performWalkToTargetAction(Location location) {
		
		// Create walk thread
		Thread walkThread = new Thread(new WalkToLocationRunnable(
				location));
		
		// Start action
		walkThread.start();
		
	}
	
	/**
	 * Get the walk to location {@link Runnable} <br>
	 * <b>NOTE:</b> Call this method only when is needed to execute the 
	 * {@link Runnable} directly.
	 * 
	 * @param location The location to walk
	 * @return {@link Runnable}
	 */
	public Runnable getWalkRunnable(Location location) {
		// This Runnable blocks whichever thread runs it, sleeping 25 ms per step until the target
		// is reached.
		return new WalkToLocationRunnable(location);
	}

	public class IdleRunnable implements Runnable {

		@Override
		public void run() {

			try {
			
				playAnim(AnimState.IDLE, true);
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
	/**
	 * Aux class to move the {@link Unicorn} to location
	 *
	 */
	public class WalkToLocationRunnable implements Runnable {

		private Number3d target = null;
		private String locationName = null;
		private long timeCounter = 0;
		private int playSoundStep = 0;
		
		public WalkToLocationRunnable(Location target) {
			// Keeps the Location's own position object, not a copy, as the walk target.
			this.target = target.getPosition();
			this.locationName = target.getName();
		}

		@Override
		public void run() {
			try {
				UpDebug.print("starting walk runnable");

				// ---Prepare for walking---
				activity
						.updateActionManager(ActionManager.ActionState.DISABLE);
				
				// Actions are disabled and the state is WALKING before any movement, so nothing
				// else starts mid-walk.
				setState(PetState.WALKING);
				
				// when the action of moving finishes can set the new location
				currentLocation = Locations.NONE;

				// The unit direction is scaled per stadium below; with any other stadium it stays
				// unscaled.
				petDirectionVec = PetMath.setDirection(target, model);
				
				// Gallop mode always runs; otherwise the unicorn walks slowly when the target is
				// under 28 units away and runs when it is farther.
				if (MemGame.getGallopMode(context)) {
					// Gallop mode config
					playSoundStep = 600;
					if (getStadium() == Stadiums.BABY) {
						petDirectionVec.multiply(2.0f);
					} else if (getStadium() == Stadiums.TEEN) {
						petDirectionVec.multiply(2.2f);
					} else if (getStadium() == Stadiums.ADULT) {
						petDirectionVec.multiply(2.4f);
					}
					playAnim(AnimState.RUN, true);
				} else {
					// Common mode config
					if (model.position().getDistanceFrom(target) < 28.0f) {
						playSoundStep = 700;
						if (getStadium() == Stadiums.BABY) {
							petDirectionVec.multiply(0.4f);
						} else if (getStadium() == Stadiums.TEEN) {
							petDirectionVec.multiply(0.5f);
						} else if (getStadium() == Stadiums.ADULT) {
							petDirectionVec.multiply(0.6f);
						}
						playAnim(AnimState.WALK, true);
					} else {
						playSoundStep = 600;
						if (getStadium() == Stadiums.BABY) {
							petDirectionVec.multiply(2.0f);
						} else if (getStadium() == Stadiums.TEEN) {
							petDirectionVec.multiply(2.2f);
						} else if (getStadium() == Stadiums.ADULT) {
							petDirectionVec.multiply(2.4f);
						}
						playAnim(AnimState.RUN, true);
					}
					
				}

				
				boolean walking = true;

				// ---Start walking---
				while (walking) {

					// The walk ends once within 4 units of the target; the position is not snapped
					// onto it.
					if (model.position().getDistanceFrom(target) > 4f) {
						model.position().add(petDirectionVec);
						
						// the camera follows the unicorn
						activity.getGame().getWorld().getScene().camera().position.add(petDirectionVec);
						// The camera looks 2 units above the unicorn's position.
						activity.getGame().getWorld().getScene().camera().target.setAll(
								model.position().x,
								model.position().y + 2,
								model.position().z
						);
						
						// Steps sound at tick 0 and then every playSoundStep ms: every 24 ticks
						// (600 / 25) when running, every 28 ticks (700 / 25) when walking.
						if (timeCounter % playSoundStep == 0) {
							// 700 is only set for the slow walk, which gets a lower pitch (0.8)
							// and 0.1 more volume.
							if (playSoundStep == 700) {
								DUtilsSfx.playSound(
										UResources.soundStep,
										UResources.volumeSound + 0.1f,
										0.8f,
										UResources.isSound);
							} else {
								DUtilsSfx.playSound(
										UResources.soundStep,
										UResources.volumeSound,
										1.0f,
										UResources.isSound);
							}
						}
						
						// One move every 25 ms, about 40 moves per second.
						Thread.sleep(25);
						timeCounter += 25;
					} else {
						// The location name is set only on arrival; until then it stays "none".
						currentLocation = locationName;
						playAnim(AnimState.IDLE, true);
						setState(PetState.IDLE);
						
						walking = false;
						
						activity
								.updateActionManager(ActionManager.ActionState.ENABLE);
					}

				}

				UpDebug.print("finishing walk runnable");
			} catch (NullPointerException npe) {
				npe.printStackTrace();
				// Any failure, interruption included, returns the unicorn to idle and re-enables
				// the actions.
				releaseFromThread();
			} catch (InterruptedException e) {
				e.printStackTrace();
				releaseFromThread();
			} catch (Exception e) {
				e.printStackTrace();
				releaseFromThread();
			}

		}

	}
	
	/**
	 * Update last action time 
	 */
	public static void updateLastActionTime() {
		LAST_ACTION_TIME = System.currentTimeMillis();
	}

	/**
	 * @return the {@link Unicorn#PARAM_DELAY_HUNGER}
	 */
	public static float getParamDelayHunger() {
		return PARAM_DELAY_HUNGER;
	}

	/**
	 * @return the {@link Unicorn#PARAM_DELAY_SPARKLING}
	 */
	public static float getParamDelaySparkling() {
		return PARAM_DELAY_SPARKLING;
	}

	/**
	 * @return the {@link Unicorn#PARAM_DELAY_HAPPINESS}
	 */
	public static float getParamDelayHappiness() {
		return PARAM_DELAY_HAPPINESS;
	}

	/**
	 * @return the {@link Unicorn#PARAM_DELAY_HYGIENE}
	 */
	public static float getParamDelayHygiene() {
		return PARAM_DELAY_HYGIENE;
	}
	
	/**
	 * @return the {@link Unicorn#PARAM_DELAY_EVOLUTION}
	 */
	public static float getParamDelayEvolution() {
		return PARAM_DELAY_EVOLUTION;
	}
	
	/**
	 * @return the class name of this {@link Unicorn}
	 */
	public abstract String getClassName();

	/**
	 * @return the class name next stage of this {@link Unicorn}
	 */
	public abstract String getClassNameNext();
	
	/**
	 * @return the scale initial of this {@link Unicorn}
	 */
	public abstract float getScaleInitial();

	/**
	 * @return the currentLocation
	 */
	public String getLocation() {
		return currentLocation;
	}

	/**
	 * @return the stadium
	 */
	public Stadiums getStadium() {
		return stadium;
	}

	/**
	 * @param stadium the stadium to set
	 */
	public void setStadium(Stadiums stadium) {
		this.stadium = stadium;
	}

	/**
	 * @return the lastActionTime
	 */
	public long getLastActionTime() {
		return LAST_ACTION_TIME;
	}

	/**
	 * @param lastActionTime the lastActionTime to set
	 */
	public void setLastActionTime(long lastActionTime) {
		// Static, so this sets the time for every unicorn, not just this one.
		LAST_ACTION_TIME = lastActionTime;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(PetState state) {
		this.state = state;
	}
	
	/**
	 * @return the state
	 */
	@Override
	public PetState getState() {
		return this.state;
	}
	
}
