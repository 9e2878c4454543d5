/*
 * Turns touches on a view into camera moves around the unicorn model. A one-finger drag rotates
 * the scene, a two-finger pinch changes depth, and a fast horizontal release starts a spin that
 * slows down over time. processEvent routes each event by pointer count, and every path ends in
 * modifyWorld, which scales the values by screen density and asks the game's Camera to rotate
 * around the unicorn's position. The spin is a RotationRunnable that reposts itself on the
 * activity's handler. The field rotation holds the current spin, so stopFlinger can cancel it when
 * a new touch begins.
 */
package eu.telridor.pet.unicorn.listeners;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import eu.telridor.PetUtils;
import eu.telridor.dutils.DUtils;
import eu.telridor.pet.game.Camera;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.exceptions.SmallArrayException;
import eu.telridor.pet.utils.PetMath;

public class CameraListener implements View.OnTouchListener 
{			
	/**
	 * Last single-finger touch point. Each move rotates by the offset from this point, then stores
	 * the new position here.
	 */
	private float cameraX;
	private float cameraY;
	/**
	 * The spin currently scheduled, if any. RotationRunnable reposts whatever object this field
	 * holds, not itself.
	 */
	private RotationRunnable rotation = null;
	private VelocityTracker tracker = null;
	private PetActivity activity;
	
	//2 fingers
	private float[] fingersX = new float[2];
	private float[] fingersY = new float[2];
	/**
	 * sDist is measured when the second finger goes down, and eDist on each move after that.
	 */
	private float sDist;
	private float eDist;
	/**
	 * Screen density. modifyWorld divides every delta by it, so a drag of the same physical length
	 * gives a similar rotation on any screen.
	 */
	private float sensivity = 1.f;
	/**
	 * Pointer id seen on the previous single-touch event. It is reset to 0 on up or cancel.
	 */
	private int oldId = 0;
	/**
	 * Previous pinch value. It is compared with the new one to choose the sign of the depth step.
	 */
	private float oldDiff;
	
	public CameraListener(PetActivity activity) {		
		this.activity = activity;		
		countSensivity();
	}
	
	private void countSensivity() {
		DisplayMetrics metrics = DUtils.loadScreenMetrics(activity);
		sensivity = metrics.density;
	}
	
	public boolean onTouch(View view, MotionEvent event) {
		return processEvent(view, event);		
	}
	
