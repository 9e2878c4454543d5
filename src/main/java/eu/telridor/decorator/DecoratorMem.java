package eu.telridor.decorator;

import android.content.Context;
import android.content.SharedPreferences;

import eu.telridor.decorator.items.Item;

import java.util.ArrayList;

/**
 * Remembers, in a SharedPreferences file, which items are owned (key: the item's id) and which
 * are placed or chosen (key: the item's name).
 */
public class DecoratorMem {

	private final Context context;
	private final String path;

	public DecoratorMem(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	@SuppressWarnings("deprecation")
	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(path, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}

	/** @return the stored flag, false when it was never saved. */
	public boolean readBoolean(String key) {
		return getPreferences().getBoolean(key, false);
	}

	public void saveBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	/** Marks the selected item as the only chosen one among the given items. */
	public void selectInSingleGroup(ArrayList<Item> items, Item selected) {
		SharedPreferences.Editor editor = getPreferences().edit();
		for (Item item : items) {
			editor.putBoolean(item.getName(), item == selected);
		}
		editor.commit();
	}
}
