/*
 * Bidding dialog shown before each round. It refills the daily trials, shows how many remain, and
 * forwards the bid buttons to the activity, whose bid it displays. Starting a round needs a
 * positive bid and a remaining trial; it then spends one trial, starts the egg animation and
 * closes itself. Back finishes the activity.
 */
package eu.telridor.pet.unicorn.peteggs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import eu.telridor.pet.unicorn.dialog.DialogHelper;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

/**
 * Dialog shown before each round, used to set the bid.
 */
public class PEDialogInitial extends PEDialog {

	/**
	 * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms, one day.
	 */
	private final long REPLENISH_DELAY = 24 * 60 * 60 * 1000L;

	private final PEActivity activity;
	private Wallet wallet;
	private final PEMemory memory;
	private ImageView[] trialViews = new ImageView[3];

	private TextView textBid;

	public PEDialogInitial(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		activity = (PEActivity) context;
		memory = new PEMemoryImpl(context);

		// With no stored timestamp the default of 0 makes the gap large, so the first opening sets
		// trials to three.
		if (System.currentTimeMillis() - memory.getReplenishTimestamp() > REPLENISH_DELAY) {
			memory.setNumberOfTrials(3);
		}

		initComponents();
		wallet = new UWallet(context, (ViewGroup) findViewById(R.id.wallet_layout));
	}

	@Override
	protected void addContentView() {
		setContentView(R.layout.pe_dialog_initial);
	}

	private void initComponents() {
		textBid = (TextView) findViewById(R.id.bid_field);
		textBid.setText("0");
		findViewById(R.id.button_try).setOnClickListener(clickListener);
		findViewById(R.id.button_back).setOnClickListener(clickListener);
		findViewById(R.id.button_plus_100).setOnClickListener(clickListener);
		findViewById(R.id.button_plus_1000).setOnClickListener(clickListener);
		findViewById(R.id.button_minus_100).setOnClickListener(clickListener);
		findViewById(R.id.button_minus_1000).setOnClickListener(clickListener);
		findViewById(R.id.button_reset).setOnClickListener(clickListener);

		trialViews[0] = (ImageView) findViewById(R.id.attempt0);
		trialViews[1] = (ImageView) findViewById(R.id.attempt1);
		trialViews[2] = (ImageView) findViewById(R.id.attempt2);

		final int trials = memory.getNumberOfTrials();
		for (int idx = 0; idx < trialViews.length; idx++) {
			// Marks one icon per remaining trial. With two trials, positions 0 and 1 get the
			// available icon and position 2 the unavailable one.
			if (idx + 1 <= trials) {
				trialViews[idx].setBackgroundResource(R.drawable.icon_adult);
			} else {
				trialViews[idx].setBackgroundResource(R.drawable.button_no);
			}
		}
	}

	public Wallet getWallet() {
		return wallet;
	}

	private final View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.button_try:
				// A zero bid returns at once, leaving the dialog open and the field unchanged.
				if (activity.getUserBid() > 0) {
					final int trials = memory.getNumberOfTrials();
					if (trials <= 0) {
						displayNoMoreAttemptsInfo();
						return;
					}
					// Only a full set of trials stores the timestamp, so the one-day refill window
					// starts at the first trial spent after a refill.
					if (trials >= 3) {
						memory.updateReplenishTimestamp();
					}
					// The timestamp put above has no commit of its own; this call's commit on the
					// same memory's editor writes it, so the two calls must stay in this order.
					memory.updateNumberOfTrials();
					activity.startGame();
					dismiss();

				} else {
					return;
				}
				break;

			case R.id.button_back:
				activity.finish();
				dismiss();
				break;

			case R.id.button_plus_100:
				activity.changeBid(100);
				validateMaxBid();
				break;

			case R.id.button_plus_1000:
				activity.changeBid(1000);
				validateMaxBid();
				break;

			case R.id.button_minus_100:
				activity.changeBid(-100);
				validateMaxBid();
				break;

			case R.id.button_minus_1000:
				activity.changeBid(-1000);
				validateMaxBid();
				break;

			case R.id.button_reset:
				activity.resetBid();
				break;
			}

			// Runs after every bid button and after a started round, showing the bid as changeBid
			// clamped it.
			textBid.setText(activity.getUserBidString());
		}
	};

	private void displayNoMoreAttemptsInfo() {
		DialogHelper.openInfoDialog(activity,
				activity.getString(R.string.no_more_attempts));
	}

	private void validateMaxBid() {
		if (activity.isMaxBid()) {
			Toast.makeText(activity, R.string.max_bid_achieved,
					Toast.LENGTH_SHORT).show();
		}
	}
}
