/*
 * Runs a three-egg betting round. A bid set in the start dialog is staked on one egg, one of the
 * three eggs is drawn at random to hold the coin, and the outcome moves coins in the wallet,
 * updates the stored statistics and shows a win or lose dialog. Control goes from reset to the
 * start dialog, which calls changeBid and startGame, then to an egg click and, after a delay, to
 * userChoosed, and finally to a result dialog whose retry button calls reset again. The dialogs
 * reach the stake held in userBid through its getters.
 */
package eu.telridor.pet.unicorn.peteggs;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.achievements.Unlocker;
import eu.telridor.pet.unicorn.activity.UActivity;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.utils.PetUtils;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

/**
 * Main activity of the Pet Eggs game.
 */
public class PEActivity extends UActivity {

	private static final String SPACE = " ";
	private static final String COLON = ":";
	/**
	 * Upper limit for one bid, applied in changeBid after the coin-balance limit.
	 */
	private static final int MAX_BID = 5000;
	private PEMemory memory;
	private final Handler handler = new Handler();

	private TextView textBid;
	private String labelBid;
	private ImageView viewEgg0, viewEgg1, viewEgg2;

	private Animation animationEggNormal;
	private Animation animationEggChoosed;
	private Animation animationEggNotChoosed;

	private Wallet wallet;
	/**
	 * Kept between zero and both the coin balance and MAX_BID by changeBid, and cleared by reset
	 * and resetBid.
	 */
	private int userBid = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DUtilsSfx.setMusicStream(this);
		// Labels load before the layout because initComponents calls updateBid, which reads
		// labelBid, and reset then needs the views that initComponents looks up.
		loadLabels();
		loadAnimations();
		setContentView(R.layout.pe_main_layout);
		initComponents();
		reset();

		// The dialog is shown before wallet and memory are assigned below, but its button clicks,
		// which reach changeBid and the result code, are handled on the main thread only after
		// onCreate returns.
		new PEDialogInitial(this).show();

