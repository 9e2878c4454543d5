package eu.telridor.bar.base;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.telridor.bar.Action;
import eu.telridor.bar.ActionBar;
import eu.telridor.bar.ActionBarData;
import eu.telridor.bar.ActionGroup;
import eu.telridor.bar.base.actions.ActionShowBase;

/**
 * Builds the action bar into a container of the activity: the bar layout holds the list layout,
 * which holds one group layout per group, of which one is shown at a time; each action is an
 * action layout of the icon size. hide and show post to the UI thread.
 */
public abstract class ActionBarBase implements ActionBar {
	private final Activity activity;
	private final ActionBarData data;
	private final int containerViewId;
	private final SparseArray<View> groupViews = new SparseArray<View>();
	private ActionManager manager;
	private View barView;

	public ActionBarBase(final Activity activity, final ActionBarData data, final int containerViewId) {
		this.activity = activity;
		this.data = data;
		this.containerViewId = containerViewId;
	}

	public abstract int getBarLayoutResourceId();
	public abstract int getBarActionResourceId();
	public abstract int getBarGroupResourceId();
	public abstract int getBarListResourceId();
	public abstract int getBarIconSizeDimen();

	/**
	 * Replaces whatever the container holds with a new bar and shows the first group.
	 */
	public void create() {
		final ViewGroup container = (ViewGroup) activity.findViewById(containerViewId);
		container.removeAllViews();
		final LayoutInflater inflater = activity.getLayoutInflater();
		final ViewGroup bar = (ViewGroup) inflater.inflate(getBarLayoutResourceId(), container, false);
		container.addView(bar);
		final ViewGroup list = (ViewGroup) inflater.inflate(getBarListResourceId(), bar, false);
		bar.addView(list);
		barView = bar;

		manager = new ActionManager(this);
		final int size = activity.getResources().getDimensionPixelSize(getBarIconSizeDimen());
		groupViews.clear();
		for (ActionGroup group : data.getGroups()) {
			final ViewGroup groupView = (ViewGroup) inflater.inflate(getBarGroupResourceId(), list, false);
			for (Action action : group.getActions()) {
				final View view = inflater.inflate(getBarActionResourceId(), groupView, false);
				view.getLayoutParams().width = size;
				view.getLayoutParams().height = size;
				groupView.addView(view);
				action.setActionManager(manager);
				if (action instanceof ActionShowBase)
					((ActionShowBase) action).setActionBar(this);
				manager.registerButton(new ActionView(view, action, manager));
			}
			list.addView(groupView);
			groupViews.put(group.getNumber(), groupView);
		}
		if (!data.getGroups().isEmpty())
			showGroup(data.getGroups().get(0).getNumber());
	}

	public ActionManager getActionManager() {
		return manager;
	}

	/**
	 * Call on the UI thread (a tap on a show button does).
	 */
	@Override
	public void showGroup(final int number) {
		for (int i = 0; i < groupViews.size(); i++) {
			groupViews.valueAt(i).setVisibility(groupViews.keyAt(i) == number ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void hide() {
		setBarVisibility(View.INVISIBLE);
	}

	@Override
	public void show() {
		setBarVisibility(View.VISIBLE);
	}

	private void setBarVisibility(final int visibility) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (barView != null)
					barView.setVisibility(visibility);
			}
		});
	}
}
