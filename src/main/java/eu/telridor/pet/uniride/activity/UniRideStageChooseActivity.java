/*
 * Stage selection screen with four stage buttons, each with a glow image that fades on a staggered
 * start of 0, 300, 600 and 900 ms. Forest always starts. Rainbow, necropolis and winter first load
 * the high scores and compare the first list entry against a fixed threshold; when it is lower,
 * they show a message dialog instead. An accepted choice writes the stage ordinal to shared
 * preferences, plays the click sound, starts UniRideActivity and then finishes this screen, so the
 * stage is stored before the ride activity is launched.
 */
package eu.telridor.pet.uniride.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.uniride.URConfig;
import eu.telridor.pet.uniride.URResources;
import eu.telridor.pet.uniride.highscore.HighScoreManager;
import eu.telridor.unicornpet.R;

public class UniRideStageChooseActivity extends UniRideBaseActivity {

	/**
	 * Thresholds are compared with the first score entry using <, so a score equal to a threshold
	 * unlocks the stage. With a first score of 20000, rainbow (18000) opens, while winter (24000)
	 * and necropolis (30000) show their dialogs.
	 */
	private final static int STAGE_RAINBOW_SCORE = 18000;
	private final static int STAGE_NECRO_SCORE = 30000;
	private final static int STAGE_WINTER_SCORE = 24000;
	private Button rainbowButton = null;
	private Button forestButton = null;
	private Button necropolisButton = null;
	private Button winterButton = null;
	/**
	 * Held so the anonymous click listeners can hand the activity to HighScoreManager, since
	 * inside them this refers to the listener.
	 */
	private Context context = this;

