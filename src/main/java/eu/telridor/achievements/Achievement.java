package eu.telridor.achievements;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import eu.telridor.achievements.base.Description;
import eu.telridor.achievements.base.Reward;

/**
 * Base for one achievement: an id, the text and icon shown for it, and the reward it grants.
 * Subclasses decide where the completed flag is stored through loadStatus and saveStatus.
 */
public abstract class Achievement {

	protected final Reward reward;
	protected final Description description;
	protected final String achievementId;
	
	/**
	 * @param _id           already translated
	 * @param _title        already translated
	 * @param _description  already translated
	 * @param resDrawable   the image id. 
	 * @param _points       points given for completing the achievement
	 * @param _coins        coins given for completing the achievement
	 * @param _premiums     premiums given for completing the achievement 
	 **/
	public Achievement(String _id, String _title, String _description, int resDrawable,
			int _points, int _coins, int _premiums) {
		this.achievementId = _id;
		this.description = new Description(_title,_description,resDrawable);
		// Reward takes coins first, then points, while this constructor takes points first. Keep
		// that order when editing either side.
		this.reward = new Reward(_coins,_points,_premiums);
	}
	
	/**
	 * @param _id           already translated
	 * @param _title        already translated
	 * @param _description  already translated
	 * @param resDrawable   the image id. 
	 * @param _points       points given for completing the achievement
	 * @param _coins        coins given for completing the achievement
	 **/
	public Achievement(String _id, String _title, String _description, int resDrawable,
			int _points, int _coins) {
		this.achievementId = _id;
		this.description = new Description(_title,_description,resDrawable);
		// This form grants no premiums.
		this.reward = new Reward(_coins,_points,0);
	}
	
	public Achievement(String _id, Description _description, Reward _reward) {
		this.achievementId = _id;
		this.description = _description;
		this.reward = _reward;
	}

	/**
	 * Any exception from reset is only printed, so the caller gets no sign that the flag was not
	 * cleared.
	 */
	public void lock(Context _context) {
		
		try {
			reset(_context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * @param _activity
	 * @return  true: the achievement was completed now; false: already completed or failed
	 */
	public boolean unlock(Activity _activity) {
		
		// Returns true only when the achievement was not completed before and grantReward finished
		// without throwing. If grantReward throws partway, rewards already added stay added and
		// false is returned.
		boolean result=false;
		
		try {
			Context context=_activity.getApplicationContext();
			// unlock does not mark the achievement itself. grantReward must save the status, or
			// every later unlock grants the reward again.
			if (!isCompleted(context)) {
				grantReward(_activity);
				result=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/*********************************************************************
	 * Methods to be implemented in the specific implementation 
	 *********************************************************************/

	/**
	 * @param activity
	 * @param width : the width of the view to be updated
	 * @param height : the height of the view to be updated
	 * 
	 * View to updated: Achievement Icon, Achievement Title, new Achievement Badge (completed), 
	 * OnClick listener to open Achievement Dialog 
	 *  
	 */
	protected abstract void updateView(Activity activity, View convertView, int width, int height);

	protected abstract boolean loadStatus(Context context);	
	protected abstract void saveStatus(Context context);	
	protected abstract void reset(Context context); 

	protected abstract void addCoins(Context context, int coins);	
	protected abstract void addPoints(Activity activity, int points);	
	protected abstract void addPremiums(Context context, int premiums);	

	protected abstract void grantReward(Activity activity);
	protected abstract void setCompleted(Context context);
	
	protected abstract void openDialog(Activity activity);
	protected abstract void openRewardDialog(Activity activity);
	
	/*********************************************************************
	 * Universal functions
	 *********************************************************************/

	public boolean isCompleted(Context context) {
		// Reads the stored status on every call. Nothing is cached here.
		return loadStatus(context);
	}
	
	protected String getId() {
		return achievementId;
	}

	protected Reward getReward() {
		return reward;
	}

	protected Description getDescription() {
		return description;
	}
}
