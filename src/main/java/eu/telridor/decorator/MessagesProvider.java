package eu.telridor.decorator;

/**
 * String resource ids of the texts and messages that the decorator shows.
 */
public interface MessagesProvider {

	int getAtLeastOneItemStringId();

	int getLevelRequirementLongStringId();

	int getLevelRequirementShortStringId();

	int getNotEnoughCoinsStringId();

	int getTextLevelStringId();

	int getTextBuyStringId();

	int getTextOwnedStringId();

	int getTextChosenStringId();

	int getTextRemoveStringId();

	int getTextInsertStringId();

	int getTextPutOnStringId();

	int getTextUndressStringId();
}