	private ImageView rainbowButtonGlow = null;
	private ImageView forestButtonGlow = null;
	private ImageView necropolisButtonGlow = null;
	private ImageView winterButtonGlow = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceBundle) {
		super.onCreate(savedInstanceBundle);
		setContentView(R.layout.ur_layout_stagechoose);
		initButtons();
	}

	public void initButtons() {
		rainbowButton = (Button) findViewById(R.id.up_stagechoose_rainbow);
		forestButton = (Button) findViewById(R.id.up_stagechoose_forest);
		necropolisButton = (Button) findViewById(R.id.up_stagechoose_necropolis);
		winterButton = (Button) findViewById(R.id.up_stagechoose_winter);
		
		rainbowButtonGlow = (ImageView) findViewById(R.id.up_stagechoose_rainbow_glow);
		forestButtonGlow = (ImageView) findViewById(R.id.up_stagechoose_forest_glow);
		necropolisButtonGlow = (ImageView) findViewById(R.id.up_stagechoose_necropolis_glow);
		winterButtonGlow = (ImageView) findViewById(R.id.up_stagechoose_winter_glow);
		
		// Each glow gets its own Animation instance because the start offsets set below belong to
		// the instance; one shared animation would give all four glows the same delay.
		Animation rainbowGlowAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ur_transparency);
	    rainbowGlowAnimation.reset();
	    Animation forestGlowAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ur_transparency);
	    forestGlowAnimation.reset();
	    Animation necropolisGlowAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ur_transparency);
	    necropolisGlowAnimation.reset();
	    Animation winterGlowAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ur_transparency);
	    winterGlowAnimation.reset();
	    rainbowButtonGlow.clearAnimation();
	    rainbowButtonGlow.startAnimation(rainbowGlowAnimation);
	    // Steps of 300 ms make the glows pulse one after another, from rainbow to winter.
	    forestGlowAnimation.setStartOffset(300);
	    forestButtonGlow.clearAnimation();
	    forestButtonGlow.startAnimation(forestGlowAnimation);
	    necropolisGlowAnimation.setStartOffset(600);
	    necropolisButtonGlow.clearAnimation();
	    necropolisButtonGlow.startAnimation(necropolisGlowAnimation);
	    winterGlowAnimation.setStartOffset(900);
	    winterButtonGlow.clearAnimation();
	    winterButtonGlow.startAnimation(winterGlowAnimation);

		rainbowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				HighScoreManager hsm = new HighScoreManager(context);
				hsm.loadScores();
				// Scores are reloaded on every click rather than cached, and only index 0 of the
				// loaded list is compared.
				if (hsm.getScoresList().get(0).getScore() < STAGE_RAINBOW_SCORE) {
					// The threshold is passed as the format argument of the string resource, so
					// the dialog names the score that is required.
					String info = getString(R.string.level_rainbow_threshold,
							STAGE_RAINBOW_SCORE);
					openInfoDialog(info);
				} else {
					saveLevel(Stage.RAINBOW);
					DUtilsSfx.playSound(URResources.soundClick, 5,
							UResources.isSound);
					startActivity(new Intent(UniRideStageChooseActivity.this,
							UniRideActivity.class));
					// Finishing removes this screen from the back stack, so leaving the ride does
					// not return here.
					UniRideStageChooseActivity.this.finish();
				}

			}
		});

		forestButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveLevel(Stage.FOREST);
				DUtilsSfx.playSound(URResources.soundClick, 5,
						UResources.isSound);
				startActivity(new Intent(UniRideStageChooseActivity.this,
						UniRideActivity.class));
				UniRideStageChooseActivity.this.finish();

			}
		});

		necropolisButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HighScoreManager hsm = new HighScoreManager(context);
				hsm.loadScores();
				if (hsm.getScoresList().get(0).getScore() < STAGE_NECRO_SCORE) {
					String info = getString(R.string.level_necro_threshold,
							STAGE_NECRO_SCORE);
					openInfoDialog(info);
				} else {
					saveLevel(Stage.NECROPOLIS);
					DUtilsSfx.playSound(URResources.soundClick, 5,
							UResources.isSound);
					startActivity(new Intent(UniRideStageChooseActivity.this,
							UniRideActivity.class));
					UniRideStageChooseActivity.this.finish();
				}

			}
		});

		winterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HighScoreManager hsm = new HighScoreManager(context);
				hsm.loadScores();
				if (hsm.getScoresList().get(0).getScore() < STAGE_WINTER_SCORE) {
					String info = getString(R.string.level_winter_threshold,
							STAGE_WINTER_SCORE);
					openInfoDialog(info);
				} else {
					// The winter button stores the MOUNTAINS constant, whose ordinal is 2.
					saveLevel(Stage.MOUNTAINS);
					DUtilsSfx.playSound(URResources.soundClick, 5,
							UResources.isSound);
					startActivity(new Intent(UniRideStageChooseActivity.this,
							UniRideActivity.class));
					UniRideStageChooseActivity.this.finish();
				}

			}
		});
	}

	/**
	 * Shows the message in the dialog_message layout. With setCancelable(false), back presses and
	 * outside touches are ignored, so only the OK button, which dismisses it, closes the dialog.
	 */
	private void openInfoDialog(String message) {
		final Dialog dialog = new Dialog(this);
		// A transparent window background leaves only the layout's own drawing visible.
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_message);
		dialog.setCancelable(false);
		dialog.show();
		// Views are found on the dialog, not the activity, and only after setContentView has
		// inflated its layout.
		Button buttonOk = (Button) dialog
				.findViewById(R.id.dialog_message_button);
		buttonOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		TextView text = (TextView) dialog
				.findViewById(R.id.dialog_message_text);
		text.setText(message);
	}

	/**
	 * Stores the enum ordinal, not its name. Because commit writes synchronously, the value is
	 * persisted before the caller's startActivity runs.
	 */
	public void saveLevel(Stage stage) {
		SharedPreferences appSettings = getSharedPreferences(URConfig.STAGE_PATH,
				MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = appSettings.edit();
		prefEditor.putInt(URConfig.STAGE_KEY, stage.ordinal());
		prefEditor.commit();
	}

	/**
	 * The ordinals are the stored values: FOREST 0, RAINBOW 1, MOUNTAINS 2, NECROPOLIS 3.
	 * Reordering or inserting constants changes what already stored values mean.
	 */
	private enum Stage {
		FOREST, RAINBOW, MOUNTAINS, NECROPOLIS;
	}
}
