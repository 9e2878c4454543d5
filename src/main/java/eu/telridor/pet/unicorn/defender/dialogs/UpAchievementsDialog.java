/*
 * Shows the unicorn achievements screen as a grid whose cell size comes from the screen width and
 * density. fillComponents first initialises AchievementManager with the user's achievements path
 * and the unicorn Achievements set, and then init builds the adapter over
 * AchievementManager.getAchievements(). That order matters: the adapter reads from the manager, so
 * it must be created after the manager is initialised.
 */
package eu.telridor.pet.unicorn.defender.dialogs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import eu.telridor.achievements.AchievementManager;
import eu.telridor.achievements.Adapter;
import eu.telridor.defender.dialog.AchievementsDialog;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.achievements.Achievements;
import eu.telridor.pet.unicorn.achievements.model.AchievementsAdapter;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.unicornpet.R;

public class UpAchievementsDialog extends AchievementsDialog {

	private GridView grid = null;
	private Adapter adapter = null;
	private int width = 0;
	private int height = 0;

	public UpAchievementsDialog(final Activity context) {
		super(context);
	}

	protected int getBackButtonId() {
		return R.id.button_back;
	}

	protected void fillComponents(final Activity context) {
		AchievementManager.init(context, MemUser.getPathAchievements(), new Achievements(context));
		init(context);
	}

	protected int getLayoutId() {
		return R.layout.defender_layout_achievements;
	}

	private void init(final Activity context) {
		// Example for a 1080 px wide screen at density 3: width = round(480 - 60) = 420, height =
		// round(432 - 60) = 372.
		width = Math.round(UResources.screenWidth / 2.25f - UResources.screenDpi * 20);
		height = Math.round(UResources.screenWidth / 2.5f - UResources.screenDpi * 20);
		final int paddingVert = Math.round(UResources.screenDpi * 20);
		adapter = new AchievementsAdapter(context, width, height, AchievementManager.getAchievements());
		grid = findViewById(R.id.achievements_grid);
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		// With AUTO_FIT and a fixed column width, the grid fits as many 420 px columns as the
		// padded width allows and spreads the leftover space evenly between them.
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		grid.setColumnWidth(width);
		grid.setScrollBarStyle(GridView.SCROLLBARS_INSIDE_OVERLAY);
		grid.setVerticalSpacing(paddingVert);
		grid.setPadding(
				(int) (UResources.screenDpi * 8),
				(int) (UResources.screenDpi * 25),
				(int) (UResources.screenDpi * 8),
				(int) (UResources.screenDpi * 25));
		grid.setAdapter(adapter);
		// Tapping an achievement does nothing.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			}
		});
	}
	
}
