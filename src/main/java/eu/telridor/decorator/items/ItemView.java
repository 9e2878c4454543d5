package eu.telridor.decorator.items;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import eu.telridor.decorator.Decorator;
import eu.telridor.decorator.DecoratorMem;
import eu.telridor.decorator.ItemShop;
import eu.telridor.decorator.MessagesProvider;
import eu.telridor.decorator.SkillShop;
import eu.telridor.decorator.exceptions.ItemException;
import eu.telridor.decorator.exceptions.LayoutException;
import eu.telridor.wallet.WalletBase;

/**
 * The view of one item, and its purchase. The price is paid through the {@link Decorator}'s
 * wallet; then a single or multi item is recorded as owned in the {@link DecoratorMem}, a
 * repeatable item is counted by the {@link ItemShop} and a skill is raised one level by the
 * {@link SkillShop}. When the money is short, or the trainer's level too low, the buyer is told
 * and nothing changes.
 * <p>
 * The view remembers what its last update was given, so that its group can refresh it.
 */
public class ItemView {

	private final Item item;
	protected final MessagesProvider messages;
	private View layout;
	private int resIdBuyButtonIcon;

	private Activity activity;
	private Decorator decorator;
	private DecoratorMem memory;
	private ItemShop itemShop;
	private SkillShop skillShop;
	private int trainerLevel;

	public ItemView(Item item, LayoutInflater inflater, MessagesProvider messages) {
		this.item = item;
		this.messages = messages;
	}

	/**
	 * Inflates the item's layout and shows its icon, its title and the buy icon.
	 */
	public void createItem(Activity activity, LayoutInflater inflater, int resIdBuyButtonIcon) {
		if (item.getLayoutResourceId() == 0) {
			throw new LayoutException("no layout for item " + item.getId());
		}
		this.resIdBuyButtonIcon = resIdBuyButtonIcon;
		layout = inflater.inflate(item.getLayoutResourceId(), null);
		((ImageView) find(item.getItemIconImageViewId())).setImageResource(item.getIcon());
		((TextView) find(item.getItemNameTextViewId())).setText(item.getTitle());
		((ImageView) find(item.getItemBuyButtonImageViewId())).setImageResource(resIdBuyButtonIcon);
	}

	public View getLayout() {
		return layout;
	}

	public Item getItem() {
		return item;
	}

	/**
	 * Shows a single or multi item: its price until it is owned, then whether it is chosen
	 * (single) or inserted (multi), with the button that changes it.
	 */
	public void updateLayout(Activity activity, Decorator decorator, DecoratorMem memory, int trainerLevel) {
		if (memory == null) {
			throw new ItemException("no memory for item " + item.getId());
		}
		if (item instanceof ItemSingle) {
			ItemSingle single = (ItemSingle) item;
			remember(activity, decorator, trainerLevel);
			this.memory = memory;
			updateChoiceLayout(single.getItemStateTitleTextViewId(), single.getItemStateIconImageViewId(),
					single.getItemStateButtonViewId(), true);
		} else if (item instanceof ItemMulti) {
			ItemMulti multi = (ItemMulti) item;
			remember(activity, decorator, trainerLevel);
			this.memory = memory;
			updateChoiceLayout(multi.getItemStateTitleTextViewId(), multi.getItemStateIconImageViewId(),
					multi.getItemStateButtonViewId(), false);
		} else {
			throw new ItemException("not a single or multi item: " + item.getId());
		}
	}

