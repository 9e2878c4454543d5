/*
 * Fulfils the decorator data contract with no groups, because getGroups returns null rather than a
 * list.
 */
package eu.telridor.pet.uniride;

import eu.telridor.decorator.DecoratorData;
import eu.telridor.decorator.items.ItemGroup;

import java.util.ArrayList;

public class UniRideShopData implements DecoratorData {

    @Override
    public ArrayList<ItemGroup> getGroups() {
        return null;
    }
}
