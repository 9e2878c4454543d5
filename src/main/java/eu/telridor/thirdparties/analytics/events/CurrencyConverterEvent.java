/*
 * Describes one analytics event for a currency conversion, built from the converted amount. The
 * category, the action "currency_converter" and the value 1 are fixed; only the label varies, as
 * "amount_" plus the amount passed through PetUtils.addLeadingZeros.
 */
package eu.telridor.thirdparties.analytics.events;

import eu.telridor.pet.utils.PetUtils;
import eu.telridor.thirdparties.analytics.TrackerEvent;

public class CurrencyConverterEvent implements TrackerEvent {

    private final int amount;

    public CurrencyConverterEvent(int amount) {
        this.amount = amount;
    }

    @Override
    public String getCategory() {
        return "1.4.9";
    }

    @Override
    public String getAction() {
        return "currency_converter";
    }

    @Override
    public String getLabel() {
        return "amount_" + PetUtils.addLeadingZeros(amount);
    }

    @Override
    public long getValue() {
        return 1;
    }
}
