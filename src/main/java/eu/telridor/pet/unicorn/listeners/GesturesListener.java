/*
 * Maps drawn shapes and detector callbacks to pet interactions on the GestureView. Drawn gestures
 * are matched against a library loaded from a raw resource in the constructor. Vertical flings
 * make the pet lie or jump, a long press plays a sound, a double tap makes it sit, and rubbing up
 * and down makes it purr. sumPositiveY and sumNegativeY add up the scroll of one touch, and they
 * are cleared on down, on single tap up, and after a purr.
 */
package eu.telridor.pet.unicorn.listeners;

import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.view.GestureDetector;
import android.view.MotionEvent;

import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.view.GestureView;
import eu.telridor.unicornpet.R;

import java.util.ArrayList;

public class GesturesListener extends GestureDetector.SimpleOnGestureListener implements GestureOverlayView.OnGesturePerformedListener 
{	
	/**
	 * Cap on how much a single scroll callback adds to either sum.
	 */
	private final float MAX_SCROLL = 2.0f;
	/**
	 * Scroll total that each direction must pass before a purr.
	 */
	private final float PURR_TRIGGER = 40.0f;
	private PetActivity activity;
	private GestureView view;
	private GestureLibrary library;
	private float sumPositiveY = 0;
	private float sumNegativeY = 0;	
		
	public GesturesListener(PetActivity activity, GestureView view) {
		this.activity = activity;
		this.view = view;		
		this.library = GestureLibraries.fromRawResource(activity, R.raw.gestures);		
		
		// A failed load is only logged, and construction still succeeds.
		if (!this.library.load()) {
        	UpDebug.print("could not load Gestures library");
        }		
	}	
	
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		ArrayList<Prediction> predictions;
		predictions = this.library.recognize(gesture);
        // We want at least one prediction
        
        Prediction prediction = null;
        if (predictions.size() != 0) {
        	prediction = predictions.get(0);
        }
        // We want at least some confidence in the result
        if (prediction != null && !(prediction.score >= 1.5)) {
      	  prediction = null;
        }
        
        String answer = "";
        //check the gesture
        if (prediction != null) {
            answer = prediction.name;
            // Two names map to POOP. A name with no match causes no interaction.
            if(answer.equals("poop") || answer.equals("poop2")) {//poop
            	view.interact(GestureView.Interactions.POOP);
            } else if(answer.equals("love")){//love
            	view.interact(GestureView.Interactions.LOVE);
            } else if(answer.equals("special")) {//special
            	view.interact(GestureView.Interactions.SPECIAL);
            }
        }
	}	
	
	@Override
	public boolean onDown(MotionEvent event) {
		sumPositiveY = 0;
		sumNegativeY = 0;
        return false;
    }

	@Override
    public boolean onSingleTapUp(MotionEvent event) {
		sumPositiveY = 0;
		sumNegativeY = 0;
		return false;
    }	
	
	@Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        boolean result = false;
        // Vertical speed is in pixels per second, with positive meaning downward. Down faster than
        // 700 makes the pet lie, and up faster than 700 makes it jump.
        if (velocityY > 700) {
            view.interact(GestureView.Interactions.LIE);
			result = true;
        }
        else if(velocityY < - 700) {
        	view.interact(GestureView.Interactions.JUMP);
			result = true;
        }
        return result;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    	view.interact(GestureView.Interactions.SOUND);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	boolean result = false;
    	// Clamps each step, so a step of 5 counts as 2.
    	if(distanceY>MAX_SCROLL)
    		distanceY = MAX_SCROLL;
    	else if(distanceY<-MAX_SCROLL)
    		distanceY = -MAX_SCROLL;
    	
    	// A zero step goes to the negative branch but adds nothing.
    	if(distanceY>0)
    		sumPositiveY +=distanceY;
    	else
    		sumNegativeY +=distanceY;
    	
    	// Because each step adds at most 2, a purr needs at least 21 steps in each direction
    	// within one touch.
    	if(sumPositiveY>PURR_TRIGGER && sumNegativeY<-PURR_TRIGGER) {
    		view.interact(GestureView.Interactions.PURR);
    		sumPositiveY = 0;
    		sumNegativeY = 0;
    		result = true;
    	}
    	
        return result;
    }    

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
    	// Called for the second tap's down, moves and up; the pet sits once, on the down.
    	if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
    		view.interact(GestureView.Interactions.SIT);
        return super.onDoubleTapEvent(event);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return super.onDoubleTap(event);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {        
        return super.onSingleTapConfirmed(event);
    }

	/**
	 * Shown presses are ignored.
	 */
	public void onShowPress(MotionEvent event) {}	
}
