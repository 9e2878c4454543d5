/*
 * Runs the pet's drinking action on its own thread. It disables the action controls, walks the
 * unicorn to the drinker location if it is elsewhere and waits for that walk, then plays a
 * head-down, chewing and head-up sequence with a drinking sound. After drinking, or on any
 * exception, reset returns the unicorn to its idle animation and state and re-enables the
 * controls.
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

public class DrinkingThread extends Thread
{
	private PetActivity activity;
	private Unicorn unicorn;	
	private ActionManager manager;	
		
	/**
	 * The unicorn is read from the activity once, here; with a null activity it stays null, and
	 * run then fails on first use and falls into reset.
	 */
	public DrinkingThread(PetActivity gameActivity, ActionManager manager)
	{		
		activity = gameActivity;	
		this.manager=manager;
		if (activity!= null)
		{
			unicorn = activity.getUnicorn();	
		}
		
	}

	@Override
	public void run()
	{
		try 
		{
			UpDebug.print("starting drinking thread");
			manager.update(ActionManager.ActionState.DISABLE);

			if (!unicorn.isIn(Locations.DRINKER_STR))
			{
				Location location = activity.getGame().getWorld().getLocationMgr().get(Locations.DRINKER_STR);
				// The walk runs on a separate thread and join blocks until it ends, so drinking
				// never starts mid-walk.
				Thread innerThread = new Thread(unicorn.getWalkRunnable(location));
				innerThread.start();
				innerThread.join();				
			}
			drink();
			UpDebug.print("finishing drinking thread");
		}
		catch (InterruptedException e) 
		{
			e.printStackTrace();
			reset();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			reset();
		}
	}
	private void drink() throws InterruptedException 
	{
		// Checked again after the walk, so the sequence only plays when the unicorn really is at
		// the drinker.
		if (unicorn.isIn(Locations.DRINKER_STR) == true)
		{
			unicorn.setState(PetState.DRINKING);
			unicorn.playAnim(AnimState.HEAD_DOWN, false);
			// The sleeps pace the animations: 1000 + 1600 + 1000 ms, about 3.6 s, before the last
			// action time is updated.
			Thread.sleep(1000);			
			unicorn.playAnim(AnimState.CHEWING, false);	
			DUtilsSfx.playSound(UResources.soundDrinking, UResources.volumeSound + 0.4f,UResources.isSound);
			Thread.sleep(1600);
			unicorn.playAnim(AnimState.HEAD_UP, false);
			Thread.sleep(1000);
			Unicorn.updateLastActionTime();
			reset();
		}
	}
	
	private void reset() 
	{
		if (unicorn!=null)
		{
			unicorn.playAnim(AnimState.IDLE,true);
			unicorn.setState(PetState.IDLE);
		}		
		manager.update(ActionManager.ActionState.ENABLE);
	}	
}
