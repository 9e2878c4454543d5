/*
 * Runs one pet session on a min3d Scene. The constructor picks day or night from the stored sleep
 * flag. init then builds the world, the unicorn at the shed, six hidden food models and the
 * camera, and signals a progress Handler before each of six steps. Player actions first ask
 * StateManager, then start a worker thread for the animation and save changed attributes through
 * MemUni before refreshing the notification. Poops are stored by addShitWithSound and only built
 * later by validatePoops, one per request. The inner runnables read and change this object's
 * unicorn, foods and cached food counts from their own threads.
 */
package eu.telridor.pet.unicorn.game;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.game.Camera;
import eu.telridor.pet.game.World;
import eu.telridor.pet.game.items.Food;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.AnimState;
import eu.telridor.pet.unicorn.enums.DayTime;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.enums.Stadiums;
import eu.telridor.pet.unicorn.game.foods.AppleFood;
import eu.telridor.pet.unicorn.game.foods.CandyFood;
import eu.telridor.pet.unicorn.game.foods.CarrotFood;
import eu.telridor.pet.unicorn.game.foods.HayFood;
import eu.telridor.pet.unicorn.game.foods.PieFood;
import eu.telridor.pet.unicorn.game.foods.SugarFood;
import eu.telridor.pet.unicorn.game.locations.Locations;
import eu.telridor.pet.unicorn.game.runnable.DrinkingThread;
import eu.telridor.pet.unicorn.game.runnable.FeedingThread;
import eu.telridor.pet.unicorn.game.runnable.RandomActionThread;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.game.unicorns.UnicornFactory;
import eu.telridor.pet.unicorn.game.world.UWorld;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.memory.MemWorld;
import eu.telridor.pet.unicorn.memory.capsules.Attributes;
import eu.telridor.pet.unicorn.notifications.NotificationProvider;
import eu.telridor.pet.utils.PetMath;
import eu.telridor.pet.utils.PetTrainer;

import java.util.ArrayList;

import min3d.core.Scene;
import min3d.vos.Number3d;

public class UniGame {
	private PetActivity activity = null;
	private boolean followUniCamera = false;
	private Scene scene = null;
	private World world = null;
	private Unicorn unicorn = null;
	protected Camera camera = null;
	/**
	 * Order is fixed by createFoodModel as hay, apple, carrot, candy, pie, sugar;
	 * FoodAdderRunnable picks models by index 0 to 5 in that order.
	 */
	private ArrayList<Food> foods = new ArrayList<Food>();
	/**
	 * Per-type counts cached from MemUser; FoodAdderRunnable decrements the matching field
	 * together with the stored count.
	 */
	private int foodHayAmount, foodAppleAmount, foodCarrotAmount,
			foodSugarAmount, foodCandyAmount, foodPieAmount;

	/**
	 * Application context taken from the activity and passed to every MemUni, MemUser and MemWorld
	 * call here.
	 */
	private final Context appContext;

	public UniGame(PetActivity activity, Scene scene, Handler progress) {

		this.activity = activity;
		this.appContext = activity.getApplicationContext();

		this.scene = scene;
		// Set before init runs, so UResources.dayTime already matches the stored sleep flag when
		// UWorld is created.
		if (MemUni.isSleeping(appContext)) {
			UResources.dayTime = DayTime.NIGHT;
		} else {
			UResources.dayTime = DayTime.DAY;
		}

		init(activity, progress);
	}

