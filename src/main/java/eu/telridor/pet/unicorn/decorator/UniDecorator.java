/*
 * Adapts the shared decorator base to this app. The four constructors hand their arguments on
 * unchanged to the matching base constructor and add a new Messages object each time.
 * createItemView wraps every item in a UItemView, and changeItemFeedback plays a sound when the
 * item changes. The remaining getters give the base the row layout and the view ids inside that
 * row, which it uses to find the row's name, its item flipper and its two arrow buttons.
 */
package eu.telridor.pet.unicorn.decorator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.telridor.decorator.Decorator;
import eu.telridor.decorator.DecoratorData;
import eu.telridor.decorator.DecoratorMem;
import eu.telridor.decorator.ItemShop;
import eu.telridor.decorator.SkillShop;
import eu.telridor.decorator.items.Item;
import eu.telridor.decorator.items.ItemView;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.utilities.Messages;
import eu.telridor.trainer.Trainer;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class UniDecorator extends Decorator {

    /**
     * Full form without a layout: takes both an ItemShop and a SkillShop, along with the wallet,
     * trainer, the id of the view group to fill, both arrow drawables and the multi-buy icon.
     */
    public UniDecorator(final Activity pActivity, final DecoratorData pOptions,
            final DecoratorMem pDecoratorMem, final ItemShop pItemShopMem,
            final SkillShop pSkillShop, final Wallet pWallet, final Trainer pTrainer,
            final int pDecoratorWhereViewGroupId, final int pLeftArrowResourceId,
            final int pRightArrowResourceId, final int pMultiItemBuyIcon) {
        // Messages is created here at the call site and passed as the last argument, so each
        // decorator gets its own instance and callers never supply one.
        super(pActivity, pOptions, pDecoratorMem, pItemShopMem, pSkillShop, pWallet, pTrainer,
                pDecoratorWhereViewGroupId, pLeftArrowResourceId, pRightArrowResourceId,
                pMultiItemBuyIcon, new Messages());
    }

    /**
     * Same as the first constructor without a SkillShop, and it goes to the base overload that
     * lacks that parameter.
     */
    public UniDecorator(final Activity pActivity, final DecoratorData pOptions,
            final DecoratorMem pDecoratorMem, final ItemShop pItemShopMem, final Wallet pWallet,
            final Trainer pTrainer, final int pDecoratorWhereViewGroupId, final int pLeftArrowResourceId,
            final int pRightArrowResourceId, final int pMultiItemBuyIcon) {
        super(pActivity, pOptions, pDecoratorMem, pItemShopMem, pWallet, pTrainer,
                pDecoratorWhereViewGroupId, pLeftArrowResourceId, pRightArrowResourceId,
                pMultiItemBuyIcon, new Messages());
    }

    /**
     * Takes neither an ItemShop nor a SkillShop; everything else matches the other overloads.
     */
    public UniDecorator(final Activity pActivity, final DecoratorData pOptions,
            final DecoratorMem pDecoratorMem, final Wallet pWallet, final Trainer pTrainer,
            final int pDecoratorWhereViewGroupId, final int pLeftArrowResourceId,
            final int pRightArrowResourceId, final int pMultiItemBuyIcon) {
        super(pActivity, pOptions, pDecoratorMem, pWallet, pTrainer, pDecoratorWhereViewGroupId,
                pLeftArrowResourceId, pRightArrowResourceId, pMultiItemBuyIcon, new Messages());
    }
    
    /**
     * Takes an already built ViewGroup for the decorator as well as the id of the view group it is
     * placed in; the remaining arguments match the first constructor.
     */
    public UniDecorator(final Activity pActivity, final ViewGroup pDecoratorLayout,
            final DecoratorData pOptions, final DecoratorMem pDecoratorMem,
            final ItemShop pItemShopMem, final SkillShop pSkillShop,
            final Wallet pWallet, final Trainer pTrainer,
            final int pDecoratorWhereViewGroupId, final int pLeftArrowResourceId,
            final int pRightArrowResourceId, final int pMultiItemBuyIcon) {
        super(pActivity, pDecoratorLayout, pOptions, pDecoratorMem, pItemShopMem, pSkillShop, pWallet, pTrainer,
                pDecoratorWhereViewGroupId, pLeftArrowResourceId, pRightArrowResourceId,
                pMultiItemBuyIcon, new Messages());
    }

    /**
     * Runs from the base constructor, so it builds its own Messages rather than reading a field.
     */
    @Override
    public ItemView createItemView(final LayoutInflater inflater, final Item item) {
        // Each item view also gets a separate Messages object, so no message state is shared
        // between item views or with the decorator.
        return new UItemView(item, inflater, new Messages());
    }

    @Override
    public void changeItemFeedback() {
        // UResources.isSound is passed to the helper along with the sound, so this method never
        // checks it itself; the two float arguments are fixed values.
        DUtilsSfx.playSound(UResources.soundChangeItem, 1.2f, 1.0f, UResources.isSound);
    }

    @Override
    public int getRowLayoutResourceId() {
        // The row ids returned below are R.id names for parts of this row: its name label, its
        // flipper and the left and right buttons.
        return R.layout.decorator_row;
    }

    @Override
    public int getRowNameTextViewId() {
        return R.id.row_name;
    }

    @Override
    public int getItemsViewFlipperId() {
        return R.id.decorator_items_flipper;
    }

    @Override
    public int getRowLeftButtonViewId() {
        // Each side has two ids: this one for the layout that wraps the button, and the next
        // getter for the button itself. The right side follows the same pattern.
        return R.id.row_left_button_layout;
    }

    @Override
    public int getRowLeftButtonId() {
        return R.id.row_left_button;
    }

    @Override
    public int getRowRightButtonViewId() {
        return R.id.row_right_button_layout;
    }

    @Override
    public int getRowRightButtonId() {
        return R.id.row_right_button;
    }
}
