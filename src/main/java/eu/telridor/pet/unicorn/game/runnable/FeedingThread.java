/*
 * Runs a feeding action on a worker thread, following the same flow as drinking but at the shed.
 * Controls are disabled, the unicorn walks to the shed if needed and the thread waits for that
 * walk, then the chosen food is added to the game and an eating sequence plays with a sound picked
 * by food type. The food type and action manager must be set through their setters before start,
 * since run uses both and the constructor sets neither.
 */
package eu.telridor.pet.unicorn.game.runnable;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.dutils.sfx.Sound;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.AnimState;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.locations.Location;
import eu.telridor.pet.unicorn.game.locations.Locations;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;

/*
 * classic feeding mechanic for Unicorn. 
 */
public class FeedingThread extends Thread
{
	private ActionManager manager;	
	private Foods foodType;
	private PetActivity activity=null;
	private Unicorn unicorn;
	
	public FeedingThread(PetActivity gameActivity)
	{
		activity = gameActivity;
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
			manager.update(ActionManager.ActionState.DISABLE);
			if (unicorn.isIn(Locations.SHED_STR)==false)
			{
				Location location = activity.getGame().getWorld().getLocationMgr().get(Locations.SHED_STR);
				Thread innerThread = new Thread(unicorn.getWalkRunnable(location));
				innerThread.start();
				innerThread.join();				
			}
			eat();
		}
		catch (InterruptedException e) 
		{
			reset();
		}
		catch (Exception e) 
		{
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
	
	private void eat() throws InterruptedException 
	{
		if (unicorn.isIn(Locations.SHED_STR))
		{
			unicorn.setState(PetState.EATING);
			// Food is added before the animation, so the game state has already changed even if
			// the thread is interrupted during the sleeps below.
			activity.getGame().addFood(foodType, activity);
			unicorn.playAnim(AnimState.HEAD_DOWN, false);
			Thread.sleep(1000);			
			unicorn.playAnim(AnimState.CHEWING, false);	
			playProperSound(foodType);
			// Total pacing is 1000 + 1500 + 1000 ms, 3.5 s.
			Thread.sleep(1500);
			unicorn.playAnim(AnimState.HEAD_UP, false);
			Thread.sleep(1000);
			Unicorn.updateLastActionTime();
			reset();
		}		
	}

	/**
	 * APPLE, CARROT and CANDY get their own sounds and every other value gets the hay sound; a
	 * null food type makes the switch throw a NullPointerException, which run catches and turns
	 * into a reset.
	 */
	public void playProperSound(Foods foodType) 
	{
		switch (foodType)
		{
		case APPLE:
			playSound(UResources.soundEatingApple, 0.0f);
			break;
		case CARROT:
			playSound(UResources.soundEatingCarrot, 0.0f);
			break;
		case CANDY:
			playSound(UResources.soundFeeding, 0.0f);
			break;
		default:
			playSound(UResources.soundEatingHay, 0.0f);
		}
	}
	
	/**
	 * addVolume is added to the global sound volume; every caller here passes 0.
	 */
	public void playSound(Sound sound, float addVolume) 
	{
		DUtilsSfx.playSound(sound, UResources.volumeSound + addVolume,UResources.isSound);
	}    
	
	public void setFoodType(Foods foodType)
	{
		this.foodType = foodType;
	}

	public void setActionManager(ActionManager manager)
	{
		this.manager = manager;	
	}
}
