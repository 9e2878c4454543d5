/*
 * Configures the shared wallet base for this app: preference keys and path for the stored coin and
 * premium balances, starting amounts, layout and icon ids, and the sounds for gains and for lack
 * of money. It also converts premium units into coins at a fixed rate of 500 coins per unit. A
 * conversion updates both balances and reports the event through GAEvents.
 */
package eu.telridor.pet.unicorn.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UConfig;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.listeners.WalletListener;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.WalletBase;

public class UWallet extends WalletBase {

	/**
	 * Preference keys of the user's wallet
	 */
	private static final String USER_COINS = "84x1203upc01";
	private static final String USER_PREMIUM = "84x1213upc11";
	
	private static final int DEFAULT_COINS = 500;
	private static final int DEFAULT_PREMIUM = 0;
	/**
	 * How many coins for premium currency unit for coin convertion
	 */
	private static final int CONVERT_RATE_BASE = 500;

	/**
	 * The listener is attached only when one is given. The two shorter constructors leave the
	 * wallet without a click listener, and the Context-only one passes no parent view.
	 */
	public UWallet(Context context, ViewGroup viewGroup,
			WalletListener walletListener) {
		super(context, viewGroup);
		if (walletListener != null) {
			setOnClickListener(walletListener);
		}
	}

	public UWallet(Context context, ViewGroup viewGroup) {
		super(context, viewGroup);
	}
	
	public UWallet(Context context) {
		super(context, null);
	}	
	
	/**
	 * Exchanges premium units for coins when the premium balance covers them. For example, 2 units
	 * with a premium balance of 3 add 1000 coins, remove 2 premium and return true. With 4 units
	 * it returns false and the balances stay unchanged.
	 */
	public boolean convert(Activity activity, int hypotheticalCoins) {
		boolean status = false;
		if (hypotheticalCoins <= getPremiumAmount()) {
			status = true;
			int addedCoins = hypotheticalCoins * CONVERT_RATE_BASE;
			add(Currency.COINS, addedCoins);
			remove(Currency.PREMIUM, hypotheticalCoins);
			update();
			// The analytics event records the number of premium units spent, not the coins gained.
			GAEvents.sendCurrencyConverterEvent(activity, hypotheticalCoins);
		}
		return status;
	}
	
	/**
	 * Gives the coin value of a premium amount at the same rate convert uses, so 3 gives 1500 and
	 * a preview matches the real exchange.
	 */
	public int getConvertionAmount(int amount) {
		return amount * CONVERT_RATE_BASE;
	}
	
	public int getConvertionRate() {
		return CONVERT_RATE_BASE;
	}
	
	public int getPremium() {
		return this.premium;
	}
	
	public int getCoins() {
		return this.coins;
	}

	@Override
	protected void makeCoinsFeedback() {
		// Coin and premium gains both play soundCoins, which Loader.loadSounds must have filled
		// beforehand; UResources.isSound is handed to the player on every call.
		DUtilsSfx.playSound(UResources.soundCoins, 1.2f, 1.0f, UResources.isSound);		
	}

	@Override
	protected void makePremiumFeedback() {
		DUtilsSfx.playSound(UResources.soundCoins, 1.2f, 1.0f, UResources.isSound);				
	}

	@Override
	protected void makeLackofMoneyFeedback() {
		DUtilsSfx.playSound(UResources.soundNoCoins, 1.2f, 1.0f, UResources.isSound);			
	}

	@Override
	public String getPath() {
		return "unicornpet.user.wallet";
	}

	@Override
	public String getKeyCoins() {
		return USER_COINS;
	}

	@Override
	public String getKeyPremium() {
		return USER_PREMIUM;
	}

	@Override
	public int getCoinsDefaultAmount() {
		return DEFAULT_COINS;
	}

	@Override
	public int getPremiumDefaultAmount() {
		return DEFAULT_PREMIUM;
	}

	@Override
	public int getBackgroundViewId() {
		return R.xml.wallet_layout_border;
	}

	@Override
	public int getBackgroundElemId() {
		return R.xml.wallet_value_border;
	}

	@Override
	public boolean hasPremium() {
		// Premium support is taken from UConfig.usePremium each time it is asked, not fixed when
		// the wallet is built.
		return UConfig.usePremium();
	}

	@Override
	public int getWalletLayoutId() {
		return R.layout.wallet;
	}

	@Override
	public int getCoinsLayoutId() {
		return R.id.wallet_coins_layout;
	}

	@Override
	public int getPremiumLayoutId() {
		return R.id.wallet_premium_layout;
	}

	@Override
	public int getCoinsIconId() {
		return R.id.wallet_coins_icon;
	}

	@Override
	public int getPremiumIconId() {
		return R.id.wallet_premium_icon;
	}

	@Override
	public int getCoinsInputViewId() {
		return R.id.wallet_coins_value;
	}

	@Override
	public int getPremiumInputViewId() {
		return R.id.wallet_premium_value;
	}

	@Override
	public int getCoinCurrencyIconBitmapResourceId() {
		return R.drawable.coin_gold;
	}

	@Override
	public int getPremiumCurrencyIconBitmapResourceId() {
		return R.drawable.coin_premium;
	}

	@Override
	@SuppressLint("InlinedApi")
	public int getSharedPreferencesMode() {
		// On Honeycomb and later, MODE_MULTI_PROCESS is added to MODE_PRIVATE so that other
		// processes of the app re-read the preference file instead of keeping a cached copy. Older
		// versions get MODE_PRIVATE alone. The version comes from UpDebug.SDK_VERSION, and the
		// lint suppression covers this newer constant.
		return UpDebug.SDK_VERSION >= Build.VERSION_CODES.HONEYCOMB ? 
				Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS 
		: Context.MODE_PRIVATE;
	}

}
