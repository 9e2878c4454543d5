/*
 * Runs a side-scrolling flight game on a SurfaceView. Each frame, updateSurfaceView locks the
 * canvas, moves the obstacles, sparkles and pet, checks scoring and collisions, then redraws.
 * setBitmapManager and setParent must be called before startGame, which resets state, builds the
 * pet and starts a FlappyThread. FlappyGameView_OnResume must have cached the holder, or updates
 * are skipped. The reported score is halved because each gap adds two obstacles.
 */
package eu.telridor.flappydragon.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import eu.telridor.flappydragon.FlappyActivity;
import eu.telridor.flappydragon.components.BitmapManager;
import eu.telridor.flappydragon.components.items.Obstacle;
import eu.telridor.flappydragon.components.items.ObstacleBottom;
import eu.telridor.flappydragon.components.items.ObstacleTop;
import eu.telridor.flappydragon.components.items.Pet;
import eu.telridor.flappydragon.components.items.Sparkles;
import eu.telridor.game.enums.GameState;

import java.util.ArrayList;
import java.util.LinkedList;

public class FlappyGameView extends SurfaceView implements SurfaceHolder.Callback {
    
	private static final long DEFAULT_DELAY_BETWEEN_OBSTACLES = 2000; //2sec
	private static final float OBSTACLE_DIFF_FACTOR = 0.145f;

	/**
	 * These hold 100 until setBitmapManager copies the activity's screen size; obstacle layout
	 * reads them.
	 */
	private static int screenWidth = 100;
    private static int screenHeight = 100;
    
    private BitmapManager bitmapManager;
    
    private FlappyThread gameThread = null;
	
	protected GameState gameState;
	private Pet dragoPet;
	private FlappyActivity parent;
	/**
	 * Items to remove are collected in the dead lists and removed after the loop, because removing
	 * inside a for-each would throw ConcurrentModificationException; the sparkle lists work the
	 * same way.
	 */
	private final ArrayList<Obstacle> obstacles = new ArrayList<Obstacle>(); 
    private final LinkedList<Obstacle> deadObstacles = new LinkedList<Obstacle>(); 
    
    private final LinkedList<Sparkles> sparkles = new LinkedList<Sparkles>();
    private final LinkedList<Sparkles> deadSparkles = new LinkedList<Sparkles>(); 
    
    
    private boolean isGameOver = false;
    /**
     * Both times are epoch milliseconds; a spawn time of 0 means the next update restarts the
     * spawn clock.
     */
    private long timePause = 0;
    private long timeLastObstacleGenerated = 0;
    private float distance = 0;
	private int score = 0;
    private SurfaceHolder surfaceHolder;
    
    public FlappyGameView(Context context) {
        super(context);
        this.init(context);
    }

