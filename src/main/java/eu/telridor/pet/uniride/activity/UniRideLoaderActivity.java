/*
 * Loads the ride game's sounds and music on a background thread behind a non-cancelable progress
 * dialog, then opens the menu. Each load step posts a progress increment through handler, so the
 * dialog changes on the main thread. When loading ends, the dismiss and the menu launch are posted
 * to the same handler, so they run after all queued increments, and the loader finishes as the
 * menu starts.
 */
package eu.telridor.pet.uniride.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.facebook.Session;

import eu.telridor.dutils.sfx.AndroidAudio;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.activity.UActivity;
import eu.telridor.pet.uniride.Intents;
import eu.telridor.pet.uniride.URConfigSfx;
import eu.telridor.pet.uniride.URResources;
import eu.telridor.unicornpet.R;

public class UniRideLoaderActivity extends UActivity {

	// this will represent how many more progress steps we want to get done
	private static final int PROGRESS_COUNT = 4;

	private ProgressDialog progressDialog = null;
	
	private AndroidAudio audio = null;;
	
	private void loadResources() {

		// The null check keeps a second call from starting another loader thread while the dialog
		// is showing.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMax(PROGRESS_COUNT);
			
			progressDialog.setProgress(0);
			progressDialog.show();
	
			Thread thread = new Thread(new ResourcesLoader());
			thread.start();
		}
	}

	private void updateProgress() {
        
		handler.post(new Runnable() {
            @Override
            public void run() {
                
            	if (progressDialog != null) {
                	progressDialog.incrementProgressBy(1);
            	}
            }
        });
    }

	@Override
    protected void updateView(Session session) {
		
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ur_layout_loader);
        
        audio = new AndroidAudio(this);

        loadResources();
	}

	private void loadSounds() {
        // load sounds
		URResources.soundCollectItem = DUtilsSfx.loadSound(this, audio, URConfigSfx.PATH_SOUND_COLLECT_ITEM);
        updateProgress();
		
        URResources.soundClick = DUtilsSfx.loadSound(this, audio, URConfigSfx.PATH_SOUND_CLICK);
        updateProgress();

        // load music
        UniRideBaseActivity.music = DUtilsSfx.loadMusic(this, audio, "music/music_3.mp3", true);
        updateProgress();
	}

	class ResourcesLoader implements Runnable {

		public void run() {
			try {
              loadSounds();
              // The three increments in loadSounds plus this one reach the PROGRESS_COUNT of 4. If
              // a load throws, the remaining increments are skipped, but the dialog is still
              // dismissed and the menu still opened.
              updateProgress();
          } catch (final RuntimeException e) {
          	e.printStackTrace();;
          }

			handler.post(new Runnable() {
				public void run() {
					try {
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
					} catch (Exception e) {
					}
				}
			});

			handler.post(new Runnable() {
				public void run() {
					IntentHelper.launchActivityFinish(UniRideLoaderActivity.this, Intents.getIntentURMenu(getApplicationContext()));
				}
			});
		}
	}
}
