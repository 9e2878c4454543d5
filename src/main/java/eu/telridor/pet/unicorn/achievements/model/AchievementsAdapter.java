/*
 * Binds achievements to a grid through the shared Adapter base and supplies only the miniature
 * layout. The icon sizes and the achievement list go to the base constructor as given.
 */
package eu.telridor.pet.unicorn.achievements.model;

import android.app.Activity;

import eu.telridor.achievements.Achievement;
import eu.telridor.achievements.Adapter;
import eu.telridor.unicornpet.R;

import java.util.ArrayList;

public class AchievementsAdapter extends Adapter {
	
	public AchievementsAdapter(final Activity activity, final int achievementIconWidth, final int achievementIconHeight, final ArrayList<Achievement> achievements) {
		super(activity, achievementIconWidth, achievementIconHeight, achievements);
	}
	
	@Override
	public int getAchievementMiniatureLayoutId() {
		return R.layout.achievement_view;
	}

}