	public void init(PetActivity activity, Handler progress) {

		// progress message sent after each loading step
		int loading = 666;

		// The same message code goes out before each of the six steps, so the receiver can count
		// progress by messages rather than by content.
		progress.sendEmptyMessage(loading);
		world = new UWorld(appContext, scene);

		progress.sendEmptyMessage(loading);
		unicorn = UnicornFactory.createUnicorn(activity);
		// The unicorn starts at the shed and is turned to face Locations.CENTER before its model
		// joins the scene.
		unicorn.setLocation(world.getLocationMgr().get(Locations.SHED_STR));
		unicorn.setPetDirectionVec(PetMath.setDirection(Locations.CENTER,
				unicorn.getModel()));

		progress.sendEmptyMessage(loading);
		scene.addChild(unicorn.getModel());

		progress.sendEmptyMessage(loading);
		loadFoodAmounts(appContext);

		progress.sendEmptyMessage(loading);
		createFoodModel(appContext);

		progress.sendEmptyMessage(loading);
		// setCamera must run after the unicorn exists; the two rotations then turn the view about
		// the unicorn model's position.
		camera = new Camera(this);
		setCamera(unicorn);
		camera.rotateScene(30, 60, 0, unicorn.getModel().position());
		camera.rotateScene(0, 0, 25, unicorn.getModel().position());

	}

	/**
	 * Place the camera near the unicorn and aim it at the model.
	 */
	public void setCamera(Unicorn unicorn) {
		// Does nothing when either reference is null, for example after cleanUp has nulled the
		// unicorn.
		if (unicorn != null && scene != null) {
			// Fixed offset: a unicorn at (0, 0, 0) puts the camera at (5, 5, 10), aimed at the
			// model's position.
			scene.camera().position.x = unicorn.getPosition().x + 5f;
			scene.camera().position.y = unicorn.getPosition().y + 5f;
			scene.camera().position.z = unicorn.getPosition().z + 10f;

			scene.camera().target.x = unicorn.getModel().position()
					.x;
			scene.camera().target.y = unicorn.getModel().position()
					.y;
			scene.camera().target.z = unicorn.getModel().position()
					.z;
		}
	}

