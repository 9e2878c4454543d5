/*
 * Implements ItemShop and SkillShop on top of MemUser. Each item id is read as a Foods constant
 * name and each skill id as a Skills constant name through valueOf, which throws for an unknown
 * name. buy adds one food unit and upgrade raises a level by one, each as a read followed by a
 * write.
 */
package eu.telridor.pet.unicorn.memory;

import android.content.Context;

import eu.telridor.decorator.ItemShop;
import eu.telridor.decorator.SkillShop;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.enums.Skills;

public class ShopMem implements ItemShop, SkillShop{
	private Context context;
	int quantity = 0;
	
	public ShopMem(Context context) {
		this.context = context;
	}
	
	@Override
	public void buy(String itemId) {
		int amount = MemUser.getFood(context, Foods.valueOf(itemId)) + 1;
		MemUser.setFood(context, Foods.valueOf(itemId), amount);
	}

	@Override
	public int count(String itemId) {
		return MemUser.getFood(context, Foods.valueOf(itemId));
	}
	
	@Override
	public void upgrade(String skillId) {
		int level = MemUser.getSkillLevel(context, Skills.valueOf(skillId)) + 1;
		MemUser.setSkillLevel(context, Skills.valueOf(skillId), level);
	}

	@Override
	public void setLevel(String skillId, int level) {
		MemUser.setSkillLevel(context, Skills.valueOf(skillId), level);		
	}

	@Override
	public int getLevel(String skillId) {
		return MemUser.getSkillLevel(context, Skills.valueOf(skillId));
	}
}