	/**
	 * Exceptions are only printed, and result then stays true.
	 */
	private boolean processEvent(View view, MotionEvent event) {			
		boolean result = true;		
		int pointersCount = event.getPointerCount();
		try {
			if(pointersCount>1) {//multi			
				result = processMultiTouch(view, event);			
			} else {//single
				result = processSingleTouch(view, event);
			}		    
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
		return result;
	}
	
	private boolean processMultiTouch(View view, MotionEvent event) {		
		int action = event.getActionMasked();
		switch(action) {
		case MotionEvent.ACTION_POINTER_DOWN:
			fingersX = new float[2];
			fingersY = new float[2];
			fingersX[0] = event.getX(0);
			fingersX[1] = event.getX(1);
			
			fingersY[0] = event.getY(0);			
			fingersY[1] = event.getY(1);		
			
			try {
				// If the distance call throws, sDist keeps the value from the previous pinch.
				sDist = PetMath.distance(fingersX, fingersY);
			} catch (SmallArrayException e) {				
				e.printStackTrace();
			}		
				
			break;
		case MotionEvent.ACTION_MOVE:			
			fingersX[0] = event.getX(0);			
			fingersX[1] = event.getX(1);
		    
			fingersY[0] = event.getY(0);			
			fingersY[1] = event.getY(1);
		    
			try {
				eDist = PetMath.distance(fingersX, fingersY);
			} catch (SmallArrayException e) {				
				e.printStackTrace();
			}
		    // dDiff is measured from the start of the pinch, not from the last move. With fingers
		    // 300 apart at the start and 400 now, dDiff is 0.2; if oldDiff was at most 0.2, depth
		    // -0.2 is applied.
		    float dDiff = (eDist-sDist)/500.f;
		    if(oldDiff<=dDiff)
		    	modifyWorld(0, 0, -dDiff);
		    else
		    	modifyWorld(0, 0, dDiff);
		        
		    oldDiff = dDiff;
		    break;
		}
		
		return true;
	}
	
	@SuppressLint("InlinedApi")
	private boolean processSingleTouch(View view, MotionEvent event) {
		int action = event.getAction();
		float xPos = event.getX();
		float yPos = event.getY();
		
		try {
			int pointerID = 0;
			// On versions above ECLAIR_MR1 this reads the id of pointer index 0. Otherwise it
			// takes the index from the action's pointer-index bits.
			if(PetUtils.getAndroidVersion()>Build.VERSION_CODES.ECLAIR_MR1)//FROYO and above
				pointerID = event.getPointerId(0);
			else {
				int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				pointerID = event.getPointerId(pointerIndex);
			}
			
			// A new id, for example the first event after a second finger lifts, only moves the
			// anchor. Without this, the next move would jump by the whole gap.
			if(pointerID!=oldId) {			
				oldId = pointerID;
				cameraX = xPos;
				cameraY = yPos;			
				return true;			
			}
			
			switch(action) {
					case MotionEvent.ACTION_DOWN:
						stopFlinger();
						oldId = pointerID;
						cameraX = xPos;
						cameraY = yPos;
						if (tracker == null) {
							tracker = VelocityTracker.obtain();
						} else {
							tracker.clear();
						}
						tracker.addMovement(event);
						break;				
					case MotionEvent.ACTION_UP:
						oldId = 0;
						if (tracker != null) {
							try {
								// The velocity comes from the last computeCurrentVelocity(1000)
								// call, so it is in pixels per second. Only speeds above 250 start
								// a fling.
								if(Math.abs(tracker.getXVelocity())>250.f) {
									createFling(tracker.getXVelocity());
								}
								
								tracker.recycle();
								tracker = null;
							}catch(Exception exc) {
								exc.printStackTrace();
							}		
						}	
						break;				
					case MotionEvent.ACTION_CANCEL:
						oldId = 0;
						if (tracker != null) {
							tracker.recycle();
							tracker = null;
						}
						break;				
					case MotionEvent.ACTION_MOVE:						
						// A 100 px drag to the right gives hor 27.5. At density 2, modifyWorld
						// turns that into -13.75.
						float hor = (xPos-cameraX)*0.275f;			
						float vert = (yPos-cameraY)*0.215f;
						modifyWorld(hor, vert, 0);
						cameraX = xPos;
						cameraY = yPos;
						
						if (tracker != null) {
							tracker.addMovement(event);
							tracker.computeCurrentVelocity(1000);
						}
						break;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}						
		return true;
	}
	
	/**
	 * Setting distance to 0 also stops a run() that is already executing from posting again.
	 */
	private void stopFlinger() {
		if (rotation != null) {
			rotation.distance = 0;
			activity.getHandler().removeCallbacks(rotation);
		}	
	}
	
	private void createFling(float velocity) {
		stopFlinger();
		rotation = new RotationRunnable();
		// A velocity of -800 gives distance 40 and sign -1.
		rotation.distance = Math.abs(velocity)/20.f;
		if(velocity>0)
			rotation.sign = 1;
		else
			rotation.sign = -1;
		activity.getHandler().post(rotation);			
	}

	private void modifyWorld(float rotationX, float rotationY, float depth) {		
		try {
			if(activity!=null && activity.getGame()!=null && activity.getGame().getCamera()!=null) {
				Camera camera = activity.getGame().getCamera();
				
				rotationX = -rotationX/sensivity;
				rotationY = -rotationY/sensivity;
				depth = depth/sensivity;
				
				// While colliding, the only moves let through are those with both rotations
				// nonzero, or a pure negative depth. A horizontal-only drag or a spin is ignored.
				if(camera.isColidingWithEdges()) {//if colliding with edges
					if((rotationX!=0 && rotationY!=0) || (rotationX==0 && rotationY==0 && depth<0)) {//rotate or zoom out
						camera.rotateScene(rotationX, rotationY, depth, activity.getGame().getUnicorn().getModel().position());
						camera.updateDistanceFromEdge();
					}
				}else {
					camera.rotateScene(rotationX, rotationY, depth, activity.getGame().getUnicorn().getModel().position());
					camera.updateDistanceFromEdge();
				}			
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Each run removes 1/40 of the remaining distance, applies at most 2 of it, and posts again
	 * after 10 ms until distance is at most 1. Starting from 40, that takes about 146 runs.
	 */
	class RotationRunnable implements Runnable 
	{	
		public int sign = 1;
		
	    public float distance = 0;
	    
		public void run() {
	        if (distance > 1) {
	        	float toRotate = distance/40;
	            // The whole uncapped share is subtracted, so the cap limits only the rotation per
	            // step, for distances above 80.
	            distance -= toRotate;
	            if(toRotate>2)
	            	toRotate = 2;
	            modifyWorld(toRotate*sign, 0, 0);
	            if(activity!=null)
	            	activity.getHandler().postDelayed(rotation, 10);
	        }
		}	    
	}
}