	/**
	 * In-game update
	 */
	public void update() {

		if (unicorn != null) {
			unicorn.updateAnimation();
		}

		if (world != null) {
			try {
				// Turns the world object at index 3 by 0.5 on each update call; if the list is
				// shorter, the exception is caught and printed on every call.
				world.getObjects()
						.get(3).addRotation(0.5f, 0f,
						0f);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}

	/**
	 * Create the food model and add to scene graph
	 * 
	 */
	public void createFoodModel(Context context) {
		// Each model is added to the scene hidden and shown only while FoodAdderRunnable serves
		// it; creation order fixes the indices that runnable uses.
		HayFood hay = new HayFood(context);
		hay.hide();
		this.foods.add(hay);
		this.scene.addChild(hay.getModel());

		AppleFood apple = new AppleFood(context);
		apple.hide();
		this.foods.add(apple);
		this.scene.addChild(apple.getModel());

		CarrotFood carrot = new CarrotFood(context);
		carrot.hide();
		this.foods.add(carrot);
		this.scene.addChild(carrot.getModel());

		CandyFood candy = new CandyFood(context);
		candy.hide();
		this.foods.add(candy);
		this.scene.addChild(candy.getModel());

		PieFood pie = new PieFood(context);
		pie.hide();
		this.foods.add(pie);
		this.scene.addChild(pie.getModel());

		SugarFood sugar = new SugarFood(context);
		sugar.hide();
		this.foods.add(sugar);
		this.scene.addChild(sugar.getModel());
	}

	/**
	 * Add shit to position behind a unicorn and play sound effect. Use
	 * MemWorld.addPoop for put data into memory.
	 */
	public void addShitWithSound() {
		try {
			Number3d shitCurrPos = unicorn.getModel().position().clone();

			// set shit position behind the unicorn
			Number3d uniVec = unicorn.getPetDirectionVec().clone();
			// The cloned direction is scaled by −20, −25 or −35 according to the Stadiums value;
			// an ADULT facing (0, 0, 1) gets an offset of (0, 0, −35), placing the poop behind it.
			if (unicorn.getStadium() == Stadiums.BABY)
				uniVec.multiply(-20f);
			if (unicorn.getStadium() == Stadiums.TEEN)
				uniVec.multiply(-25f);
			if (unicorn.getStadium() == Stadiums.ADULT)
				uniVec.multiply(-35f);
			shitCurrPos.add(uniVec);
			// Height is pinned to 0.5 whatever the unicorn's y is.
			shitCurrPos.y = 0.5f;

			MemWorld.addPoop(appContext, shitCurrPos);
			// Only the position is stored here; the request of 1 makes the next validatePoops call
			// build the poop model from storage.
			world.setPoopsToLoad(1);
		} catch (Exception exc) {
			exc.printStackTrace();
		}

		// Outside the try, so the sound plays even if storing the poop threw.
		DUtilsSfx.playSound(UResources.soundFart,
				UResources.volumeSound + 0.25f, UResources.isSound);
	}

	/**
	 * Load food amount from memory
	 */
	public void loadFoodAmounts(Context context) {
		// Read once during init; afterwards only FoodAdderRunnable and infinitFoodAmount change
		// these fields in the code shown.
		foodHayAmount = MemUser.getFood(context, Foods.HAY);
		foodAppleAmount = MemUser.getFood(context, Foods.APPLE);
		foodCarrotAmount = MemUser.getFood(context, Foods.CARROT);
		foodCandyAmount = MemUser.getFood(context, Foods.CANDY);
		foodPieAmount = MemUser.getFood(context, Foods.PIE);
		foodSugarAmount = MemUser.getFood(context, Foods.SUGAR);
	}

	public void addFood(Foods foodType, Activity activity) {
		try {
			// Each call starts a separate thread, which shows the food and hides it again after
			// two seconds.
			Thread foodAdder = new Thread(new FoodAdderRunnable(foodType));
			foodAdder.start();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	public void performDrinkingAction(ActionManager actionMgr) {
		// All four attributes are read, but only hunger changes: a drink adds HayFood.HUNGER_FILL,
		// capped by validateAttribute, and the other three are written back unchanged.
		Attributes attributes = MemUni.getAttributes(appContext);
		int hunger = attributes.hunger;
		int sparkles = attributes.sparkles;
		int happiness = attributes.happiness;
		int hygiene = attributes.hygiene;
		// Nothing happens unless the unicorn is IDLE; the DrinkingThread starts before the bar and
		// storage are updated.
		if (StateManager.canDrink(unicorn)) {
			DrinkingThread d = new DrinkingThread(activity, actionMgr);
			d.start();
			hunger = validateAttribute(hunger + HayFood.HUNGER_FILL);
			activity.setHungerBar(hunger);
			attributes.hunger = hunger;
			attributes.sparkles = sparkles;
			attributes.happiness = happiness;
			attributes.hygiene = hygiene;
			MemUni.setAttributes(appContext, attributes);
			NotificationProvider.updateNotification(appContext);
		}
	}

	public int getFoodAmount(Foods foodType) {
		int amount = 0;

		switch (foodType) {
		case HAY:
			amount = this.foodHayAmount;
			break;
		case APPLE:
			amount = this.foodAppleAmount;
			break;
		case CARROT:
			amount = this.foodCarrotAmount;
			break;
		case CANDY:
			amount = this.foodCandyAmount;
			break;
		case PIE:
			amount = this.foodPieAmount;
			break;
		case SUGAR:
			amount = this.foodSugarAmount;
			break;
		default:
			break;
		}

		return amount;
	}

	/*
	 * Food action
	 */
	public void performFeedingAction(Foods foodType, ActionManager actionMgr) {

		// Three outcomes: ordinary food raises hunger, sugar raises sparkles, and an IDLE unicorn
		// whose relevant value is already at ATTRIBUTE_LIMIT plays the rejection; a unicorn in any
		// other state gets nothing.
		Attributes attributes = MemUni.getAttributes(appContext);
		int hunger = attributes.hunger;
		int sparkles = attributes.sparkles;
		int happiness = attributes.happiness;
		int hygiene = attributes.hygiene;

		// Eat normal food
		if (StateManager.canEat(unicorn) && hunger < Unicorn.ATTRIBUTE_LIMIT
				&& foodType != Foods.SUGAR) {
			// This branch is skipped for SUGAR, for hunger already at the limit, and for any
			// non-IDLE state.
			FeedingThread fr = new FeedingThread(activity);
			fr.setFoodType(foodType);
			fr.setActionManager(actionMgr);
			fr.start();
			// Each food adds its own HUNGER_FILL, and validateAttribute clips the sum so hunger
			// never exceeds ATTRIBUTE_LIMIT.
			switch (foodType) {
			case HAY:
				hunger = validateAttribute(hunger + HayFood.HUNGER_FILL);
				break;
			case APPLE:
				hunger = validateAttribute(hunger + AppleFood.HUNGER_FILL);
				break;
			case CARROT:
				hunger = validateAttribute(hunger + CarrotFood.HUNGER_FILL);
				break;
			case CANDY:
				hunger = validateAttribute(hunger + CandyFood.HUNGER_FILL);
				break;
			case PIE:
				hunger = validateAttribute(hunger + PieFood.HUNGER_FILL);
				break;
			default:
				break;
			}
			activity.setHungerBar(hunger);
			// The full-bar check reads the activity's progress bar after setHungerBar, not the
			// stored value, and then calls PetTrainer.update with 15.
			if (activity.getHungerBar().getProgress() >= activity
					.getHungerBar().getMax()) {
				PetTrainer.update(activity, 15);
			}
			attributes.hunger = hunger;
			attributes.happiness = happiness;
			attributes.hygiene = hygiene;
			MemUni.setAttributes(appContext, attributes);
			NotificationProvider.updateNotification(appContext);
		} /* Sweeties - give sugar */
		else if (StateManager.canEat(unicorn) && sparkles < Unicorn.ATTRIBUTE_LIMIT
				&& foodType == Foods.SUGAR) {
			FeedingThread fr = new FeedingThread(activity);
			fr.setFoodType(foodType);
			fr.setActionManager(actionMgr);
			fr.start();
			// Sugar's HUNGER_FILL constant is added to sparkles; only sparkles changes before the
			// attributes are saved.
			sparkles = validateAttribute(sparkles + SugarFood.HUNGER_FILL);
			activity.setSparklesBar(sparkles);
			if (activity.getSparklesBar().getProgress() >= activity
					.getSparklesBar().getMax()) {
				// A full sparkles bar calls PetTrainer.update with 25.
				PetTrainer.update(activity, 25);
			}
			attributes.sparkles = sparkles;
			MemUni.setAttributes(appContext, attributes);
			NotificationProvider.updateNotification(appContext);
		} /* Rejection */
		else if (StateManager.canDoSomething(unicorn)) {
			// Reached, for example, when an apple is offered to an IDLE unicorn whose hunger is
			// already at the limit.
			Thread rejection = new Thread(new NegationRunnable());
			rejection.start();
		}
	}

	/*
	 * Perform some random action resulting from idle state
	 */
	public void performRandomAction(ActionManager actionMgr) {
		// Allowed only from IDLE; the thread receives the unicorn's location as it is at this
		// moment.
		if (StateManager.canDoSomething(unicorn)) {
			RandomActionThread ra = new RandomActionThread(activity,
					unicorn.getLocation());
			ra.setActionManager(actionMgr);
			ra.start();
		}
	}

	/**
	 * Only shit cleaning
	 */
	public void performCleaningAction(ActionManager actionMgr) {
		try {
			// Actions are disabled first. They are re-enabled here only when there is nothing to
			// clean; otherwise actionMgr is handed to removePoops.
			actionMgr.update(ActionManager.ActionState.DISABLE);

			Thread cleaning = new Thread(new CleanRunnable(activity));
			// The broom sequence runs whether or not any poops exist.
			cleaning.start();

			// Remove poops
			if (world.countPoops() > 0) {
				// PetTrainer.update is called with 25 only when at least one poop existed.
				PetTrainer.update(activity, 25);
				world.removePoops(actionMgr);
			} else {
				actionMgr.update(ActionManager.ActionState.ENABLE);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}

	}

	/**
	 * Validate day time mode with requested mode
	 */
	public void validateDayTime() {
		// Switches only when a request exists and differs from the current UResources.dayTime; the
		// request is cleared before makeDayMode runs.
		DayTime requestedDayTime = world.getRequestedDayTime();
		if (requestedDayTime != null && requestedDayTime != UResources.dayTime) {
			world.resetRequestedDayTime();
			world.makeDayMode(requestedDayTime);
		}
	}

	/**
	 * Load the stored positions of poops
	 */
	public void validatePoops() {
		try {
			// At most one poop is built per call, from stored index poopsLoaded. For example, with
			// 3 stored positions and poopsLoaded at 2, index 2 is built and the counter becomes 3.
			int poopsToLoad = world.getPoopsToLoad();
			if (poopsToLoad > 0) {
				int poopsLoaded = world.getPoopsLoaded();
				ArrayList<Number3d> poopsPosition = MemWorld.loadPoops(appContext);
				if (poopsPosition != null) {
					if (poopsLoaded < poopsPosition.size()) {
						Number3d poopPosition = poopsPosition.get(poopsLoaded);
						world.createPoop(poopPosition);
					}
				}
				// The counter advances and the request clears even when no stored position exists
				// at that index.
				world.setPoopsLoaded(poopsLoaded + 1);
				world.setPoopsToLoad(0);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			// Clearing the request on failure keeps the same exception from repeating on every
			// later call.
			world.setPoopsToLoad(0);
		}
	}

	/**
	 * Caps an attribute at 200
	 */
	private int validateAttribute(int attribute) {
		// Only an upper bound is applied: a value below ATTRIBUTE_LIMIT, including a negative one,
		// is returned unchanged.
		if (attribute > Unicorn.ATTRIBUTE_LIMIT) {
			attribute = Unicorn.ATTRIBUTE_LIMIT;
		}
		return attribute;
	}

	public void cleanUp() {
		// Each resource is freed in its own try, so a failure freeing the unicorn still lets the
		// world and foods be freed; once foods is null, a second call throws inside the loop and
		// is caught.
		try {
			if (unicorn != null) {
				unicorn.free();
				unicorn = null;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}

		try {
			if (world != null) {
				world.free();
				world = null;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		try {
			for (Food food : foods) {
				if (food != null)
					food.free();
			}
			foods = null;
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	// Getters & Setters

	public World getWorld() {
		// Builds a new UWorld on the stored scene when none exists, for example after cleanUp.
		if (world != null) {
			return world;
		} else {
			world = new UWorld(appContext, scene);
			return world;
		}
	}

	public Unicorn getUnicorn() {
		return unicorn;
	}

	public void infinitFoodAmount() {
		// Only the cached counts change; MemUser keeps its values, so loadFoodAmounts would bring
		// the stored amounts back.
		this.foodAppleAmount = 999;
		this.foodCandyAmount = 999;
		this.foodCarrotAmount = 999;
		this.foodHayAmount = 999;
		this.foodPieAmount = 999;
		this.foodSugarAmount = 999;
	}

	public boolean getFollowUniCamera() {
		return followUniCamera;
	}

	public void setFollowUniCamera(boolean followUniCamera) {
		this.followUniCamera = followUniCamera;
	}

	public Camera getCamera() {

		return camera;
	}

	public void makePhotoAction() {
		activity.makePhoto();
	}

	public void changeMusicVolume(float volume) {
		if (activity != null) {
			activity.changeMusicVolume(volume);
		}
	}

	public void setMusicVolume(float volume) {
		if (activity != null) {
			activity.setMusicVolume(volume);
		}
	}

	/**
	 * Return PetActivity
	 */
	public PetActivity getPetActivity() {
		return activity;
	}

	/*
	 * TASKS
	 */
	/**
	 * Only shit cleaning
	 * 
	 */
	public class CleanRunnable implements Runnable {
		private PetActivity gameActivity = null;

		public CleanRunnable(PetActivity activity) {
			this.gameActivity = activity;
		}

		/**
		 * Timeline of about 2.4 s: broom screen at 0, cleaning sounds at 0.1 s and 1.0 s, broom
		 * removed at 1.9 s, screen cleared at 2.4 s.
		 */
		public void run() {
			try {
				gameActivity.setBroomScreen();
				Thread.sleep(100);
				DUtilsSfx.playSound(UResources.soundCleaning,
						UResources.volumeSound, UResources.isSound);
				Thread.sleep(900);
				DUtilsSfx.playSound(UResources.soundCleaning,
						UResources.volumeSound, UResources.isSound);
				Thread.sleep(900);
				gameActivity.removeBroomScreen();
				Thread.sleep(500);
				gameActivity.clearScreen();
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}

	/**
	 * Rejection of... depends
	 * 
	 */
	public class NegationRunnable implements Runnable {

		public void run() {
			try {
				// Actions stay disabled for the roughly 2.2 s sequence of two NO animations 0.8 s
				// apart followed by IDLE; finally re-enables them even if the sleep is interrupted
				// or unicorn is null.
				activity.updateActionManager(ActionManager.ActionState.DISABLE);
				DUtilsSfx.playSound(UResources.soundRefusing,
						UResources.volumeSound + 1f, UResources.isSound);
				unicorn.playAnim(AnimState.NO, false);
				Thread.sleep(800);
				unicorn.playAnim(AnimState.NO, false);
				Thread.sleep(800);
				unicorn.playAnim(AnimState.IDLE, true);
				Thread.sleep(600);
			} catch (InterruptedException exc) {
				exc.printStackTrace();
			} catch (NullPointerException exc) {
				exc.printStackTrace();
			} finally {
				activity.updateActionManager(ActionManager.ActionState.ENABLE);
			}
		}
	}

	/**
	 * FoodAdderRunnable responsible for adding some food to game world
	 * 
	 * 
	 */
	public class FoodAdderRunnable implements Runnable {
		private Foods foodType;

		public FoodAdderRunnable(Foods foodType) {
			this.foodType = foodType;
		}

		public void run() {
			try {
				Food foodModel = null;
				// The stored count drops first, then the cached field for the same type; the model
				// index follows createFoodModel's order.
				MemUser.updateFood(appContext, foodType, -1);
				switch (foodType) {
				case HAY:
					foodModel = foods.get(0);
					foodHayAmount--;
					break;
				case APPLE:
					foodModel = foods.get(1);
					foodAppleAmount--;
					break;
				case CARROT:
					foodModel = foods.get(2);
					foodCarrotAmount--;
					break;
				case CANDY:
					foodModel = foods.get(3);
					foodCandyAmount--;
					break;
				case PIE:
					foodModel = foods.get(4);
					foodPieAmount--;
					break;
				case SUGAR:
					foodModel = foods.get(5);
					foodSugarAmount--;
					break;
				default:
					break;
				}

				// set food position in front of the unicorn
				Number3d foodCurrPos = unicorn.getModel().position().clone();
				Number3d uniVec = unicorn.getPetDirectionVec().clone();
				// Unlike addShitWithSound, setLength fixes the distance at 3, 4 or 5 units per
				// Stadiums value, whatever the direction vector's own length is.
				if (unicorn.getStadium() == Stadiums.BABY)
					uniVec.setLength(3);
				if (unicorn.getStadium() == Stadiums.TEEN)
					uniVec.setLength(4);
				if (unicorn.getStadium() == Stadiums.ADULT)
					uniVec.setLength(5);
				foodCurrPos.add(uniVec);
				foodCurrPos.y = 0.5f;
				foodModel.getModel().position().setAllFrom(foodCurrPos);
				foodModel.getModel().isVisible(true);

				/* Hide food */
				try {
					// The food stays visible for two seconds on this worker thread; an interrupt
					// only ends the wait early, and the food is hidden either way.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				try {
					foodModel.getModel().isVisible(false);
				} catch (Exception exc) {
					exc.printStackTrace();
				}

			} catch (Exception exc) {
				// If foodType matches no case, foodModel stays null and the positioning step
				// throws into this catch after the stored count has already been decremented.
				exc.printStackTrace();
			}
		}
	}
}
