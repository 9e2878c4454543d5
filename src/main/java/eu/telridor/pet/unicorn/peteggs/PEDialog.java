/*
 * Base for the game's dialogs. Each constructor centres the window, clears its background and lets
 * the subclass set the layout, and it also turns off cancelling, so only the dialog's own buttons
 * close it.
 */
package eu.telridor.pet.unicorn.peteggs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

public abstract class PEDialog extends Dialog {

	public PEDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	public PEDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	public PEDialog(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Runs from the superclass constructor, before subclass field initializers and constructor
		// bodies, so implementations must not rely on their own fields.
		addContentView();
		setCancelable(false);
	}

	protected abstract void addContentView();
}
