/*
 * Base activity for the ride screens, holding music and sound handles in static fields that every
 * subclass shares and that the loader fills. onCreate sets the music stream, creates an
 * AndroidAudio and initialises achievements. onStart and onStop report to analytics, and onResume
 * and onPause resume or pause the shared music. The menu's closeApp calls free() to dispose the
 * static handles when leaving the game.
 */
package eu.telridor.pet.uniride.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import eu.telridor.achievements.AchievementManager;
import eu.telridor.dutils.sfx.AndroidAudio;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.dutils.sfx.Music;
import eu.telridor.dutils.sfx.Sound;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.achievements.Achievements;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.uniride.URResources;
import eu.telridor.thirdparties.analytics.Analytics;

public class UniRideBaseActivity  extends Activity {
	
	public static float VOLUME_MUSIC = 0.75f;

	/**
	 * Static so that the loader can assign it and every ride activity resumes, pauses and frees
	 * the same instance.
	 */
	public static Music music;

	public static Sound soundCollectItem = null;
	public static Sound soundClick = null;
	
    /**
     * Null checks make this safe to call twice or before loading. Each field is nulled right after
     * its dispose. The sounds that the loader put in URResources are freed there too.
     */
    public static void free() {
        try {
            if (music != null) {
                music.dispose();
                music = null;
            }
    
            if (soundCollectItem != null) {
                soundCollectItem.dispose();
                soundCollectItem = null;
            }
            
            if (soundClick != null) {
                soundClick.dispose();
                soundClick = null;
            }
            
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Called outside the try, so the loader's sounds are still freed when one of the disposes
        // above throws.
        URResources.free();
    }

	/**
	 * Created when the activity is constructed, so it is bound to the main thread's looper.
	 */
	protected final Handler handler = new Handler();
	
	protected AndroidAudio audio = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        DUtilsSfx.setMusicStream(this);
		
        audio = new AndroidAudio(this);

        // init achievements
        AchievementManager.init(this, MemUser.getPathAchievements(), new Achievements(this));
	}
	
    @Override
	protected void onStart() {
		super.onStart();
		
		Analytics.start(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		Analytics.stop(this);
	}

	@Override
    protected void onResume() {
		super.onResume();
		resumeMusic();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseMusic();
	}

	protected void playMusic() {

		// The returned instance replaces the shared field. UResources.isMusic is passed along on
		// each play and resume call.
		music = DUtilsSfx.playMusic(this, "music/music_3.mp3", true, music, VOLUME_MUSIC, UResources.isMusic);
	}

	protected void resumeMusic() {
		
		DUtilsSfx.resumeMusic(music, VOLUME_MUSIC, UResources.isMusic);
	}
	
	protected void pauseMusic() {

		DUtilsSfx.pauseMusic(music);
	}

	protected void stopMusic() {
		
		DUtilsSfx.stopMusic(music);
	}
}
