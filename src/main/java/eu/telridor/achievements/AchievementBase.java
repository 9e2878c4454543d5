package eu.telridor.achievements;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import eu.telridor.achievements.base.Description;
import eu.telridor.achievements.base.Reward;

/**
 * Fills the list cell and the two dialogs, and grants the reward. The layout, view and dimension
 * ids come from the subclass.
 */
public abstract class AchievementBase extends Achievement {

	/**
	 * @param _id           already translated
	 * @param _title        already translated
	 * @param _description  already translated
	 * @param resDrawable   the image id. 
	 * @param _points       points given for completing the achievement
	 * @param _coins        coins given for completing the achievement
	 * @param _premiums     premiums given for completing the achievement 
	 **/
	public AchievementBase(String _id, String _title, String _description,
			int resDrawable, int _points, int _coins, int _premiums) {
		super(_id, _title, _description, resDrawable, _points, _coins, _premiums);
	}

	/**
	 * @param _id           already translated
	 * @param _title        already translated
	 * @param _description  already translated
	 * @param resDrawable   the image id. 
	 * @param _points       points given for completing the achievement
	 * @param _coins        coins given for completing the achievement
	 **/
	public AchievementBase(String _id, String _title, String _description,
			int resDrawable, int _points, int _coins) {
		super(_id, _title, _description, resDrawable, _points, _coins);
	}
	
	public AchievementBase(String _id, Description _description, Reward _reward) {
		super(_id,_description,_reward);
	}

	/*********************************************************************
	 * Implemented functions
	 *********************************************************************/
	
