/*
 * Builds the achievements screen. openAchievementsDialog shows a full-screen translucent dialog,
 * initializes AchievementManager with the user's achievements path, and then fills the dialog's
 * grid through createAchievementsGridView. Grid sizes come from screen metrics: each icon's width
 * and height are fractions of the screen size minus a density-scaled margin. The overload without
 * a list reads it from AchievementManager, so init has to run before it.
 */
package eu.telridor.pet.unicorn.achievements.model;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import eu.telridor.achievements.Achievement;
import eu.telridor.achievements.AchievementManager;
import eu.telridor.achievements.Adapter;
import eu.telridor.dutils.tools.Common;
import eu.telridor.pet.unicorn.achievements.Achievements;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.unicornpet.R;

import java.util.ArrayList;

public class AchievementsHelper {
	
	public static void createAchievementsGridView(final Activity activity, final GridView grid) throws Exception {
		createAchievementsGridView(activity, grid, AchievementManager.getAchievements());
	}
	
	public static void createAchievementsGridView(final Activity activity, final GridView grid, final ArrayList<Achievement> achievements) throws Exception {
		// Calculate the best layout view dimmensions according to the screen size
		DisplayMetrics metrics = Common.loadScreenMetrics(activity);
		// A density below 1, or missing metrics, is clamped to 1, so margins and padding never
		// fall below their base pixel values. Missing metrics also fall back to a 320 by 480
		// screen.
		float density = metrics == null || metrics.density < 1 ? 1 : metrics.density;
		int width = metrics == null ? 320 : metrics.widthPixels;
		int height = metrics == null ? 480 : metrics.heightPixels;
		
		// Example at 320 by 480 with density 1: width is round(142.2 - 20) = 122 and height is
		// round(154.8 - 20) = 135.
		final int achievementIconWidth = Math.round(width/2.25f - (20*density));
		final int achievementIconHeight = Math.round(height/3.1f - (20*density));
		final int gridVerticalSpacing = Math.round((20*density));
		final Adapter adapter = new AchievementsAdapter(activity, achievementIconWidth, achievementIconHeight, achievements);
		
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The column count follows the column width set below.
		// Leftover space is spread evenly between columns.
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		// The column width equals the icon width, so AUTO_FIT places as many icon-wide columns as
		// fit in the grid.
		grid.setColumnWidth(achievementIconWidth);
		
		grid.setScrollBarStyle(GridView.SCROLLBARS_INSIDE_OVERLAY);
		
		//setting space between vertical items
		grid.setVerticalSpacing(gridVerticalSpacing);
		
		// set padding to the grid layout (left, top, right, bottom)
		grid.setPadding((int)(8*density), (int)(25*density), (int)(8*density), (int)(25*density));
		grid.setAdapter(adapter);
	}
	
	public static void openAchievementsDialog(final Activity activity) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.setContentView(R.layout.dialog_achievements);
		
		// The close button only dismisses the dialog. Nothing else is cleaned up.
		Button closeButton = (Button) dialog.findViewById(R.id.achievements_close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		GridView grid = (GridView) dialog.findViewById(R.id.achievements_grid);
		// A failure in init or in grid setup is only logged, and the dialog is still shown,
		// possibly with an empty grid.
		try {
			AchievementManager.init(activity, MemUser.getPathAchievements(), new Achievements(activity));
			createAchievementsGridView(activity, grid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.show();
	}
}
