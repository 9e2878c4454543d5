/*
 * Backs a list or grid of achievements: each time a cell is requested it inflates a new miniature
 * layout, which the subclass names, gives it one fixed size, and has the achievement at that
 * position fill in its own icon, title, completed badge and click handling. The achievement list
 * is held by reference, not copied.
 */
package eu.telridor.achievements;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class Adapter extends BaseAdapter {

	private final ArrayList<Achievement> achievements;
	private final Activity activity;
	private final LayoutInflater inflater;
	private final AbsListView.LayoutParams params;
	private final int width;
	private final int height;
	
	public Adapter(final Activity activity, int width, int height, ArrayList<Achievement> achievements) {
		
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.achievements=achievements;
		this.activity=activity;
		this.width = width;
		this.height = height;
		// Built once from the constructor's width and height and reused for every item view, so
		// all cells share one size.
		this.params = new AbsListView.LayoutParams(width, height);

	}
	
	@Override
	public int getCount() {
		return achievements.size();
	}

	@Override
	public Object getItem(int item) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The recycled convertView is never reused, so each call inflates a fresh view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// create a new Achievement Miniature for each item referenced by the Adapter
		View itemView = inflater.inflate(getAchievementMiniatureLayoutId(), parent, false);
		itemView.setLayoutParams(params);
		
		// update miniature parameters
        Achievement achievement=achievements.get(position);

        // update views
        achievement.updateView(activity,itemView,width,height);  
        
		return itemView;
	}

	public abstract int getAchievementMiniatureLayoutId();
}
