/*
 * Runs a random idle action on a worker thread. It disables the controls, picks a random
 * destination other than the start location, walks the unicorn there and waits for the walk, then
 * plays one of four randomly chosen animations before returning the unicorn to idle and
 * re-enabling the controls. The action manager must be set with setActionManager before start.
 * Only interrupts and NullPointerExceptions are caught and reset; other exceptions leave run
 * without a reset.
 */
package eu.telridor.pet.unicorn.game.runnable;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.AnimState;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.locations.Location;
import eu.telridor.pet.unicorn.game.locations.Locations;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;

import java.util.Random;

public class RandomActionThread extends Thread
{
	private ActionManager manager;	
	/**
	 * Both start as the constructor's location name, which makes getRandLoc draw at least once.
	 */
	private String startLocation;
	private String locGoTo;
	private int locGoToID;
	private Random rnd;
	private PetActivity activity=null;
	private Unicorn unicorn;
	
	public RandomActionThread(PetActivity gameActivity, String location)
	{
		activity = gameActivity;
		rnd = new Random();
		// The unicorn comes from the game rather than the activity, so a null activity throws here
		// in the constructor.
		this.unicorn = gameActivity.getGame().getUnicorn();
		this.startLocation = location;
		this.locGoTo = location;
	}
	
	@Override
	public void run()
	{
		try 
		{
			UpDebug.print("starting random Action thread");
			manager.update(ActionManager.ActionState.DISABLE);

			String destination = getRandLoc(startLocation);
			Location location = activity.getGame().getWorld().getLocationMgr().get(destination);
			Thread innerThread = new Thread(unicorn.getWalkRunnable(location));
			innerThread.start();
			innerThread.join();
			manager.update(ActionManager.ActionState.DISABLE);
			manager.update(ActionManager.ActionState.DISABLE);

			doSomething();
			UpDebug.print("finishing random Action thread");
		} 
		catch (InterruptedException e)
		{
			reset();
		}
		catch (NullPointerException e) 
		{
			reset();
		}
	}

	private String getRandLoc(String startLoc) 
	{
		// Compares references, not contents: the loop ends once locGoTo is a different String
		// object from startLoc, so passing a Locations constant, say SHED_STR, redraws whenever
		// the shed comes up again. A null start lets the first draw through.
		while (locGoTo==startLoc)
		{
			// nextInt(8) gives 0 to 7; DRINKER_STR sits at both 0 and 7, so it is picked with odds
			// 2/8 while each other location gets 1/8. Each draw plays its sound even when it is
			// rejected and the loop repeats.
			locGoToID = rnd.nextInt(8);
			switch (locGoToID) 
			{
			case 0:
				locGoTo = Locations.DRINKER_STR;
				DUtilsSfx.playSound(UResources.soundIhaha, UResources.volumeSound,UResources.isSound);
				break;

			case 1:
				locGoTo = Locations.CENTER_STR;
				DUtilsSfx.playSound(UResources.soundIhaha2, UResources.volumeSound,UResources.isSound);
				break;

			case 2:
				locGoTo = Locations.INTER_MILL_DRINKER_STR;
				DUtilsSfx.playSound(UResources.soundIhaha3, UResources.volumeSound,UResources.isSound);
				break;

			case 3:
				locGoTo = Locations.INTER_SHED_DRINKER_STR;
				DUtilsSfx.playSound(UResources.soundIhaha, UResources.volumeSound,UResources.isSound);
				break;

			case 4:
				locGoTo = Locations.INTER_SHED_MILL_STR;
				DUtilsSfx.playSound(UResources.soundIhaha2, UResources.volumeSound,UResources.isSound);
				break;

			case 5:
				locGoTo = Locations.SHED_STR;
				DUtilsSfx.playSound(UResources.soundIhaha3, UResources.volumeSound,UResources.isSound);
				break;

			case 6:
				locGoTo = Locations.WINDMILL_STR;
				DUtilsSfx.playSound(UResources.soundIhaha, UResources.volumeSound,UResources.isSound);
				break;

			case 7:
				locGoTo = Locations.DRINKER_STR;
				DUtilsSfx.playSound(UResources.soundIhaha2, UResources.volumeSound,UResources.isSound);
				break;
			}
		}
		return locGoTo;
	}

	private void reset() 
	{
		unicorn.playAnim(AnimState.IDLE, true);
		unicorn.setState(PetState.IDLE);
		manager.update(ActionManager.ActionState.ENABLE);
	}

	private void doSomething() throws InterruptedException 
	{
		// Each of the four actions has equal odds; the state is SOMETHING while it plays, and the
		// reset after it restores IDLE and re-enables the controls.
		int action = rnd.nextInt(4);
		unicorn.setState(PetState.SOMETHING);
		switch (action) 
		{
		case 0:
			eatGrass();
			break;
		case 1:
			standOnTwoLegs();
			break;
		case 2:
			sitDownAndStandUp();
			break;
		case 3:
			hoof();
			break;
		}
		reset();
	}

	private void hoof() throws InterruptedException 
	{
		unicorn.playAnim(AnimState.HOOF, false);
		DUtilsSfx.playSound(UResources.soundStep, UResources.volumeSound,UResources.isSound);
		Thread.sleep(2000);
	}

	private void standOnTwoLegs() throws InterruptedException 
	{
		unicorn.playAnim(AnimState.STAND_2_FEETS, false);
		DUtilsSfx.playSound(UResources.soundIhaha, UResources.volumeSound,UResources.isSound);
		Thread.sleep(3000);
	}

	/**
	 * Sits for 2000 ms and rises for 1800 ms, 3.8 s in all, the longest of the four actions.
	 */
	private void sitDownAndStandUp() throws InterruptedException 
	{

		unicorn.playAnim(AnimState.SIT_DOWN, false);
		DUtilsSfx.playSound(UResources.soundFall, UResources.volumeSound,UResources.isSound);
		Thread.sleep(2000);
		unicorn.playAnim(AnimState.SIT_UP, false);
		DUtilsSfx.playSound(UResources.soundStep, UResources.volumeSound,UResources.isSound);
		Thread.sleep(1800);
	}		
	
	/**
	 * The same 3.5 s head-down, chew and head-up sequence as feeding, but with the hay sound at
	 * base volume and no food added to the game.
	 */
	private void eatGrass() throws InterruptedException 
	{
		unicorn.playAnim(AnimState.HEAD_DOWN, false);
		Thread.sleep(1000);			
		unicorn.playAnim(AnimState.CHEWING, false);			
		DUtilsSfx.playSound(UResources.soundEatingHay, UResources.volumeSound,UResources.isSound);
		Thread.sleep(1500);
		unicorn.playAnim(AnimState.HEAD_UP, false);
		Thread.sleep(1000);
	}

	public void setActionManager(ActionManager manager)
	{
		this.manager = manager;	
	}
}
