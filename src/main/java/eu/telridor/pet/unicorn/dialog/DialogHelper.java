/*
 * Builds the game's full-screen translucent dialogs and wires up their buttons. The back-button
 * menu is the hub. Its settings button opens the settings dialog, whose toggles write each
 * preference through MemGame; the sound and music flags are also copied into the static UResources
 * fields. Renaming goes from the settings dialog to a warning dialog and then to the name-change
 * dialog, which stores the name through MemUni. The info dialog and the sales dialog stand alone,
 * and the sales dialog is limited by a counter kept in private shared preferences.
 */
package eu.telridor.pet.unicorn.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.dutils.tools.Common;
import eu.telridor.language.LanguageActivity;
import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.actions.ShopsAction;
import eu.telridor.pet.unicorn.activity.BlackMarket;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.help.UniHelp;
import eu.telridor.pet.unicorn.listeners.ParamsListener;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.notifications.NotificationProvider;
import eu.telridor.unicornpet.R;

public class DialogHelper {
	
	/**
	 * Uses a full-screen, title-less translucent theme. createTransparentDialog adds a transparent
	 * window background on top of this, so only the layout's own views are drawn.
	 */
	public static Dialog createDialog(Activity context) {
		return new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}
	
	public static Dialog createTransparentDialog(Activity context) {
		Dialog dialog = createDialog(context);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		return dialog;
	}

	/**
	 * Shows the back-button menu over the pet screen. The back key, a touch outside the window or
	 * a click on the background view closes it. Some buttons close the menu before acting and some
	 * leave it open.
	 */
	public static void openBackButtonDialog(final PetActivity activity) {
		// CREATE DIALOG
		final Dialog dialog = createTransparentDialog(activity);
		dialog.setContentView(R.layout.dialog_backbutton);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		// SIDE BAR ANIMATIONS
		dialog.show();
		// Loads two separate Animation instances from the same pulse resource, so the up and down
		// sidebar images each run their own copy.
		Animation animUp = AnimationUtils.loadAnimation(activity, R.anim.anim_pulse_scale);
		Animation animDown = AnimationUtils.loadAnimation(activity, R.anim.anim_pulse_scale);
		// Rewinds each animation to its start before it is attached to a view.
		animUp.reset();
        animDown.reset();
        //dialog sidebar animation-section
 
        // start up animation
        ImageView up = (ImageView)dialog.findViewById(R.id.sidebar_image_up);
        // Clears any animation still on the view so the pulse starts fresh.
        up.clearAnimation();
        up.startAnimation(animUp);
         
        // start down animation
        ImageView down = (ImageView)dialog.findViewById(R.id.sidebar_image_down);
        down.clearAnimation();
        down.startAnimation(animDown);
        
        // exit button
        View viewExit = dialog.findViewById(R.id.button_back_menu_exit);
        // Exit finishes the activity and dismisses the menu, then ends the whole process with
        // status 0.
        viewExit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.finish();
				dialog.dismiss();
				try {
					// Runtime.exit can throw, for example a SecurityException when a security
					// manager refuses it; the catch only prints the error.
					Runtime.getRuntime().exit(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
        
        // settings button
        ImageView imageSettings = (ImageView) dialog.findViewById(R.id.button_back_menu_settings);
        imageSettings.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openSettings(activity);
				dialog.dismiss();
			}
		});
        
        // info and control button
        ImageView imageInfo = (ImageView) dialog.findViewById(R.id.button_back_menu_infodialog);
        // The info button is handled by a ParamsListener bound to this activity.
        imageInfo.setOnClickListener(new ParamsListener(activity));
        
