/*
 * Describes one analytics event reported under the action "unicorn_type", built from a type
 * string. The category and the value 1 are fixed; the label is the type itself.
 */
package eu.telridor.thirdparties.analytics.events;

import android.text.TextUtils;

import eu.telridor.thirdparties.analytics.TrackerEvent;

public class UnicornTypeEvent implements TrackerEvent {

    private final String uniType;

    public UnicornTypeEvent(String uniType) {
        this.uniType = uniType;
    }

    @Override
    public String getCategory() {
        return "1.4.9";
    }

    @Override
    public String getAction() {
        return "unicorn_type";
    }

    @Override
    public String getLabel() {
        // TextUtils.isEmpty is true for both null and "", so either one is reported as "unknown".
        return TextUtils.isEmpty(uniType) ? "unknown" : uniType;
    }

    @Override
    public long getValue() {
        return 1;
    }
}
