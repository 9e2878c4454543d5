package eu.telridor.bar.base;

import eu.telridor.bar.Action;

/**
 * A bar button that runs action() when launched. The manager is set by the bar before any tap.
 */
public abstract class ActionBase implements Action {
	private final int icoEnabled;
	private final int icoDisabled;
	private final boolean switchable;
	protected ActionManager manager;

	public ActionBase(final int icoEnabled, final int icoDisabled, final boolean switchable) {
		this.icoEnabled = icoEnabled;
		this.icoDisabled = icoDisabled;
		this.switchable = switchable;
	}

	public abstract void action();

	@Override
	public abstract void sound();

	@Override
	public void launch() {
		action();
	}

	@Override
	public int getIconEnabled() {
		return icoEnabled;
	}

	@Override
	public int getIconDisabled() {
		return icoDisabled;
	}

	@Override
	public boolean isSwitchable() {
		return switchable;
	}

	@Override
	public void setActionManager(final ActionManager manager) {
		this.manager = manager;
	}

	/**
	 * Sleeps the calling thread; an interruption only ends the sleep early.
	 */
	protected void sleep(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