    public FlappyGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public FlappyGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
    }

    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
    
    public void FlappyGameView_OnResume() {
        surfaceHolder = this.getHolder();
        this.getHolder().addCallback(this);
    }
    
    public void FlappyGameView_OnPause() {
    	gameThread.setRunning(false);
    }
    
    
    
    
    public void startGame() {
    	this.initStates();
		this.initObjects();
		this.startThread();
    }
    
    public void resumeGame() {
    	// Shifting the last spawn time by the paused span keeps the pause out of the spawn delay;
    	// a 3000 ms pause adds 3000 ms to it.
    	this.timeLastObstacleGenerated += (System.currentTimeMillis() - this.timePause);
    	this.startThread();
    }
    
    public void pauseGame() {
    	this.timePause = System.currentTimeMillis();
    }
    
    public void stopGame() {
    	this.stopThread();
    }
    
    private void startThread() {
    	this.gameThread = new FlappyThread(this);
		this.gameThread.setRunning(true);
		this.gameThread.start();
    }
    
    private void stopThread() {
		try {
    		this.gameThread.setRunning(false);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
    }
    
    
    
    
    /**
     * Nothing happens until the holder is cached. Update and draw run under a lock on the holder,
     * and the canvas is posted in finally even if either one throws; a null canvas from lockCanvas
     * is skipped by draw.
     */
    public void updateSurfaceView() {
        Canvas canvas = null;
        if (surfaceHolder != null) {
	        try {
	            canvas = surfaceHolder.lockCanvas();
	            synchronized (surfaceHolder) {
	            	this.updateGame();
	            	this.draw(canvas);
	            }
	        } finally {
	            if (canvas != null) {
	                surfaceHolder.unlockCanvasAndPost(canvas);
	            }
	        }
        }
    }

    public void updateGame() {
    	if (parent != null) {
	    	try {
	    		parent.updateDistance(distance);
	    		// The raw score counts top and bottom obstacles separately, so halving it gives
	    		// the number of gaps passed.
	    		parent.updateScore(score/2);
	    	} catch (Exception exc) {
	    		exc.printStackTrace();
	    	}
    	}
    	// This flag was set by the previous update's collision check, whose draw already showed an
    	// empty surface.
    	if (isGameOver) {
    		if (parent != null) {
    			parent.playSoundCrash();
    		}
    		parent.stop();
    	} else {
    		this.updateObstacles();
    		this.updateSparkles();
    		if (dragoPet != null) {
    			dragoPet.update();
    		}
    		this.validateScore();
    		this.validateCollisions();
    	}
    }
    
    private void updateSparkles() {
    	if (dragoPet != null) {
    		if (sparkles.isEmpty()) {
    			sparkles.add(createSparkles());
    		} else {
    			//create a new one once the last one has moved far enough behind the pet
    			Sparkles lastSparkle = sparkles.getLast();
    			// Sparkles start at the pet's centre, so the last one must drift past the pet's
    			// left edge by half its own half width before the next one appears.
    			if (dragoPet.getX() > (lastSparkle.getX() + (lastSparkle.getHalfWidth() * 0.5f))) {
    				sparkles.add(createSparkles());
    			}
    			for (Sparkles sparkle : sparkles) {
    				// A sparkle is dropped once its left edge passes 0, whereas obstacles wait
    				// until their right edge does.
    				if (sparkle.getX() < 0) {
    					deadSparkles.add(sparkle);
    				} else {
    					sparkle.update();
    				}
    			}
    			//remove all out of screen elements
    			Sparkles sparkle;
    			while (!deadSparkles.isEmpty()) {
    				sparkle = deadSparkles.poll();
    				sparkles.remove(sparkle);
    			}
    		}
    	}
    }
    
    /**
     * create new sparkle element with random top position
     */
    private Sparkles createSparkles() {
    	float hh = dragoPet.getHalfHeight();
    	// The int cast truncates a random offset in [-hh, hh) toward zero, so top lands across the
    	// pet's height: with hh 94.5 it falls between y+0.5 and y+188.5.
    	float top = dragoPet.getY() + hh + (int) ((-hh) + (Math.random() * 2.0 * hh));
    	return new Sparkles(this.bitmapManager.getSparkles(), dragoPet.getX() + dragoPet.getHalfWidth(), top);
    }
    
    private void validateScore() {
    	if (dragoPet != null) {
    		int oldScore = score;
    		// Each reached obstacle is marked and adds one point; the score sound plays at most
    		// once per update.
    		for (Obstacle obs : obstacles) {
    			if (obs.isReached(dragoPet)) {
    				obs.setReached(true);
    				score++;
    			}
    		}
    		if (oldScore != score) {
    			if (parent != null) {
    				parent.playSoundScore();
    			}
    		}
    		// Distance grows by a fixed 0.1 per update, so it counts frames rather than time.
    		distance += 0.1f;
    	}
    }
    
    private void validateCollisions() {
    	for (Obstacle obs : obstacles) {
			if (obs.isColliding(dragoPet)) {
				isGameOver = true;
				break;
			}
		}
		if (dragoPet != null) {
			if (dragoPet.getBottom() > FlappyActivity.screenHeight) {
				isGameOver = true;
			}
		}
    }
    
    private void updateObstacles() {
    	long now = System.currentTimeMillis();
    	if (this.timeLastObstacleGenerated == 0) {
    		this.timeLastObstacleGenerated = now;
    	}
    	long diff = now - this.timeLastObstacleGenerated;
    	//till 1 sec
    	long delayReduction = 0;
    	// The spawn delay shrinks by 5 ms per raw point down to a 1000 ms floor: a raw score of 40
    	// gives 1800 ms, and 200 or more gives 1000 ms.
    	if (score > 0) {
    		delayReduction = (score * 5);
    		if (delayReduction > 1000)  {
        		delayReduction = 1000;
        	}
    	}
    	if (diff >= (DEFAULT_DELAY_BETWEEN_OBSTACLES - delayReduction)) {
    		this.timeLastObstacleGenerated = now;
    		//generate new obstacles
    		float tunnelMargin = (screenHeight * 0.225f);
            float yTunnel = tunnelMargin + (int) (Math.random() * (screenHeight - 2 * tunnelMargin));
            
    		    		
    		float topObsTop = 0;
            float topObsBottom = yTunnel - (screenHeight * OBSTACLE_DIFF_FACTOR);
            ObstacleTop obsTop = new ObstacleTop(bitmapManager.getObstacleTop(), screenWidth, screenHeight, topObsTop , topObsBottom);
            obstacles.add(obsTop);

            float bottomObsTop = yTunnel + (screenHeight * OBSTACLE_DIFF_FACTOR);
            float bottomObsBottom = screenHeight;
            ObstacleBottom obsBottom = new ObstacleBottom(bitmapManager.getObstacleBottom(), screenWidth, screenHeight, bottomObsTop , bottomObsBottom);
            obstacles.add(obsBottom);
    	}
    	
    	for (Obstacle o: obstacles) {
            if ((o.getX() + o.getWidth()) >= 0) {
                o.update();
            } else {
                deadObstacles.add(o);
            }
        }

        //remove all out of screen elements
        Obstacle obs;
        while (!deadObstacles.isEmpty()) {
            obs = deadObstacles.poll();
            obstacles.remove(obs);
        }
    }


    @Override
    public void draw(Canvas canvas) {
    	if (canvas != null) {
    		// Clearing to transparent wipes the previous frame; after game over nothing else is
    		// drawn.
    		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	        if (!isGameOver) {
	            if (dragoPet != null) {
	            	dragoPet.draw(canvas);
	            }
	            
	            for (Sparkles sparkle : sparkles) {
	                sparkle.draw(canvas);
	            }
	            
	            // Obstacles are drawn last, so they cover the pet and the sparkles.
	            for (Obstacle obs : obstacles) {
	                obs.draw(canvas);
	            }
	        }
    	}
    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-down causes a flap; returning true consumes the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.tapAction(event);
                break;
        }
        return true;
    }

    private void tapAction(MotionEvent event) {
		if (dragoPet != null) {
            this.dragoPet.updateLiftForce();
        }
        if (parent != null) {
        	parent.playSoundTap();
        }
    }
    
    private void initStates() {
    	this.isGameOver = false;
    	this.timePause = 0;
    	// With the spawn time at 0, the first update restarts the clock, so the first obstacles
    	// wait the full 2000 ms.
    	this.timeLastObstacleGenerated = 0;
    	this.score = 0;
    	this.distance = 0;
    }
    
    private void initObjects() {
    	// This needs setBitmapManager first; the pet takes the screen size from FlappyActivity's
    	// static fields.
    	this.dragoPet = new Pet(this.bitmapManager.getPet(), FlappyActivity.screenWidth, FlappyActivity.screenHeight);
        this.obstacles.clear();
        this.deadObstacles.clear();
        this.sparkles.clear();
        this.deadSparkles.clear();
    }
    
    
    public void setParent(FlappyActivity parent) {
    	this.parent = parent;
    }

    public void setBitmapManager(BitmapManager manager) {
    	this.bitmapManager = manager;
    	screenWidth = FlappyActivity.screenWidth;
        screenHeight = FlappyActivity.screenHeight;
    }
    
    public GameState getGameState() {
    	return this.gameState;
    }
    
    public int getScore() {
    	return (score / 2);
    }
    
    public float getDistance() {
    	return this.distance;
    }
    
}