		wallet = new UWallet(getApplicationContext());
		memory = new PEMemoryImpl(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		PetUtils.resumeMusicMenu(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PetUtils.pauseMusicMenu();
	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled; the dialogs handle leaving the game.
	}

	@Override
	protected void updateView(Session session) {
	}

	/**
	 * Inits the components.
	 */
	private void initComponents() {
		textBid = (TextView) findViewById(R.id.pe_bid_text);
		viewEgg0 = (ImageView) findViewById(R.id.pe_egg0_view);
		viewEgg1 = (ImageView) findViewById(R.id.pe_egg1_view);
		viewEgg2 = (ImageView) findViewById(R.id.pe_egg2_view);
		updateBid();
	}

	/**
	 * Load animations.
	 */
	private void loadAnimations() {
		animationEggNormal = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.egg_normal);
		animationEggChoosed = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.egg_choosed);
		animationEggNotChoosed = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.egg_not_choosed);
	}

	/**
	 * Load labels.
	 */
	private void loadLabels() {
		labelBid = getString(R.string.bid) + COLON + SPACE;
	}

	/**
	 * Reset.
	 */
	public void reset() {

		// Reattaching the listener re-enables egg clicks, which the listener removes on each pick.
		viewEgg0.setOnClickListener(listener);
		viewEgg1.setOnClickListener(listener);
		viewEgg2.setOnClickListener(listener);

		viewEgg0.setBackgroundResource(R.drawable.egg_closed);
		viewEgg1.setBackgroundResource(R.drawable.egg_closed);
		viewEgg2.setBackgroundResource(R.drawable.egg_closed);

		userBid = 0;
		updateBid();
	}

	/**
	 * Update bid.
	 */
	private void updateBid() {
		textBid.setText(labelBid + getUserBidString());
	}

	/**
	 * Start game.
	 */
	public void startGame() {

		viewEgg0.setAnimation(animationEggNormal);
		viewEgg0.startAnimation(animationEggNormal);
		viewEgg1.setAnimation(animationEggNormal);
		viewEgg1.startAnimation(animationEggNormal);
		viewEgg2.setAnimation(animationEggNormal);
		viewEgg2.startAnimation(animationEggNormal);
	}

	private final View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Detaching all three listeners allows one pick per round, so userChoosed cannot be
			// scheduled twice.
			viewEgg0.setOnClickListener(null);
			viewEgg1.setOnClickListener(null);
			viewEgg2.setOnClickListener(null);
			switch (v.getId()) {
			case R.id.pe_egg0_view:
				// The pick is settled 1500 ms later, and the result 1500 ms after that in
				// userChoosed, which leaves time for the chosen and not-chosen animations.
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						userChoosed(0);
					}
				}, 1500);
				viewEgg0.setAnimation(animationEggChoosed);
				viewEgg1.setAnimation(animationEggNotChoosed);
				viewEgg2.setAnimation(animationEggNotChoosed);
				break;
			case R.id.pe_egg1_view:
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						userChoosed(1);
					}
				}, 1500);
				viewEgg0.setAnimation(animationEggNotChoosed);
				viewEgg1.setAnimation(animationEggChoosed);
				viewEgg2.setAnimation(animationEggNotChoosed);
				break;
			case R.id.pe_egg2_view:
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						userChoosed(2);
					}
				}, 1500);
				viewEgg0.setAnimation(animationEggNotChoosed);
				viewEgg1.setAnimation(animationEggNotChoosed);
				viewEgg2.setAnimation(animationEggChoosed);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Change bid.
	 * 
	 * @param value
	 *            the value
	 */
	public void changeBid(int value) {

		// Clamps in order: below zero to zero, then above the coin balance to the balance, then
		// above MAX_BID to MAX_BID. From 4500 with 10000 coins, adding 1000 gives 5500, which the
		// last check cuts to 5000. With only 300 coins, adding 1000 to 0 gives 300.
		userBid += value;
		if (userBid < 0) {
			userBid = 0;
		}

		final int coinsAmount = wallet.getAmount(Currency.COINS);
		if (userBid > coinsAmount) {
			userBid = coinsAmount;
		}

		if (userBid > MAX_BID) {
			userBid = MAX_BID;
		}

		updateBid();
	}

	/**
	 * Checks if is max bid.
	 * 
	 * @return true, if is max bid
	 */
	public boolean isMaxBid() {
		return userBid >= MAX_BID;
	}

	/**
	 * Gets the user bid.
	 * 
	 * @return the user bid
	 */
	public int getUserBid() {
		return userBid;
	}

	/**
	 * Gets the user bid string.
	 * 
	 * @return the user bid string
	 */
	public String getUserBidString() {
		return PetUtils.formatNumber(userBid);
	}

	/**
	 * Reset bid.
	 */
	public void resetBid() {
		userBid = 0;
		updateBid();
	}

	/**
	 * Compute the game
	 * 
	 * @param eggNr
	 */
	private void userChoosed(final int eggNr) {

		// Math.random is in [0, 1), so three times its value, truncated, gives 0, 1 or 2; 0.7
		// becomes 2.1 and then 2. The coin egg is drawn independently of eggNr, so a pick matches
		// in one case out of three.
		final int random = (int) (Math.random() * 3) % 3;
		switch (random) {
		// The coin egg is revealed at once, while the win or loss is settled after a further
		// delay.
		case 0:
			viewEgg0.setBackgroundResource(R.drawable.egg_open_with_coin);
			viewEgg1.setBackgroundResource(R.drawable.egg_open);
			viewEgg2.setBackgroundResource(R.drawable.egg_open);
			break;
		case 1:
			viewEgg0.setBackgroundResource(R.drawable.egg_open);
			viewEgg1.setBackgroundResource(R.drawable.egg_open_with_coin);
			viewEgg2.setBackgroundResource(R.drawable.egg_open);
			break;
		case 2:
			viewEgg0.setBackgroundResource(R.drawable.egg_open);
			viewEgg1.setBackgroundResource(R.drawable.egg_open);
			viewEgg2.setBackgroundResource(R.drawable.egg_open_with_coin);
			break;

		default:
			break;
		}

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				viewEgg0.clearAnimation();
				viewEgg1.clearAnimation();
				viewEgg2.clearAnimation();
				if (random == eggNr) {
					memory.updateWins();
					memory.updateWonAmount(userBid);
					// Uses userBid as it still stands, since only the dialogs' retry path clears
					// it through reset.
					wallet.add(Currency.COINS, userBid);
					new PEDialogWin(PEActivity.this).show();
				} else {
					memory.updateLoses();
					memory.updateLostAmount(userBid);
					wallet.remove(Currency.COINS, userBid);
					new PEDialogLose(PEActivity.this).show();
				}

				// Runs after the counts above are stored, so memory already holds this round's
				// result when passed on.
				Unlocker.validatePetEggsAchievements(PEActivity.this, memory);
			}
		}, 1500);
	}
}
