/*
 * Builds the upgrades shop dialog for the defender game. It keeps the injected skill shop and
 * wallet, opens shop storage at UnicornDefender.SHOP_MEM_PATH, and supplies layout ids, icons and
 * data to the ShopDialog base through overridden getters. createShop gathers everything from those
 * getters into a UniDecorator and calls update on it. Only skills are offered here, because
 * getItemShop returns null.
 */
package eu.telridor.pet.unicorn.defender.dialogs;

import android.app.Activity;
import android.view.ViewGroup;

import eu.telridor.decorator.DecoratorData;
import eu.telridor.decorator.DecoratorMem;
import eu.telridor.decorator.ItemShop;
import eu.telridor.decorator.SkillShop;
import eu.telridor.defender.dialog.ShopDialog;
import eu.telridor.defender.memory.DefenderMemory;
import eu.telridor.defender.memory.UpgradesData;
import eu.telridor.pet.unicorn.decorator.UniDecorator;
import eu.telridor.pet.unicorn.defender.UnicornDefender;
import eu.telridor.pet.unicorn.defender.UpSkills;
import eu.telridor.pet.unicorn.utilities.Messages;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.trainer.Trainer;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class UpShopDialog extends ShopDialog {

    private final SkillShop skillShop;
    private final Wallet wallet;
    private final DecoratorMem decoratorMem;

    public UpShopDialog(Activity activity,
                        DefenderMemory mem,
                        SkillShop skillShop,
                        Wallet wallet) {
        super(activity, mem);
        this.wallet = wallet;
        this.skillShop = skillShop;
        // Opened once per dialog and shared: the same DecoratorMem goes into the UpgradesData and,
        // through getDecoratorMem, into the UniDecorator.
        decoratorMem = new DecoratorMem(activity, UnicornDefender.SHOP_MEM_PATH);
        // Must run after the three fields are set, because createShop reads skillShop, wallet and
        // decoratorMem through the getters.
        createShop();
    }

    @Override
    protected int getLayoutId() { return R.layout.defender_layout_upgrades; }

    @Override
    protected int getBackButtonId() { return R.id.button_back; }

    @Override
    protected int getIconArrowLeftResId() { return R.drawable.arrow_left; }

    @Override
    protected int getIconArrowRightResId() { return R.drawable.arrow_right; }

    @Override
    protected int getIconBuyButtonResId() { return R.drawable.icon_buy_button; }

    @Override
    protected int getDecoratorLayoutId() { return R.id.decorator_layout; }

    @Override
    protected ViewGroup getDecoratorLayout() {
        // Looks the view up by getDecoratorLayoutId on each call, so the layout view and the id
        // handed to the decorator always match.
        return findViewById(getDecoratorLayoutId());
    }

    @Override
    protected SkillShop getSkillShop() {
        return skillShop;
    }

    @Override
    protected ItemShop getItemShop() { return null; }

    @Override
    protected Trainer getTrainer() {
        // Creates a new PetTrainer on every call; createShop calls it once per shop build.
        return new PetTrainer(activity);
    }

    @Override
    protected Wallet getWallet() {
        return wallet;
    }

    @Override
    protected DecoratorData getDecoratorData() {
        // The skill list is rebuilt on every call from the injected skillShop, with the game's
        // skill version.
        final UpSkills upSkills = new UpSkills(UnicornDefender.SKILL_VERSION);
        return new UpgradesData(activity, decoratorMem,
                upSkills.provideSkillItems(activity, skillShop),
                activity.getString(R.string.shop_upgrades),
                new Messages());
    }

    @Override
    protected DecoratorMem getDecoratorMem() {
        return decoratorMem;
    }

    @Override
    protected void createShop() {
        decorator = new UniDecorator(activity, getDecoratorLayout(),
                getDecoratorData(), getDecoratorMem(),
                getItemShop(), getSkillShop(),
                getWallet(), getTrainer(),
                getDecoratorLayoutId(),
                getIconArrowLeftResId(), getIconArrowRightResId(),
                getIconBuyButtonResId());
        // Runs only once the decorator is fully built, with every dependency already passed in.
        decorator.update();
    }

}
