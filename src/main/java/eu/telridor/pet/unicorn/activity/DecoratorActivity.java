/*
 * Shows the world decoration screen. onCreate wires the back button and then builds a trainer, a
 * wallet view, decorator memory for the world path, shop memory and world data, and hands them all
 * to UniDecorator, which draws into decorator_layout. onResume refreshes the wallet and the
 * decorator. onDestroy unbinds the drawables under the root layout.
 */
package eu.telridor.pet.unicorn.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import eu.telridor.decorator.Decorator;
import eu.telridor.decorator.DecoratorData;
import eu.telridor.decorator.DecoratorMem;
import eu.telridor.pet.unicorn.decorator.UniDecorator;
import eu.telridor.pet.unicorn.game.world.WorldConfig;
import eu.telridor.pet.unicorn.game.world.WorldData;
import eu.telridor.pet.unicorn.listeners.WalletListener;
import eu.telridor.pet.unicorn.memory.ShopMem;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.pet.utils.PetUtils;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class DecoratorActivity extends BackstageActivity {

	private Decorator decorator;
	private DecoratorData data;
	private DecoratorMem memory;
	private PetTrainer trainer;
	private Wallet wallet;
	private ShopMem shopMem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_decorator);
		findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		trainer = new PetTrainer(this);
		wallet = new UWallet(this, (ViewGroup) findViewById(R.id.wallet_layout),
				new WalletListener(this));
		memory = new DecoratorMem(getApplicationContext(), WorldConfig.getPath());
		shopMem = new ShopMem(getApplicationContext());
		// The same ShopMem instance fills two constructor parameters of WorldData.
		data = new WorldData(this, memory, shopMem, shopMem);
		decorator = new UniDecorator(this, data, memory, shopMem, wallet, trainer,
				R.id.decorator_layout, R.drawable.arrow_left, R.drawable.arrow_right,
				R.drawable.icon_buy_button);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both are refreshed on every resume, so changes made on other screens appear here.
		wallet.update();
		decorator.update();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Errors while unbinding are printed and ignored.
		try {
			PetUtils.unbindDrawables(findViewById(R.id.layout_root));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
