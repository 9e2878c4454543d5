/*
 * Main menu of the ride game, routing six buttons through one click listener that plays the click
 * sound and then dispatches by view id. Starting a ride needs a positive sparkle count from
 * MemUni; otherwise a full-screen message dialog reports the lack of magic energy. The return
 * button and the system back key both leave through closeApp. closeApp starts the unicorn loader,
 * stops the music and disposes the shared static sounds before finishing.
 */
package eu.telridor.pet.uniride.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import eu.telridor.achievements.AchievementManager;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.achievements.Achievements;
import eu.telridor.pet.unicorn.achievements.model.AchievementsHelper;
import eu.telridor.pet.unicorn.activity.UnicornLoaderActivity;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.uniride.Intents;
import eu.telridor.pet.uniride.URResources;
import eu.telridor.unicornpet.R;

public class UniRideMenuActivity extends UniRideBaseActivity {

	private Button buttonStart;
	private Button buttonHelp;
	private Button buttonHighscore;
	private Button buttonEnd;
	private Button buttonAchievements;
    private Button buttonShop;

	/**
	 * Holds this activity once onCreate runs. The listener uses it to build the dialog and to read
	 * the sparkle count.
	 */
	private Activity context;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
        public void onClick(final View v) {
			final int id = v.getId();
			
			// The click plays before any branch, including the return button, whose closeApp then
			// disposes this sound.
			DUtilsSfx.playSound(URResources.soundClick, 5.f, UResources.isSound);
			
			if (id == R.id.ur_layout_menu_start_button) {
                // A zero or negative count blocks the start, while a count of 1 or more opens the
                // stage chooser.
                if (MemUni.getSparkles(context) <= 0) {
                    final Dialog dialog = new Dialog(context,
                            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.dialog_message);
                    // A transparent window background lets the translucent full-screen theme show
                    // only the dialog layout.
                    dialog.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent);
                    dialog.show();

                    final TextView message = (TextView) dialog.findViewById(R.id.dialog_message_text);
                    message.setText(context.getText(R.string.message_lack_of_magic_energy));

                    final Button button = (Button) dialog.findViewById(R.id.dialog_message_button);
                    // The dialog's button only dismisses it, so the player stays on the menu.
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    openStageChooser();
                }
			} else if (id == R.id.ur_layout_menu_return_button) {
				closeApp();
			} else if (id == R.id.ur_layout_menu_highscore_button) {
				openHighscore();
			} else if (id == R.id.help_button) {
				openHelp();
            } else if (id == R.id.ur_layout_menu_achievements_button) {
                openAchievements();
            } else if (id == R.id.ur_layout_menu_shop_button) {
                openShops();
            }
		}
	};

	@Override
    protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ur_layout_menu);

		context = this;
		
		initComponents();

        // init achievements
        AchievementManager.init(this, MemUser.getPathAchievements(), new Achievements(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/*
     * Called on the "back" button
     */
    @Override
    public void onBackPressed() {

        // Replaces the default back behaviour, so back leaves the game the same way the return
        // button does.
        closeApp();
    }
    
	private void initComponents() {

		buttonHighscore = (Button) findViewById(R.id.ur_layout_menu_highscore_button);
		buttonEnd = (Button) findViewById(R.id.ur_layout_menu_return_button);
		buttonStart = (Button) findViewById(R.id.ur_layout_menu_start_button);
		buttonHelp = (Button) findViewById(R.id.help_button);
        buttonAchievements = (Button) findViewById(R.id.ur_layout_menu_achievements_button);
        buttonShop = (Button) findViewById(R.id.ur_layout_menu_shop_button);

		// Every button shares clickListener, so a new button needs both a wiring line here and an
		// id branch in onClick.
		buttonStart.setOnClickListener(clickListener);
		buttonHighscore.setOnClickListener(clickListener);
		buttonEnd.setOnClickListener(clickListener);
		buttonHelp.setOnClickListener(clickListener);
        buttonAchievements.setOnClickListener(clickListener);
        buttonShop.setOnClickListener(clickListener);

	}

	private void openStageChooser() {
		
		IntentHelper.launchActivity(this, Intents.getIntentURStageChooser(getApplicationContext()));
	}

	private void openHelp() {

		IntentHelper.launchActivity(this, Intents.getIntentURHelp(getApplicationContext()));
	}

	private void openHighscore() {

		IntentHelper.launchActivity(this, Intents.getIntentURHighscore(getApplicationContext()));
	}

	private void openShops() {

		// Intents has no factory for the shop screen, so the intent is built directly here.
		IntentHelper.launchActivity(this, new Intent(this, UniRideShopActivity.class));
	}

	private void openAchievements() {

        AchievementsHelper.openAchievementsDialog(this);
	}

	private void closeApp() {
		
		// Music is stopped before free() disposes and nulls the static handles, and finish() comes
		// last. Because the handles are static, any ride screen opened afterwards finds them null
		// until the loader runs again.
		startActivity(new Intent(this, UnicornLoaderActivity.class));
		
		stopMusic();
		free();
		finish();
	}
}
