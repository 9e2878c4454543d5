package eu.telridor.bar.base;

import android.view.View;

import eu.telridor.bar.Action;

/**
 * Binds one bar view to its action. A tap plays the action's sound and launches it, unless the
 * action is switchable and the manager is disabled. enable and disable are posted to the view's
 * queue, so they can be called from any thread.
 */
public class ActionView implements View.OnClickListener {
	private final View view;
	private final Action action;
	private final ActionManager manager;

	public ActionView(final View view, final Action action, final ActionManager manager) {
		this.view = view;
		this.action = action;
		this.manager = manager;
		view.setBackgroundResource(action.getIconEnabled());
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		if (!action.isSwitchable() || manager.enabled()) {
			action.sound();
			action.launch();
		}
	}

	public void enable() {
		view.post(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(true);
				view.setBackgroundResource(action.getIconEnabled());
			}
		});
	}

	/**
	 * Only switchable actions are disabled; the others stay usable.
	 */
	public void disable() {
		if (!action.isSwitchable())
			return;
		view.post(new Runnable() {
			@Override
			public void run() {
				view.setEnabled(false);
				view.setBackgroundResource(action.getIconDisabled());
			}
		});
	}
}