	protected void updateView(final Activity activity, View convertView, int width, int height) {

		// icon
		ImageView img = (ImageView) convertView.findViewById(getMiniatureIconImageViewResourceId());

		// resizeDimen takes dimension resource ids, not pixel values.
		Picasso.with(activity)
			.load(description.getIconId())  
			.resizeDimen(getAchievementIconWidthDimen(),getAchievementIconHeightDimen())
			.into(img);

		// title
		TextView title = (TextView) convertView.findViewById(getMiniatureTitleTextViewResourceId());
		// Only the title is sized to the cell width. The height argument is not used here.
		title.setWidth(width);
		title.setText(description.getTitle());

		// layout
		View layout = convertView.findViewById(getMiniatureLayoutResourceId());
		layout.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	openDialog(activity);
	        }
	    });

		// completed badge
		View completed = convertView.findViewById(getMiniatureLayoutCompletedResourceId());

		if (isCompleted(activity)) {
			completed.setVisibility(View.VISIBLE);
		} else {
			completed.setVisibility(View.GONE);
		}
		
	}

	/*********************************************************************
	 * Methods that can be overridden to fine tuning specific implementation needs
	 *********************************************************************/
	protected void grantReward(Activity activity) {
		
		// add rewards
		addCoins(activity.getApplicationContext(),reward.getCoins());
		// Coins receive the application context, while points and premiums receive the activity
		// itself.
		addPoints(activity,reward.getPoints());
		addPremiums(activity,reward.getPremiums());

		// open reward window
		openRewardDialog(activity);

		// set completed
		saveStatus(activity);
		
		// do operations specific to the implementation
		doAdditionalOperationsOnGrantReward(activity);
	}

	/**
	 * Only stores the flag and grants nothing. Restoring from JSON relies on this so rewards are
	 * not paid twice.
	 */
	protected void setCompleted(Context context) {
		saveStatus(context);
	}
	
	/**
	 * A new Dialog is built on every call. The transparent window background lets the layout's own
	 * background show.
	 */
	protected void openDialog(final Activity activity) {

		// init dialog
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(getAchievementDialogLayoutResourceId());
		
		// Close button
		View closeBtn = dialog.findViewById(getDialogCloseButtonId()); 
		closeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				doButtonFeedback(activity);
				dialog.dismiss();
			}
		});
		
		// icon
		ImageView img = (ImageView) dialog.findViewById(getDialogIconImageViewId());
		Picasso.with(activity)
			.load(description.getIconId())
			.resizeDimen(getAchievementIconWidthDimen(),getAchievementIconHeightDimen())
			.into(img);
		
		// title
		TextView titleView = (TextView) dialog.findViewById(getDialogTitleTextViewId());
		titleView.setText(description.getTitle());

		// message
		TextView text = (TextView) dialog.findViewById(getDialogDescriptionTextViewId());
		text.setText(description.getMessage());

		// points
		View viewPoints = dialog.findViewById(getDialogPointsLayoutId());
		if (reward.hasPoints()) {
			viewPoints.setVisibility(View.VISIBLE);
			TextView rewardTV = (TextView) dialog.findViewById(getDialogPointsTextViewId());
			// The count is shown with a leading " x ", so 50 points shows as " x 50".
			rewardTV.setText(" x "+reward.getPoints());
		} else {
			viewPoints.setVisibility(View.GONE);
		}
		
		// coins
		View viewCoins = dialog.findViewById(getDialogCoinsLayoutId());
		if (reward.hasCoins()) {
			viewCoins.setVisibility(View.VISIBLE);
			TextView rewardTV = (TextView) dialog.findViewById(getDialogCoinsTextViewId());
			rewardTV.setText(" x "+reward.getCoins());
		} else {
			viewCoins.setVisibility(View.GONE);
		}

		// premiums
		View viewPremiums = dialog.findViewById(getDialogPremiumsLayoutId());
		if (reward.hasPremiums()) {
			viewPremiums.setVisibility(View.VISIBLE);
			TextView rewardTV = (TextView) dialog.findViewById(getDialogPremiumsTextViewId());
			rewardTV.setText(" x "+reward.getPremiums());
		} else {
			viewPremiums.setVisibility(View.GONE);
		}

		// completed
		View viewCompleted = dialog.findViewById(getDialogCompletedLayoutId());
		// The completed row appears only once the status is stored as completed.
		if (isCompleted(activity)) {
			viewCompleted.setVisibility(View.VISIBLE);
		} else {
			viewCompleted.setVisibility(View.GONE);
		}

		// do additional stuff
		doAdditionalInitializationsBeforeDisplayDialog(activity, dialog);

		// display dialog
		dialog.show();
	}
	
	/**
	 * @param activity
	 * @param dialog
	 * <li>the dialog is already loaded into all the fields</li>
	 * <li>just before status 'dialog.show()'</li>
	 * 
	 */
	public abstract void doAdditionalInitializationsBeforeDisplayDialog(Activity activity, Dialog dialog);
	/**
	 * @param activity
	 * Add here all the additional operations you need to do to the specific 
	 * achievement. An optional implementation is needed only if options in 
	 * the app need to be unlocked when the achievement was completed. 
	 */
	public abstract void doAdditionalOperationsOnGrantReward(Activity activity);
	
	/**
	 * Same layout filling as openDialog, but with the reward dialog ids. There is no completed row
	 * and no extra hook.
	 */
	protected void openRewardDialog(final Activity activity) {

		// init dialog
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(getAchievementRewardDialogLayoutResourceId());

		// Close button
		View closeBtn = dialog.findViewById(getRewardDialogCloseButtonId()); 
		closeBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				doButtonFeedback(activity);
				dialog.dismiss();
			}
		});

		// icon
		ImageView img = (ImageView) dialog.findViewById(getRewardDialogIconImageViewId());
		Picasso.with(activity)
			.load(description.getIconId())
			.resizeDimen(getAchievementIconWidthDimen(),getAchievementIconHeightDimen())
			.into(img);

		// title
		TextView titleView = (TextView) dialog.findViewById(getRewardDialogTitleTextViewId());
		titleView.setText(description.getTitle());

		// message
		TextView text = (TextView) dialog.findViewById(getRewardDialogDescriptionTextViewId());
		text.setText(description.getMessage());

		// points
		View viewPoints = dialog.findViewById(getRewardDialogPointsLayoutId());
		if (reward.hasPoints()) {
			viewPoints.setVisibility(View.VISIBLE);
			TextView rewardTV = (TextView) dialog.findViewById(getRewardDialogPointsTextViewId());
			rewardTV.setText(" x "+reward.getPoints());
		} else {
			viewPoints.setVisibility(View.GONE);
		}

		// coins
		View viewCoins = dialog.findViewById(getRewardDialogCoinsLayoutId());
		if (reward.hasCoins()) {
			viewCoins.setVisibility(View.VISIBLE);
			TextView rewardTV = (TextView) dialog.findViewById(getRewardDialogCoinsTextViewId());
			rewardTV.setText(" x "+reward.getCoins());
		} else {
			viewCoins.setVisibility(View.GONE);
		}

		// premiums
		View viewPremiums = dialog.findViewById(getRewardDialogPremiumsLayoutId());
		if (reward.hasPremiums()) {
			viewPremiums.setVisibility(View.VISIBLE);
			TextView rewardTV = (TextView) dialog.findViewById(getRewardDialogPremiumsTextViewId());
			rewardTV.setText(" x "+reward.getPremiums());
		} else {
			viewPremiums.setVisibility(View.GONE);
		}

		// display dialog
		dialog.show();
	}

	/*********************************************************************
	 * Methods that MUST be overridden to fine tuning specific implementation needs
	 *********************************************************************/

	public abstract int getAchievementDialogLayoutResourceId();
	public abstract int getDialogCloseButtonId();
	public abstract int getDialogIconImageViewId();
	public abstract int getDialogTitleTextViewId();
	public abstract int getDialogDescriptionTextViewId();
	public abstract int getDialogPointsLayoutId();
	public abstract int getDialogPointsTextViewId();
	public abstract int getDialogCoinsLayoutId();
	public abstract int getDialogCoinsTextViewId();
	public abstract int getDialogPremiumsLayoutId();
	public abstract int getDialogPremiumsTextViewId();
	public abstract int getDialogCompletedLayoutId();

	public abstract int getAchievementRewardDialogLayoutResourceId();
	public abstract int getRewardDialogCloseButtonId();
	public abstract int getRewardDialogIconImageViewId();
	public abstract int getRewardDialogTitleTextViewId();
	public abstract int getRewardDialogDescriptionTextViewId();
	public abstract int getRewardDialogPointsLayoutId();
	public abstract int getRewardDialogPointsTextViewId();
	public abstract int getRewardDialogCoinsLayoutId();
	public abstract int getRewardDialogCoinsTextViewId();
	public abstract int getRewardDialogPremiumsLayoutId();
	public abstract int getRewardDialogPremiumsTextViewId();

	public abstract void doButtonFeedback(Activity activity);
	public abstract int getMiniatureIconImageViewResourceId();
	public abstract int getMiniatureLayoutResourceId();
	public abstract int getMiniatureLayoutCompletedResourceId();
	public abstract int getMiniatureTitleTextViewResourceId();
	
	/**
	 * These are dimension resource ids passed to Picasso's resizeDimen, not sizes in pixels.
	 */
	public abstract int getAchievementIconWidthDimen();
	public abstract int getAchievementIconHeightDimen();

}