	/**
	 * Shows a repeatable item: the units owned, its price and the buy button.
	 */
	public void updateLayout(Activity activity, Decorator decorator, ItemShop itemShop, int trainerLevel) {
		if (!(item instanceof ItemRepeatable)) {
			throw new ItemException("not a repeatable item: " + item.getId());
		}
		if (itemShop == null) {
			throw new ItemException("no item shop for item " + item.getId());
		}
		remember(activity, decorator, trainerLevel);
		this.itemShop = itemShop;
		ItemRepeatable repeatable = (ItemRepeatable) item;
		repeatable.setQuantity(itemShop.count(item.getId()));
		setText(repeatable.getItemOwnedLabelTextViewId(), activity.getString(messages.getTextOwnedStringId()));
		setText(repeatable.getItemOwnedValueTextViewId(), String.valueOf(repeatable.getQuantity()));
		showPrice(repeatable, item.getPrice());
		updateBuyButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buyRepeatable();
			}
		});
	}

	/**
	 * Shows a skill: its level, the next level and the price of the step, or the maximum. The
	 * given skill shop is used, or the item's own when none is given.
	 */
	public void updateSkillsLayout(Activity activity, Decorator decorator, SkillShop skillShop, int trainerLevel) {
		if (!(item instanceof ItemSkill)) {
			throw new ItemException("not a skill item: " + item.getId());
		}
		final ItemSkill skill = (ItemSkill) item;
		if (skillShop == null) {
			skillShop = skill.getSkillShop();
		}
		if (skillShop == null) {
			throw new ItemException("no skill shop for item " + item.getId());
		}
		remember(activity, decorator, trainerLevel);
		this.skillShop = skillShop;
		int level = skillShop.getLevel(item.getId());
		String textLevel = activity.getString(messages.getTextLevelStringId());
		setText(skill.getItemOwnedLabelTextViewId(), textLevel);
		setText(skill.getItemOwnedValueTextViewId(), level + "/" + skill.getMaxLevel());
		setText(skill.getSkillLabelTextViewId(), textLevel);
		setText(skill.getSkillFromTextViewId(), String.valueOf(level));
		if (level >= skill.getMaxLevel()) {
			setText(skill.getSkillToTextViewId(), activity.getString(skill.getStringResourceLevelMax()));
			setText(skill.getItemPriceValueTextViewId(), activity.getString(skill.getStringResourcePriceMax()));
			setText(item.getItemBuyButtonTextViewId(), activity.getString(skill.getStringResourceLevelMax()));
			find(item.getItemBuyButtonViewId()).setOnClickListener(null);
		} else {
			setText(skill.getSkillToTextViewId(), String.valueOf(level + 1));
			showPrice(skill, skill.getLevelPrice(level));
			updateBuyButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					upgradeSkill();
				}
			});
		}
	}

	/** Tells the buyer that the trainer's level is too low for the item. */
	public void makeLowLevelFeedback(Activity activity) {
		Toast.makeText(activity, activity.getString(messages.getLevelRequirementLongStringId(),
				item.getLevelRequirement()), Toast.LENGTH_LONG).show();
	}

	/** Tells the buyer that the money is short. */
	public void makeLowMoneyFeedback(Activity activity) {
		Toast.makeText(activity, messages.getNotEnoughCoinsStringId(), Toast.LENGTH_LONG).show();
	}

	/** Repeats the last update, if there was one. */
	void refresh() {
		if (decorator == null) {
			return;
		}
		if (item instanceof ItemSkill) {
			updateSkillsLayout(activity, decorator, skillShop, trainerLevel);
		} else if (item instanceof ItemRepeatable) {
			updateLayout(activity, decorator, itemShop, trainerLevel);
		} else {
			updateLayout(activity, decorator, memory, trainerLevel);
		}
	}

	private void remember(Activity activity, Decorator decorator, int trainerLevel) {
		if (layout == null) {
			throw new LayoutException("item " + item.getId() + " was not created");
		}
		this.activity = activity;
		this.decorator = decorator;
		this.trainerLevel = trainerLevel;
	}

	private void updateChoiceLayout(int stateTextId, int stateImageId, int stateButtonId, final boolean single) {
		final boolean owned = isOwned();
		final boolean chosen = memory.readBoolean(item.getName());
		View buyButton = find(item.getItemBuyButtonViewId());
		TextView stateText = (TextView) find(stateTextId);
		ImageView stateImage = (ImageView) find(stateImageId);
		View stateButton = find(stateButtonId);
		if (owned) {
			buyButton.setVisibility(View.INVISIBLE);
			buyButton.setOnClickListener(null);
			stateImage.setVisibility(View.GONE);
			int text;
			if (single) {
				text = chosen ? messages.getTextChosenStringId() : messages.getTextPutOnStringId();
			} else {
				text = chosen ? messages.getTextRemoveStringId() : messages.getTextInsertStringId();
			}
			stateText.setText(text);
			stateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (single) {
						// The group makes it the only chosen item, or refuses to leave none.
						item.notifyObservers(Boolean.valueOf(!chosen));
					} else {
						memory.saveBoolean(item.getName(), !chosen);
						refresh();
					}
				}
			});
		} else {
			buyButton.setVisibility(View.VISIBLE);
			stateImage.setVisibility(View.VISIBLE);
			stateImage.setImageResource(item.getCurrencyIconResourceId(item.getCurrency()));
			stateText.setText(WalletBase.formatNumber(item.getPrice()));
			stateButton.setOnClickListener(null);
			updateBuyButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					buyOnce();
				}
			});
		}
	}

	/**
	 * Sets the buy button: the given action, or, when the trainer's level is below the item's
	 * requirement, the lock and the level feedback. The trainer's first level is 0 and counts as
	 * level 1.
	 */
	private void updateBuyButton(View.OnClickListener onBuy) {
		View buyButton = find(item.getItemBuyButtonViewId());
		ImageView buyImage = (ImageView) find(item.getItemBuyButtonImageViewId());
		TextView buyText = (TextView) find(item.getItemBuyButtonTextViewId());
		if (Math.max(trainerLevel, 1) < item.getLevelRequirement()) {
			buyImage.setImageResource(item.getLockIconResourceId());
			buyText.setText(activity.getString(messages.getLevelRequirementShortStringId(),
					item.getLevelRequirement()));
			buyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					makeLowLevelFeedback(activity);
				}
			});
		} else {
			buyImage.setImageResource(resIdBuyButtonIcon);
			buyText.setText(messages.getTextBuyStringId());
			buyButton.setOnClickListener(onBuy);
		}
	}

	private void showPrice(ItemRepeatable repeatable, int price) {
		setText(repeatable.getItemPriceValueTextViewId(), WalletBase.formatNumber(price));
		((ImageView) find(repeatable.getItemCurrencyIconImageViewId()))
				.setImageResource(item.getCurrencyIconResourceId(item.getCurrency()));
	}

	private boolean isOwned() {
		return item.isLock() || memory.readBoolean(item.getId());
	}

	private void buyOnce() {
		if (isOwned()) {
			return;
		}
		if (decorator.buy(item.getCurrency(), item.getPrice())) {
			memory.saveBoolean(item.getId(), true);
			refresh();
		} else {
			makeLowMoneyFeedback(activity);
		}
	}

	private void buyRepeatable() {
		if (decorator.buy(item.getCurrency(), item.getPrice())) {
			itemShop.buy(item.getId());
			refresh();
		} else {
			makeLowMoneyFeedback(activity);
		}
	}

	private void upgradeSkill() {
		ItemSkill skill = (ItemSkill) item;
		int level = skillShop.getLevel(item.getId());
		if (level >= skill.getMaxLevel()) {
			return;
		}
		if (decorator.buy(item.getCurrency(), skill.getLevelPrice(level))) {
			skillShop.upgrade(item.getId());
			refresh();
		} else {
			makeLowMoneyFeedback(activity);
		}
	}

	private void setText(int viewId, String text) {
		((TextView) find(viewId)).setText(text);
	}

	private View find(int viewId) {
		View view = layout.findViewById(viewId);
		if (view == null) {
			throw new LayoutException("view " + viewId + " missing in the layout of item " + item.getId());
		}
		return view;
	}
}
