/*
 * Adds an install button to an achievement's detail dialog that opens the store page for the
 * configured package. Before the dialog is shown, the base hook wires the button to give feedback
 * first and then open the store. The store link tries the market scheme first and falls back to
 * the web store address when no app handles it.
 */
package eu.telridor.pet.unicorn.achievements.types;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import eu.telridor.unicornpet.R;

/**
 * Base class for the achievement that has promotional purposes, they have install button and their title is colored
 */
public class PromoAchievement extends UniAchievement {
	/**
	 * The package name is appended as the id query value of both store links.
	 */
	protected final String applicationPackage;
	
	public PromoAchievement(final String id, final String title, final String description, final int iconResId, final int rewardPoints, final int rewardCoins, final int rewardPremiums, final String applicationPackage) {
		super(id, title, description, iconResId, rewardPoints, rewardCoins, rewardPremiums);
		this.applicationPackage = applicationPackage;
	}
	
	public PromoAchievement(final String id, final String title, final String description, final int iconResId, final int rewardPoints, final int rewardCoins, final String applicationPackage) {
		super(id, title, description, iconResId, rewardPoints, rewardCoins);
		this.applicationPackage = applicationPackage;
	}
	
	public int getInstallButtonId() {
		return R.id.achievement_install_button;
	}
	
	@Override
	public void doAdditionalInitializationsBeforeDisplayDialog(final Activity activity, final Dialog achievementDialog) {
		// When either argument is null, the button gets no listener and stays inert.
		if (achievementDialog != null && activity != null) {
			// The dialog layout must contain the install button id, because the looked-up view is
			// used without a null check.
			achievementDialog.findViewById(getInstallButtonId()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doButtonFeedback(activity);
					openApplication(activity, applicationPackage);
				}
			});
		}
	}
	
	/**
	 * Opens the store page of the application, falling back to the web store
	 * 
	 * @param activity
	 * @param applicationPackage
	 */
	protected void openApplication(final Activity activity, final String applicationPackage) {
		// The market scheme only resolves when a store app is installed. ActivityNotFoundException
		// leads to the http link, and any error there is only logged.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationPackage)));
		} catch (ActivityNotFoundException exc) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + applicationPackage)));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
