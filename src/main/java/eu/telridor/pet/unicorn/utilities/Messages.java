/*
 * Supplies the decorator library's MessagesProvider with this app's string resource ids for
 * messages and button labels, such as level requirements, missing coins, buy, owned, put on and
 * undress. Each getter returns a fixed R.string id and keeps no state, so the texts themselves can
 * be changed in the string resources without touching this class.
 */
package eu.telridor.pet.unicorn.utilities;

import eu.telridor.decorator.MessagesProvider;
import eu.telridor.unicornpet.R;

public class Messages implements MessagesProvider {

	@Override
	public int getAtLeastOneItemStringId() {
		return R.string.message_at_least_one_item;
	}

	@Override
	public int getLevelRequirementLongStringId() {
		return R.string.level_requirement_long;
	}

	@Override
	public int getLevelRequirementShortStringId() {
		return R.string.level_requirement_short;
	}

	@Override
	public int getNotEnoughCoinsStringId() {
		return R.string.message_not_enough_coins;
	}

	@Override
	public int getTextLevelStringId() {
		return R.string.text_level;
	}

	@Override
	public int getTextBuyStringId() {
		return R.string.text_buy;
	}

	@Override
	public int getTextOwnedStringId() {
		return R.string.text_owned;
	}

	@Override
	public int getTextChosenStringId() {
		return R.string.text_chosen;
	}

	@Override
	public int getTextRemoveStringId() {
		return R.string.text_remove;
	}

	@Override
	public int getTextInsertStringId() {
		return R.string.text_insert;
	}

	/**
	 * These two ids use the resource names put_on and undress, without the text_ prefix the other
	 * labels carry; a rename must match those names.
	 */
	@Override
	public int getTextPutOnStringId() {
		return R.string.put_on;
	}

	@Override
	public int getTextUndressStringId() {
		return R.string.undress;
	}

}
