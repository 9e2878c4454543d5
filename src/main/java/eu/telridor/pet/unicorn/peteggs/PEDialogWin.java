/*
 * Dialog shown after a won round, showing the stake with a plus sign. Try again clears the
 * activity's bid and egg state and opens a new bidding dialog, while end finishes the activity.
 */
package eu.telridor.pet.unicorn.peteggs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.telridor.pet.utils.PetUtils;
import eu.telridor.unicornpet.R;

/**
 * Dialog for a won round.
 */
public class PEDialogWin extends PEDialog {

	private static final String PLUS = "+";

	public PEDialogWin(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		initComponents(context);
	}

	@Override
	protected void addContentView() {
		setContentView(R.layout.pe_dialog_win);
	}

	private void initComponents(final Context context) {
		final PEActivity activity = (PEActivity) context;
		final TextView bidValue = (TextView) findViewById(R.id.text_reward);
		// Read at construction, before reset clears the bid on retry, so it shows the amount just
		// won.
		bidValue.setText(PLUS + PetUtils.formatNumber(activity.getUserBid()));

		findViewById(R.id.button_try_again).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.reset();
						new PEDialogInitial(context).show();
						dismiss();
					}
				});

		findViewById(R.id.button_end).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
				dismiss();
			}
		});
	}

}
