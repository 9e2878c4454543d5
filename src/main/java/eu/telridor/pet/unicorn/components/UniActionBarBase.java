/*
 * Fits the generic ActionBarBase to this app's resources: each override returns a fixed layout or
 * dimension id for the bar, its actions, groups, list and icon size, while the constructor only
 * forwards its arguments.
 */
package eu.telridor.pet.unicorn.components;

import android.app.Activity;

import eu.telridor.bar.ActionBarData;
import eu.telridor.bar.base.ActionBarBase;
import eu.telridor.unicornpet.R;

public class UniActionBarBase extends ActionBarBase {
	
	public UniActionBarBase(Activity activity, ActionBarData data,
			int barLayoutId) {
		super(activity, data, barLayoutId);
	}

	@Override
	public int getBarLayoutResourceId() {
		return R.layout.bar_layout;
	}

	@Override
	public int getBarActionResourceId() {
		return R.layout.bar_action2;
	}

	@Override
	public int getBarGroupResourceId() {
		return R.layout.bar_group;
	}

	@Override
	public int getBarListResourceId() {
		return R.layout.bar_list;
	}

	@Override
	public int getBarIconSizeDimen() {
		return R.dimen.icon_big;
	}

}
