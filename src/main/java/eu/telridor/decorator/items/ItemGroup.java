package eu.telridor.decorator.items;

import android.app.Activity;
import android.widget.Toast;

import eu.telridor.decorator.DecoratorMem;
import eu.telridor.decorator.ItemShop;
import eu.telridor.decorator.MessagesProvider;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * A named group of items, shown as one row. It observes its items: when an item asks to be
 * chosen (true) it becomes the only chosen item of the group; when it asks to be left (false)
 * the user is told that one item must stay chosen. The group's views are refreshed either way.
 */
public class ItemGroup implements Observer {

	protected final Activity activity;
	protected final DecoratorMem memory;
	protected final ItemShop itemShop;
	protected final MessagesProvider messages;
	protected final ArrayList<Item> items = new ArrayList<Item>();
	private final ArrayList<ItemView> views = new ArrayList<ItemView>();
	private final String name;

	public ItemGroup(Activity activity, DecoratorMem memory, ItemShop itemShop, String name,
			MessagesProvider messages) {
		this.activity = activity;
		this.memory = memory;
		this.itemShop = itemShop;
		this.name = name;
		this.messages = messages;
	}

	public ItemGroup(Activity activity, DecoratorMem memory, String name, MessagesProvider messages) {
		this(activity, memory, null, name, messages);
	}

	/** Adds the item to the group, which starts observing it. */
	public void addItem(Item item) {
		items.add(item);
		item.addObserver(this);
	}

	public ArrayList<Item> getItems() {
		return items;
	}

	public String getName() {
		return name;
	}

	public void addView(ItemView view) {
		views.add(view);
	}

	/** Refreshes every view of the group's items. */
	public void updateViews() {
		for (ItemView view : views) {
			view.refresh();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof Boolean) {
			if ((Boolean) data) {
				memory.selectInSingleGroup(items, (Item) observable);
			} else {
				Toast.makeText(activity, messages.getAtLeastOneItemStringId(), Toast.LENGTH_LONG).show();
			}
			updateViews();
		}
	}
}
