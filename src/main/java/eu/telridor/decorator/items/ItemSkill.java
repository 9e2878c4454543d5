package eu.telridor.decorator.items;

import eu.telridor.decorator.SkillShop;
import eu.telridor.decorator.model.Skill;
import eu.telridor.wallet.Currency;

/**
 * A skill bought one level at a time up to its maximum level. Its levels are kept by its own
 * {@link SkillShop}; the step from level L to L + 1 costs the price at index L.
 */
public abstract class ItemSkill extends ItemRepeatable {

	private final SkillShop skillShop;
	private final int[] levelsPrices;
	private final int maxLevel;

	public ItemSkill(Skill skill, SkillShop skillShop, int layoutResourceId) {
		this(skill, skillShop, Currency.COINS, layoutResourceId);
	}

	public ItemSkill(Skill skill, SkillShop skillShop, Currency currency, int layoutResourceId) {
		this(skill.getId(), skill.getName(), skill.getIcon(), 0, false, skill.getLevelsPrices(),
				skill.getMaxLevel(), skillShop, currency, layoutResourceId);
	}

	public ItemSkill(String id, String name, int icon, int levelRequirement, boolean isLock, int[] levelsPrices,
			int maxLevel, SkillShop skillShop, int layoutResourceId) {
		this(id, name, icon, levelRequirement, isLock, levelsPrices, maxLevel, skillShop, Currency.COINS,
				layoutResourceId);
	}

	/** The price passed on is 0: a skill's price depends on its level, see {@link #getLevelPrice}. */
	public ItemSkill(String id, String name, int icon, int levelRequirement, boolean isLock, int[] levelsPrices,
			int maxLevel, SkillShop skillShop, Currency currency, int layoutResourceId) {
		super(id, name, icon, 0, levelRequirement, isLock, 0, currency, layoutResourceId);
		this.skillShop = skillShop;
		this.levelsPrices = levelsPrices;
		this.maxLevel = maxLevel;
	}

	public SkillShop getSkillShop() {
		return skillShop;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	/** @return the price of the step from the given level to the next one. */
	public int getLevelPrice(int level) {
		return levelsPrices[level];
	}

	protected abstract int getStringResourceLevelMax();

	protected abstract int getStringResourcePriceMax();

	protected abstract int getSkillLabelTextViewId();

	protected abstract int getSkillFromTextViewId();

	protected abstract int getSkillToTextViewId();

	protected abstract int getSkillImageViewId();
}
