package eu.telridor.decorator;

import eu.telridor.decorator.items.ItemGroup;

import java.util.ArrayList;

/**
 * Supplies the groups of items that a {@link Decorator} shows, one row per group.
 */
public interface DecoratorData {

	ArrayList<ItemGroup> getGroups();
}
