package eu.telridor.bar;

/**
 * The view of the action bar. hide and show may be called from any thread.
 */
public interface ActionBar {
	void hide();
	void show();
	/** Shows the group with this number in place of the current one. */
	void showGroup(int number);
}
