/*
 * Lets the user pick a number of premium units and convert them into coins. The plus and minus
 * buttons keep toConvert between 0 and the premium balance the wallet reports, and updateValues
 * shows that count next to the coin amount the wallet gives for it. Convert passes the count to
 * the wallet and resets it to 0 only when the conversion succeeds. Close finishes the screen.
 */
package eu.telridor.pet.unicorn.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.unicornpet.R;

public class CurrencyConverter extends BackstageActivity {
	
	private TextView textPremium, textCoins;
	private Button buttonClose, buttonConvert, buttonPlus, buttonMinus;
	private UWallet wallet;
	/**
	 * The number of premium units currently chosen for conversion.
	 */
	private int toConvert = 0;
	
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		setContentView(R.layout.currency_converter);
		wallet = new UWallet(this, (ViewGroup) findViewById(R.id.wallet_layout));
		
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws on every resume so the coin amount matches the current wallet.
		updateValues();
	}
	
	private void updateValues() {
		if (textPremium != null) {
			textPremium.setText(String.valueOf(toConvert));
		}
		if (textCoins != null) {
			textCoins.setText(String.valueOf(wallet.getConvertionAmount(toConvert)));
		}
	}
	
	private void init() {
		textPremium = (TextView) findViewById(R.id.currency_converter_premium_value);
		textCoins = (TextView) findViewById(R.id.currency_converter_coins_value);
		
		textPremium.setText(String.valueOf(0));
		textCoins.setText(String.valueOf(0));
		
		buttonPlus = (Button) findViewById(R.id.currency_converter_premium_plus);
		buttonPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int maxValue = wallet.getPremium();
				// With a premium balance of 3, presses raise the count 0→1→2→3 and then stop; with
				// a balance of 0, nothing changes.
				if (maxValue > 0 && toConvert < maxValue) {
					toConvert ++;
					updateValues();
				}
			}
		});
		buttonMinus = (Button) findViewById(R.id.currency_converter_premium_minus);
		buttonMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (toConvert > 0) {
					toConvert--;
					updateValues();
				}
			}
		});
		buttonConvert = (Button) findViewById(R.id.currency_converter_convert_button);
		buttonConvert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On failure the count is kept so the user can retry without choosing again.
				boolean status = wallet.convert(CurrencyConverter.this, toConvert);
				if (status) {
					toConvert = 0;
				}
				updateValues();
			}
		});
		buttonClose = (Button) findViewById(R.id.currency_converter_close_button);
		buttonClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
