/*
 * Builds the decorator group that lists unicorn types and handles choosing one. Construction first
 * runs a one-time step that saves true in memory under WorldConfig.getOwn for the type
 * Utils.getUnicornType reports, then adds one UniItemType per type with its price and currency.
 * update receives Boolean notifications from those items: true selects the item within the group,
 * stores the matching unicorn class through MemUni and records it in analytics, while false shows
 * a toast; views are refreshed in both cases.
 */
package eu.telridor.pet.unicorn.decorator;

import android.app.Activity;
import android.widget.Toast;

import eu.telridor.decorator.DecoratorMem;
import eu.telridor.decorator.MessagesProvider;
import eu.telridor.decorator.items.ItemGroup;
import eu.telridor.dutils.pref.MultiPref;
import eu.telridor.pet.unicorn.decorator.items.UniItemType;
import eu.telridor.pet.unicorn.enums.Types;
import eu.telridor.pet.unicorn.game.world.WorldConfig;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.thirdparties.analytics.Analytics;
import eu.telridor.thirdparties.analytics.events.UnicornTypeEvent;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Currency;

import java.util.Observable;

public class TypeGroup extends ItemGroup {

	/** Layout **/
	private static final int LAYOUT_ID_ITEM_TYPE = R.layout.decorator_item;

	/** Memory **/
	private static final String PATH = "born_uni_path";
	/**
	 * PATH names the MultiPref store and KEY the boolean in it that marks the one-time step in
	 * createOwnedUnicorn as done.
	 */
	private static final String KEY = "born_uni_used_key";
	

	public TypeGroup(Activity activity, DecoratorMem memory, String name,
			MessagesProvider messages) {
		super(activity, memory, name, messages);

		createOwnedUnicorn();
		
		createGroup();
	}

	
	/**
	 * Each item receives the WorldConfig.getOwn and getIns keys built from the type's string form,
	 * a localized name, an icon, a price and currency, its Types value and the shared layout id.
	 */
	private void createGroup() {
		
		/*
		 * Individual item which represents one unicorn type.
		 */
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.BASIC), WorldConfig.getIns(""+Types.BASIC),
				activity.getString(R.string.unicorn_basic),
				R.drawable.icon_basic,
				10, 1, false, Currency.PREMIUM, Types.BASIC, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.EMO), WorldConfig.getIns(""+Types.EMO),
				activity.getString(R.string.unicorn_emo),
				R.drawable.icon_emo,
				10, 1, false, Currency.PREMIUM, Types.EMO, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.HIPSTER), WorldConfig.getIns(""+Types.HIPSTER),
				activity.getString(R.string.unicorn_hipster),
				R.drawable.icon_hipster,
				10, 1, false, Currency.PREMIUM, Types.HIPSTER, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.PHILANDERER), WorldConfig.getIns(""+Types.PHILANDERER),
				activity.getString(R.string.unicorn_philanderer),
				R.drawable.icon_dzolero,
				10, 1, false, Currency.PREMIUM, Types.PHILANDERER, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.ROCKMAN), WorldConfig.getIns(""+Types.ROCKMAN),
				activity.getString(R.string.unicorn_rockman),
				R.drawable.icon_rock,
				10, 1, false, Currency.PREMIUM, Types.ROCKMAN, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.SOLDIER), WorldConfig.getIns(""+Types.SOLDIER),
				activity.getString(R.string.unicorn_soldier),
				R.drawable.icon_soldier,
				10, 1, false, Currency.PREMIUM, Types.SOLDIER, LAYOUT_ID_ITEM_TYPE));
		
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.SWEET), WorldConfig.getIns(""+Types.SWEET),
				activity.getString(R.string.unicorn_sweet),
				R.drawable.icon_sweet,
				10, 1, false, Currency.PREMIUM, Types.SWEET, LAYOUT_ID_ITEM_TYPE));
		
		// Prices so far are 10 in premium currency; from this type through steampunk they rise to
		// 20.
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.JUNGLE), WorldConfig.getIns(""+Types.JUNGLE),
				activity.getString(R.string.unicorn_jungle),
				R.drawable.icon_jungle,
				20, 1, false, Currency.PREMIUM, Types.JUNGLE, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.ZOMBIE), WorldConfig.getIns(""+Types.ZOMBIE),
				activity.getString(R.string.unicorn_zombie),
				R.drawable.icon_zombie,
				20, 1, false, Currency.PREMIUM, Types.ZOMBIE, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.NIGHT), WorldConfig.getIns(""+Types.NIGHT),
				activity.getString(R.string.unicorn_night),
				R.drawable.icon_night,
				20, 1, false, Currency.PREMIUM, Types.NIGHT, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.FIRE), WorldConfig.getIns(""+Types.FIRE),
				activity.getString(R.string.unicorn_fire),
				R.drawable.icon_fire,
				20, 1, false, Currency.PREMIUM, Types.FIRE, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.FREAK), WorldConfig.getIns(""+Types.FREAK),
				activity.getString(R.string.unicorn_freak),
				R.drawable.icon_freak,
				20, 1, false, Currency.PREMIUM, Types.FREAK, LAYOUT_ID_ITEM_TYPE));
		
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.STEAMPUNK), WorldConfig.getIns(""+Types.STEAMPUNK),
				activity.getString(R.string.unicorn_steampunk),
				R.drawable.icon_steampunk,
				20, 1, false, Currency.PREMIUM, Types.STEAMPUNK, LAYOUT_ID_ITEM_TYPE));
		
		// The only type priced in coins instead of premium currency, at 7500.
		addItem(new UniItemType(WorldConfig.getOwn(""+Types.SANTA), WorldConfig.getIns(""+Types.SANTA),
				activity.getString(R.string.unicorn_santa),
				R.drawable.icon_santa,
				7500, 1, false, Currency.COINS, Types.SANTA, LAYOUT_ID_ITEM_TYPE));
		
	}
	
	/**
	 * The flag defaults to false when never saved; it is set to true before the type is stored, so
	 * the body runs only once per stored flag even when the group is built again.
	 */
	private void createOwnedUnicorn() {
		/** First time mechanism **/
		boolean used = MultiPref.readBoolean(activity,  PATH, KEY, false);
		if (used == false) {
			MultiPref.saveBoolean(activity, PATH, KEY, true);
			Types type = Utils.getUnicornType(activity);
			memory.saveBoolean(WorldConfig.getOwn(""+type), true);
		}
	}


	@Override
	public void update(Observable observable, Object data) {
		// Notifications whose data is not a Boolean are ignored entirely, including the view
		// refresh.
		if (data instanceof Boolean) {
			boolean enabled = (Boolean)data;
			// The observable is cast to UniItemType, so any other Observable sending a Boolean
			// here throws ClassCastException.
			UniItemType item = (UniItemType)observable;
			
			if (enabled) {
				memory.selectInSingleGroup(items, item);
				
				// The class string depends on both the current stadium and the item's type, and
				// this string, not the type, is what MemUni stores and analytics records.
				String uniClass = Utils.getUnicornClassString(activity, Utils.getStadium(activity), item.getUniType());
				
				MemUni.setType(activity, uniClass);
				
				// Any Exception or Error from analytics is printed and swallowed, so the type is
				// already saved and updateViews still runs.
				try {
					Analytics.registerEvent(activity, new UnicornTypeEvent(uniClass));
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
			}
			else {
				// On false nothing is written to memory; only the message_at_least_one_item toast
				// is shown, and a failure to show it is printed.
				try {
					Toast.makeText(activity, R.string.message_at_least_one_item, Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			updateViews();
		}
	}

}
