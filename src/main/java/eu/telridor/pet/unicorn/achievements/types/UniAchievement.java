/*
 * Gives AchievementBase the unicorn app's concrete storage, reward and layout bindings. Completion
 * status is one boolean per achievement id under AchievementManager's memory path, so
 * AchievementManager must be set up with that path before status is read or saved. Coins and
 * premiums go into a new UWallet on each call, points go to PetTrainer, and the remaining methods
 * map dialog and miniature roles to layout and view ids. The three hook methods do nothing here
 * and are left for subclasses such as PromoAchievement to override.
 */
package eu.telridor.pet.unicorn.achievements.types;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import eu.telridor.achievements.AchievementBase;
import eu.telridor.achievements.AchievementManager;
import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;
import eu.telridor.wallet.Wallet;

/**
 * Base class for all achievements having full features, based on unicorn application activity/screen layout
 */
public class UniAchievement extends AchievementBase {

	public UniAchievement(final String id, final String title, final String description, final int iconResId, final int rewardPoints, final int rewardCoins, final int rewardPremiums) {
		super(id, title, description, iconResId, rewardPoints, rewardCoins, rewardPremiums);
	}
	
	public UniAchievement(final String id, final String title, final String description, final int iconResId, final int rewardPoints, final int rewardCoins) {
		super(id, title, description, iconResId, rewardPoints, rewardCoins);
	}
	
	@Override
	public void doAdditionalInitializationsBeforeDisplayDialog(final Activity activity, final Dialog achievementDialog) {
		// Nothing to do
	}

	@Override
	public void doButtonFeedback(final Activity activity) {
		// Nothing to do
	}

	@Override
	public void doAdditionalOperationsOnGrantReward(final Activity activity) {
		// Nothing to do
	}
	
	@Override
	protected boolean loadStatus(final Context context) {
		// Defaults to false, so an id that was never saved reads as not completed.
		return MultiPref.readBoolean(context, AchievementManager.getMemPath(), getId(), false);
	}
	
	@Override
	protected void saveStatus(final Context context) {
		// Saving writes true and reset writes false under the same key, the achievement id. Two
		// achievements that share an id would therefore share one status.
		MultiPref.saveBoolean(context, AchievementManager.getMemPath(), getId(), true);
	}
	
	@Override
	protected void reset(final Context context) {
		MultiPref.saveBoolean(context, AchievementManager.getMemPath(), getId(), false);
	}
	
	@Override
	protected void addCoins(final Context context, final int coins) {
		// A new UWallet is built on each grant, so the achievement itself holds no wallet state.
		Wallet wallet = new UWallet(context);
		wallet.add(Currency.COINS, coins);
	}
	
	@Override
	protected void addPremiums(final Context context, final int premiums) {
		Wallet wallet = new UWallet(context);
		wallet.add(Currency.PREMIUM, premiums);
	}
	
	@Override
	protected void addPoints(final Activity activity, final int points) {
		// Points need an Activity rather than a Context, and it is passed straight to
		// PetTrainer.update.
		PetTrainer.update(activity, points);
	}
	
	/* View components resourceIds getters */
	
	@Override
	public int getAchievementRewardDialogLayoutResourceId() {
		return R.layout.uachievement_reward;
	}
	
	@Override
	public int getAchievementDialogLayoutResourceId() {
		return R.layout.uachievement_dialog;
	}
	
	@Override
	public int getMiniatureTitleTextViewResourceId() {
		return R.id.achievement_view_title;
	}
	
	@Override
	public int getMiniatureIconImageViewResourceId() {
		return R.id.achievement_view_icon;
	}
	
	@Override
	public int getMiniatureLayoutResourceId() {
		return R.id.achievement_view_layout;
	}
	
	@Override
	public int getMiniatureLayoutCompletedResourceId() {
		return R.id.achievement_view_completed;
	}
	
	@Override
	public int getDialogCloseButtonId() {
		return R.id.achievement_dialog_button;
	}
	
	@Override
	public int getDialogIconImageViewId() {
		return R.id.achievement_dialog_icon;
	}
	
	@Override
	public int getDialogTitleTextViewId() {
		return R.id.achievement_dialog_title;
	}
	
	@Override
	public int getDialogDescriptionTextViewId() {
		return R.id.achievement_dialog_message;
	}
	
	@Override
	public int getDialogPointsLayoutId() {
		// The detail dialog reuses the reward dialog's points, coins and premiums ids, so
		// uachievement_dialog must define those achievement_reward views as well.
		return R.id.achievement_reward_points_layout;
	}
	
	@Override
	public int getDialogPointsTextViewId() {
		return R.id.achievement_reward_points_value;
	}
	
	@Override
	public int getDialogCoinsLayoutId() {
		return R.id.achievement_reward_coins_layout;
	}
	
	@Override
	public int getDialogCoinsTextViewId() {
		return R.id.achievement_reward_coins_value;
	}
	
	@Override
	public int getDialogCompletedLayoutId() {
		return R.id.achievement_dialog_completed;
	}
	
	@Override
	public int getRewardDialogCloseButtonId() {
		return R.id.achievement_reward_button;
	}
	
	@Override
	public int getRewardDialogIconImageViewId() {
		return R.id.achievement_reward_icon;
	}
	
	@Override
	public int getRewardDialogTitleTextViewId() {
		return R.id.achievement_reward_title;
	}
	
	@Override
	public int getRewardDialogDescriptionTextViewId() {
		return R.id.achievement_reward_message;
	}
	
	@Override
	public int getRewardDialogPointsLayoutId() {
		return R.id.achievement_reward_points_layout;
	}
	
	@Override
	public int getRewardDialogPointsTextViewId() {
		return R.id.achievement_reward_points_value;
	}
	
	@Override
	public int getRewardDialogCoinsLayoutId() {
		return R.id.achievement_reward_coins_layout;
	}
	
	@Override
	public int getRewardDialogCoinsTextViewId() {
		return R.id.achievement_reward_coins_value;
	}

	@Override
	public int getDialogPremiumsLayoutId() {
		// Premium ids are shared between the detail and reward dialogs in the same way as points
		// and coins.
		return R.id.achievement_reward_premiums_layout;
	}

	@Override
	public int getDialogPremiumsTextViewId() {
		return R.id.achievement_reward_premiums_value;
	}

	@Override
	public int getRewardDialogPremiumsLayoutId() {
		return R.id.achievement_reward_premiums_layout;
	}

	@Override
	public int getRewardDialogPremiumsTextViewId() {
		return R.id.achievement_reward_premiums_value;
	}
	
	@Override
	public int getAchievementIconWidthDimen() {
		// Width and height both use icon_large, so the achievement icon is square.
		return R.dimen.icon_large;
	}
	
	@Override
	public int getAchievementIconHeightDimen() {
		return R.dimen.icon_large;
	}
}
