package eu.telridor.pet.unicorn.listeners;

import android.view.MotionEvent;
import android.view.View;

import eu.telridor.pet.game.Camera;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.utilities.interfaces.GameWaiter;
import eu.telridor.unicornpet.R;

/**
 * Zooms while a button is held, stepping the camera from a background thread. addGame must run
 * before the first press, otherwise the loops fail and the exception is caught.
 */
public class SingleTouchZoomListener implements View.OnTouchListener, GameWaiter 
{	
	private final PetActivity activity;
	private volatile boolean zoomingIn = false;
	private volatile boolean zoomingOut = false;
	/** Counts the presses; a loop ends once a later press has started its own. */
	private volatile int presses = 0;
	private Camera camera;
	private UniGame game;
	
	public SingleTouchZoomListener(PetActivity activity) {
		this.activity = activity;		
	}
	
	public boolean onTouch(View view, MotionEvent event) {		
		boolean result = true;
		int action = event.getAction();
		int id = view.getId();
		// The plus button drives zoomingOut with depth -1, and the minus button drives zoomingIn
		// with depth +1.
		if(id==R.id.single_touch_zoom_plus) {
			if(action==MotionEvent.ACTION_DOWN) {
				// Clearing the opposite flag ends any loop still running for the other button.
				zoomingIn = false;
				zoomingOut = true;
				startZoomingOut();
			} else if(action==MotionEvent.ACTION_OUTSIDE || action==MotionEvent.ACTION_UP || action==MotionEvent.ACTION_CANCEL) {
				zoomingOut = false;
			}
		}else if(id==R.id.single_touch_zoom_minus) {
			if(action==MotionEvent.ACTION_DOWN) {
				zoomingOut = false;
				zoomingIn = true;
				startZoomingIn();
			}else if(action==MotionEvent.ACTION_OUTSIDE || action==MotionEvent.ACTION_UP || action==MotionEvent.ACTION_CANCEL) {
				zoomingIn = false;
			}
		}else {
			result = false;
		}		
		return result;
	}	
	
	public void startZoomingIn() {		
		final int press = ++presses;
		Thread t = new Thread(new Runnable() 
		{		
			@Override
			public void run() 
			{			
				try {
					// Steps the depth by 1 every 60 ms until the button is released or pressed
					// again, or the range passes its bound. The flags are read from this thread.
					while(zoomingIn && press == presses && camera.getCamRange() <= camera.getCameraRangeMax()) {
						sleep(60);
						camera.rotateScene(0, 0, 1, game.getUnicorn().getModel().position());
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}			
			}
		});
		
		if(t!=null) {
			if(!t.isAlive())
				t.start();
		}		
	}
	
	public void startZoomingOut() {		
		final int press = ++presses;
		Thread t = new Thread(new Runnable() 
		{		
			@Override
			public void run() 
			{			
				try {
					while(zoomingOut && press == presses && camera.getCamRange() >= camera.getCameraRangeMin()) {
						sleep(60);
						// Steps are skipped while colliding, but the loop keeps running until
						// release. The float variant lets a closer step through near a world
						// edge, as the pinch does.
						if(!activity.isColiding())
							camera.rotateScene(0, 0, -1f, game.getUnicorn().getModel().position());
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}			
			}
		});	
		if(t!=null) {
			if(!t.isAlive())
				t.start();
		}			
	}
	
	private void sleep(long value) {
		try {
			Thread.sleep(value);
		} catch (InterruptedException e) {				
			e.printStackTrace();
		}			
	}
	
    @Override
    public void addGame(UniGame game) {
   	 	try {
   	 		this.game = game;
   	 		camera = game.getCamera();
   	 	} catch(Exception ex) {
   	 		ex.printStackTrace();
   	 	}
    }
}
