package eu.telridor.pet.unicorn.achievements.types;

/**
 * An achievement that is relocked (its flag reset) when its condition breaks, and can then be
 * earned and paid again.
 */
public class RepeatableAchievement extends UniAchievement {

	public RepeatableAchievement(final String id, final String title, final String description, final int iconResId, final int rewardPoints, final int rewardCoins, final int rewardPremiums) {
		super(id, title, description, iconResId, rewardPoints, rewardCoins, rewardPremiums);
	}

	public RepeatableAchievement(final String id, final String title, final String description, final int iconResId, final int rewardPoints, final int rewardCoins) {
		super(id, title, description, iconResId, rewardPoints, rewardCoins);
	}
}