        // the book of games button
        ImageView imageGames = (ImageView) dialog.findViewById(R.id.button_back_menu_gamesdialog);
        imageGames.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.openGamesBook();
				dialog.dismiss();
			}
		});
        
        // shop button
        ImageView imageShop = (ImageView) dialog.findViewById(R.id.button_back_menu_shop);
        imageShop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShopsAction shopsAction = new ShopsAction(activity, R.drawable.aawebsite);
				shopsAction.action();
				dialog.dismiss();
			}
		});
        
        // achievements Button
        ImageView imageAchievements = (ImageView) dialog.findViewById(R.id.button_back_menu_achievements);
        // Achievements and help do not dismiss the menu, so it stays open beneath whatever they
        // show.
        imageAchievements.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.createAchievementsDialog();
			}
		});
        
        // help button
        ImageView imageHelp = (ImageView) dialog.findViewById(R.id.button_back_menu_help);
        imageHelp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UniHelp uHelp = new UniHelp();
				uHelp.createCommonHelpDialog(activity);
			}
		});
    
        ImageView imageFacebook = (ImageView) dialog.findViewById(R.id.button_back_menu_facebook);
        // Opens the studio's external web page in a browser through an ACTION_VIEW intent started
        // with request code 0, then closes the menu.
        imageFacebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,                        
                        Uri.parse("http://www.facebook.com/examplestudio"));
                activity.startActivityForResult(browserIntent, 0);
				dialog.dismiss();
			}
		});
        
        ViewGroup background = (ViewGroup) dialog.findViewById(R.id.dialog_back_button_background);
        // A click on the full-screen background view closes the menu, in addition to the
        // touch-outside cancel.
        background.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Shows the settings dialog. It also builds a second dialog for confirming a settings reset,
	 * and its confirm button resets every setting and closes both dialogs.
	 */
	private static void openSettings(final PetActivity activity) {
		final Dialog dialog = createTransparentDialog(activity);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(R.layout.dialog_settings);
		dialog.setCancelable(true);
		dialog.show();		
		
		/*
		 * 
		 * The Dialog for confirming the Restore Settings process 
		 * 
		 */
		final Dialog restartSettingsDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		restartSettingsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		restartSettingsDialog.getWindow().setGravity(Gravity.CENTER);
		restartSettingsDialog.setContentView(R.layout.dialog_settings_restart_settings);
		restartSettingsDialog.setCancelable(true);
		restartSettingsDialog.setCanceledOnTouchOutside(true);
		
		Button confirmRestartSettingsButton = (Button) restartSettingsDialog.findViewById(
				R.id.settings_confirm_restart_settings_button);
		confirmRestartSettingsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Resets the settings first, so the reads that follow return the defaults and not
				// the old values.
				MemGame.resetSettings(activity);
				
				// update the UResources settings
				UResources.isSound = MemGame.getSoundMode(activity);
				UResources.isMusic = MemGame.getMusicMode(activity);
				
				// When music is on, play() is called whatever the player's state. The player is
				// stopped only when music is off and it is actually playing.
				if (UResources.isMusic) {
					activity.getMusic().play();
				} else if (!UResources.isMusic && activity.getMusic().isPlaying()) {
					activity.getMusic().stop();
		    	}
				
				restartSettingsDialog.dismiss();
				dialog.dismiss();
			}
		});

		Button buttonCloseDialog = (Button) dialog.findViewById(R.id.settings_close_button);
		buttonCloseDialog.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// SOUNDS SEGET
		final ImageView iconSounds = (ImageView) dialog.findViewById(R.id.settings_sounds_icon);
		// Each bulb starts from the stored value, so the icon is correct before any tap.
		decorateBulbIcon(iconSounds,MemGame.getSoundMode(activity));		
		dialog.findViewById(R.id.settings_sounds_container).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each toggle inverts the stored flag, then reads it back for UResources and the
				// icon, so both show what storage now holds. For example, stored true becomes
				// false, and the icon changes to the "off" bulb.
				MemGame.setSoundMode(activity, !MemGame.getSoundMode(activity));
				UResources.isSound = MemGame.getSoundMode(activity);
				decorateBulbIcon(iconSounds, MemGame.getSoundMode(activity));
			}
		});
		
		// MUSIC SEGET
		final ImageView iconMusic = (ImageView) dialog.findViewById(R.id.settings_music_icon);
		decorateBulbIcon(iconMusic, MemGame.getMusicMode(activity));
		dialog.findViewById(R.id.settings_music_container).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the same toggle pattern as sound, but also starts music at
				// UResources.volumeMusic or stops it. If the player throws, the error is printed
				// and the stored flag may already be flipped.
				try {
					MemGame.setMusicMode(activity, !MemGame.getMusicMode(activity));
					UResources.isMusic = MemGame.getMusicMode(activity);
					decorateBulbIcon(iconMusic, MemGame.getMusicMode(activity));
					if (UResources.isMusic) {
						DUtilsSfx.playMusic(activity.getMusic(), UResources.volumeMusic);
					} else if (!UResources.isMusic && activity.getMusic().isPlaying()) {
						DUtilsSfx.stopMusic(activity.getMusic());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		final ImageView iconNotification = (ImageView) dialog.findViewById(R.id.settings_notification_icon_icon);
		decorateBulbIcon(iconNotification, MemGame.canNotificate(activity));
		dialog.findViewById(R.id.settings_notification_icon_container).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After the flag flips, updateNotification is called so the notification follows
				// the new setting.
				MemGame.setNotificate(activity, !MemGame.canNotificate(activity));
				NotificationProvider.updateNotification(activity);
				
				decorateBulbIcon(iconNotification, MemGame.canNotificate(activity));
			}
		});
		
		final ImageView iconGallop = (ImageView) dialog.findViewById(R.id.settings_always_gallop_icon);
		decorateBulbIcon(iconGallop, MemGame.getGallopMode(activity));
		dialog.findViewById(R.id.settings_always_gallop_container).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Gallop mode is only stored; unlike sound and music it has no UResources copy
				// here.
				MemGame.setGallopMode(activity, !MemGame.getGallopMode(activity));
				
				decorateBulbIcon(iconGallop, MemGame.getGallopMode(activity));
			}
		});
		
		// NAME CHANGING BUTTON
		Button buttonChangeName = (Button) dialog.findViewById(R.id.settings_change_name);
		buttonChangeName.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the settings dialog before the warning appears. The rename then continues
				// from the warning's continue button.
				dialog.dismiss();
				showDialogWarning(activity.getString(R.string.text_warning_change_name), activity);
			}
		});
		
		// language dialog
		dialog.findViewById(R.id.language_shortcut).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Closes settings, then leaves this activity for the language screen.
				openLanguageActivity(activity);
			}
		});
		
		// Shows the flag icon for the current locale's language.
		validateLanguageIcon(activity, (ImageView)dialog.findViewById(R.id.language_icon));
	}
	
	/**
	 * Finishing the current activity takes it off the back stack once the language activity
	 * starts.
	 */
	private static void openLanguageActivity(Activity activity) {
		activity.startActivity(IntentHelper.getLanguages(activity));
		activity.finish();
	}
	
	/**
	 * Takes the locale's language code, for example "en", and asks LanguageActivity for the
	 * matching icon. If that lookup throws, the icon is hidden. A null view is ignored.
	 */
	static private void validateLanguageIcon(Context context, ImageView languageIcon) {
		if(languageIcon != null) {
			try {
				String language = context.getResources().getConfiguration().locale.getLanguage();
				languageIcon.setImageResource(LanguageActivity.getIconResId(language));
			} catch(Exception e) {
				e.printStackTrace();
				if(languageIcon != null)
					languageIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the green bulb as on or off to match the flag; a null icon is skipped.
	 */
	private static void decorateBulbIcon(ImageView icon, boolean stateFlag) {
		if (icon != null) {
			icon.setImageResource(stateFlag ? R.drawable.bulb_green_on : R.drawable.bulb_green_off);
		}
	}

	/**
	 * Shows a cancelable warning with the given text. Continue opens the rename dialog and cancel
	 * only closes the warning.
	 */
	private static void showDialogWarning(String text, final Activity activity) {
		final Dialog dialog = createTransparentDialog(activity);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(R.layout.dialog_warning);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		TextView textMessage = ((TextView) dialog.findViewById(R.id.dialog_warning_text));
		textMessage.setText(text);
		
		dialog.findViewById(R.id.dialog_warning_continue_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					openChangeNameDialog(activity);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The warning is dismissed in finally, so it closes even when opening the
					// rename dialog fails.
					dialog.dismiss();
				}
			}
		});
		
		dialog.findViewById(R.id.dialog_warning_cancel_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	// the dialog, where the user can change the name of the pet 
	private static void openChangeNameDialog(final Activity activity) {
		// No cancel button is bound here; the back key closes the dialog because it is cancelable.
		final Dialog changeNameDialog = createTransparentDialog(activity);
		changeNameDialog.getWindow().setGravity(Gravity.CENTER);
		changeNameDialog.setContentView(R.layout.dialog_settings_name_change);
		changeNameDialog.setCancelable(true);
		changeNameDialog.show();
		
		final EditText petNameEditText = (EditText) changeNameDialog.findViewById(R.id.settings_pet_name_change_edittext);
		changeNameDialog.findViewById(R.id.settings_pet_name_change_ok_button).setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				// Saves only non-empty input. An empty field leaves the dialog open and does
				// nothing. Input such as "Star" is stored, and the dialog closes even if saving
				// throws.
				if (!Common.isNull(petNameEditText) && !TextUtils.isEmpty(petNameEditText.getText())) {
					try {
						MemUni.setName(activity, petNameEditText.getText().toString());
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						changeNameDialog.dismiss();
					}
				}
			}
		});
	}
	
	/**
	 * Shows a generic message with one button that closes the dialog. show() comes after the text
	 * is set, and any failure while building is printed, in which case no dialog appears.
	 */
	public static void openInfoDialog(final Activity activity, String message) {
		try {
			final Dialog dialog = createTransparentDialog(activity);
			dialog.setContentView(R.layout.dialog_message);
			dialog.findViewById(R.id.dialog_message_button).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			TextView text = ((TextView) dialog.findViewById(R.id.dialog_message_text));
			text.setText(message);
			
			dialog.show();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the sales offer a limited number of times. launch_count is increased only when the
	 * offer is shown, so it counts showings rather than launches.
	 */
	public static void openSalesDialog(final Activity activity) {
		try {
			SharedPreferences prefs = activity.getSharedPreferences("uni_sales_00", Activity.MODE_PRIVATE);
			if(prefs != null && prefs.getBoolean("dontshowagain", false) == false) {
					
				SharedPreferences.Editor editor = prefs.edit();
				long launchCount = prefs.getLong("launch_count", 0);
						
				// Once four showings are recorded (count 4 > 3), the next call sets dontshowagain,
				// and the outer check then skips every later call.
				if(launchCount > 3) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				} else if(launchCount <= 0 || (int)(Math.random() * 3) == 1) {
					editor.putLong("launch_count", ++launchCount);
					editor.commit();
							
					final Dialog dialog = createTransparentDialog(activity);  
				    dialog.setContentView(R.layout.dialog_sales);
				    // The image and the open-market button both start BlackMarket and close the
				    // offer.
				    dialog.findViewById(R.id.sales_image).setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							activity.startActivity(new Intent(activity, BlackMarket.class));
							dialog.dismiss();
					    }
					});
				    dialog.findViewById(R.id.sales_open_market).setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							activity.startActivity(new Intent(activity, BlackMarket.class));
							dialog.dismiss();
					    }
					});
				    dialog.findViewById(R.id.sales_close_button).setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
					    }
					});
				    
				    dialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch(Error err) {
			err.printStackTrace();
		}
	}
}
