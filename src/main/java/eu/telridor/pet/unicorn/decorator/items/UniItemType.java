/*
 * A single-purchase item that also carries a Types value, which is set once in either constructor
 * and read back through getUniType.
 */
package eu.telridor.pet.unicorn.decorator.items;

import eu.telridor.pet.unicorn.enums.Types;
import eu.telridor.wallet.Currency;

public class UniItemType extends UniItemSingle {

    /**
     * Final, so an item's type cannot change after construction; it holds whatever the caller
     * passed, including null.
     */
    private final Types uniType;

    public UniItemType(String id, String name, String title, int icon,
            int price, int levelRequirement, boolean isLock, Types type,
            int layoutResourceId) {
        super(id, name, title, icon, price, levelRequirement, isLock, layoutResourceId);
        this.uniType = type;
    }

    public UniItemType(String id, String name, String title, int icon,
            int price, int levelRequirement, boolean isLock, Currency currency,
            Types type, int layoutResourceId) {
        super(id, name, title, icon, price, levelRequirement, isLock, currency, layoutResourceId);
        this.uniType = type;
    }

    public Types getUniType() {
        return uniType;
    }

}
