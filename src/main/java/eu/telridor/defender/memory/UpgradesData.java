/*
 * Wraps a list of skill items in the decorator data shape: the constructor gathers every skill
 * into one ItemGroup built with the given category name, and getGroups hands that group list to
 * the caller.
 */
package eu.telridor.defender.memory;

import android.app.Activity;

import eu.telridor.decorator.DecoratorData;
import eu.telridor.decorator.DecoratorMem;
import eu.telridor.decorator.MessagesProvider;
import eu.telridor.decorator.items.ItemGroup;
import eu.telridor.decorator.items.ItemSkill;

import java.util.ArrayList;

public class UpgradesData implements DecoratorData {

    protected final ArrayList<ItemGroup> groups = new ArrayList<ItemGroup>();
    protected final ArrayList<ItemSkill> skills;

    public UpgradesData(Activity activity, DecoratorMem decoratorMem, ArrayList<ItemSkill> skills,
            String categoryName, MessagesProvider messagesProvider) {
        // Assigned before createData runs, since createData reads this field.
        this.skills = skills;
        createData(activity, decoratorMem, categoryName, messagesProvider);
    }

    private void createData(Activity activity, DecoratorMem decoratorMem,
            String categoryName, MessagesProvider messagesProvider) {
        // A null skill list leaves groups empty, so getGroups then returns an empty list rather
        // than null.
        if (this.skills != null) {
            ItemGroup groupSkills = new ItemGroup(activity, decoratorMem, null,
                    categoryName, messagesProvider);
            for (ItemSkill item : this.skills) {
                groupSkills.addItem(item);
            }
            this.groups.add(groupSkills);
        }
    }

    @Override
    public ArrayList<ItemGroup> getGroups() {
        return this.groups;
    }

}
