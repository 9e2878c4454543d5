/*
 * Binds the library's skill item, which is bought in levels through a SkillShop, to this app's
 * resources. It can be built from a Skill model or from explicit fields: an id, name, icon, level
 * requirement, per-level prices and a maximum level. Each form has a version with a Currency and
 * one without. Along with the usual buy, owned and price view ids, it supplies the ids of the
 * skill label, the "from" and "to" level texts, the arrow image, and two string resources the base
 * shows at the maximum level.
 */
package eu.telridor.pet.unicorn.decorator.items;

import eu.telridor.decorator.SkillShop;
import eu.telridor.decorator.items.ItemSkill;
import eu.telridor.decorator.model.Skill;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;

public class UniItemSkill extends ItemSkill {

    /**
     * Builds the item from a Skill object; the SkillShop is needed in every overload.
     */
    public UniItemSkill(Skill skill, SkillShop skillShop, int layoutResourceId) {
        super(skill, skillShop, layoutResourceId);
    }

    public UniItemSkill(Skill skill, SkillShop skillShop, Currency currency, int layoutResourceId) {
        super(skill, skillShop, currency, layoutResourceId);
    }

    /**
     * levelsPrices and maxLevel are forwarded as given. This class does not read or check them.
     */
    public UniItemSkill(String id, String name, int icon, int levelRequirement, boolean isLock, int[] levelsPrices,
            int maxLevel, SkillShop skillShop, int layoutResourceId) {
        super(id, name, icon, levelRequirement, isLock, levelsPrices, maxLevel, skillShop, layoutResourceId);
    }

    public UniItemSkill(String id, String name, int icon, int levelRequirement, boolean isLock, int[] levelsPrices,
            int maxLevel, SkillShop skillShop, Currency currency, int layoutResourceId) {
        super(id, name, icon, levelRequirement, isLock, levelsPrices, maxLevel, skillShop, currency, layoutResourceId);
    }

    @Override
    public int getItemIconImageViewId() {
        return R.id.item_image;
    }

    @Override
    public int getItemNameTextViewId() {
        return R.id.item_name_text;
    }

    @Override
    public int getItemBuyButtonImageViewId() {
        return R.id.item_buy_image;
    }

    @Override
    public int getItemBuyButtonTextViewId() {
        return R.id.item_buy_text;
    }

    @Override
    public int getItemBuyButtonViewId() {
        return R.id.item_buy_button;
    }

    @Override
    public int getItemOwnedLabelTextViewId() {
        return R.id.item_owned_label;
    }

    @Override
    public int getItemOwnedValueTextViewId() {
        return R.id.item_owned_value;
    }

    @Override
    public int getItemPriceValueTextViewId() {
        return R.id.item_price_value;
    }

    @Override
    public int getItemCurrencyIconImageViewId() {
        return R.id.item_price_image;
    }

    /**
     * These two string hooks are protected and return string resources, not view ids: one for the
     * level text and one for the price text once the skill is at its maximum.
     */
    @Override
    protected int getStringResourceLevelMax() {
        return R.string.text_max;
    }

    @Override
    protected int getStringResourcePriceMax() {
        return R.string.line;
    }

    @Override
    public int getLockIconResourceId() {
        return R.drawable.lock;
    }

    @Override
    public int getCurrencyIconResourceId(Currency currency) {
        // Gold is the default and PREMIUM the only exception. A null currency throws
        // NullPointerException at the switch.
        int currencyIconResourceId =  R.drawable.coin_gold;
        switch (currency) {
            case PREMIUM:
                currencyIconResourceId = R.drawable.coin_premium;
                break;
        }
        return currencyIconResourceId;
    }

    /**
     * Together with the from, to and arrow ids below, this gives the level change row that only
     * skill items have.
     */
    @Override
    protected int getSkillLabelTextViewId() {
        return R.id.item_skill_label;
    }

    @Override
    protected int getSkillFromTextViewId() {
        return R.id.item_skill_from;
    }

    @Override
    protected int getSkillToTextViewId() {
        return R.id.item_skill_to;
    }

    @Override
    protected int getSkillImageViewId() {
        return R.id.item_skill_arrow_image_view;
    }
}
