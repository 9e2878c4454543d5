/*
 * Hosts the shop on the shared decorator screen. onCreate builds a pet trainer, a wallet shown in
 * wallet_layout, decorator memory stored under WorldConfig's path and shop memory. It then builds
 * a WorldData and a UniDecorator that receive these objects. onResume refreshes the wallet and the
 * decorator so their displayed state is current whenever the screen returns.
 */
package eu.telridor.pet.uniride.activity;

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
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class UniRideShopActivity extends UniRideBaseActivity {

    private DecoratorData data;
    private Decorator decorator;
    private DecoratorMem memory;
    private PetTrainer trainer;
    private Wallet wallet;
    private ShopMem shopMem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_decorator);

        // Back only finishes, with no click sound.
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        trainer = new PetTrainer(this);
        wallet = new UWallet(this, (ViewGroup) findViewById(R.id.wallet_layout), new WalletListener(this));
        // memory and shopMem must exist before data and decorator, since both constructors take
        // them. shopMem is passed to WorldData twice.
        memory = new DecoratorMem(getApplicationContext(), WorldConfig.getPath());
        shopMem = new ShopMem(getApplicationContext());
        data = new WorldData(this, memory, shopMem, shopMem);
        decorator = new UniDecorator(this, data, memory, shopMem, wallet, trainer,
                R.id.decorator_layout, R.drawable.arrow_left, R.drawable.arrow_right, R.drawable.icon_buy_button);
    }

    @Override
    protected void onResume() {
        super.onResume();

        wallet.update();
        decorator.update();
    }
}
