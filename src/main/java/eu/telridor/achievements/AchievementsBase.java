package eu.telridor.achievements;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import eu.telridor.achievements.base.Description;
import eu.telridor.achievements.base.Reward;
import eu.telridor.achievements.base.Type;

import java.util.ArrayList;

/**
 * Holds every achievement in the order it was added. Subclasses fill the list in
 * createAchievements.
 */
public abstract class AchievementsBase {

	private ArrayList<Achievement> achievements;
	
	public AchievementsBase (Context context) {
		// The list must exist before createAchievements runs. That call comes from this
		// constructor, so subclass fields are not yet initialized when it runs.
		this.achievements = new ArrayList<Achievement>(); 
		createAchievements(context);
	}
	
	protected int addAchievement(Achievement a) {
		if (achievements == null)
			achievements = new ArrayList<Achievement>();
		achievements.add(a);
		// Returns the new index, so the first add returns 0.
		return achievements.size()-1;
	}
	
	public ArrayList<Achievement> getList() {
		// Returns the live list, not a copy.
		return achievements;
	}
	
	
	/**
	 * Builds an array of the ids of completed achievements only. It is empty when none are
	 * completed.
	 */
	public JsonElement getAsJsonElement(Context context) {		

		JsonArray json = new JsonArray();
		
		for (Achievement achievement : achievements) {
			if (achievement.isCompleted(context)) {
				json.add(new JsonPrimitive(achievement.getId()));
			}
		}

		return json;
	}
	
	/**
	 * @param context
	 * @param jsonElement
	 * <p>Restore achievements if any of those in the jsonElement</p>
	 * <p>It is a safety operation because only the names of the completed achievements 
	 * are kept in jsonElement. If, for some reasons, the flag of the achievement was reset
	 * the 'json' will keep the achievements as completed.</p> 
	 */
	public void restoreFromJsonElement(Context context, JsonElement jsonElement) {
		
		if ((jsonElement == null) || (jsonElement.isJsonNull())) {
			return;
		}
		
		// Input that is not an array is ignored. Ids are only ever marked as completed here, never
		// cleared.
		if (jsonElement.isJsonArray()) {
			JsonArray array = jsonElement.getAsJsonArray();
			for (JsonElement e : array) {
				if ((e != null) && (!e.isJsonNull())) {
					// Gson throws here if an element is a nested array or object.
					String name = e.getAsJsonPrimitive().getAsString();
					if ((name != null) && (name.length() > 0)) {
						// find achievement
						for (Achievement achievement : achievements) {
							// Ids are compared ignoring case, and every match is marked. Unknown
							// ids are skipped.
							if (name.equalsIgnoreCase(achievement.getId())) {
								// mark as completed
								achievement.setCompleted(context);
							}
						}
					}
				}
			}
		}
	}
	
	protected abstract Achievement createAchievement(Type t, String id, Description d,  Reward r);
	protected abstract Achievement createAchievement(Type t, String id, String title, String message, int resIcon, int points, int coins, String url);
	public abstract void createAchievements(Context context);
}
