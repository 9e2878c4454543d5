/*
 * Describes one analytics event for a promoted app install, built from a package name. The
 * category, the action and the value 1 are fixed; only the label varies.
 */
package eu.telridor.thirdparties.analytics.events;

import eu.telridor.thirdparties.analytics.TrackerEvent;

public class PromoInstallationEvent implements TrackerEvent {

    private final String appPackage;

    public PromoInstallationEvent(String appPackage) {
        this.appPackage = appPackage;
    }

    @Override
    public String getCategory() {
        return "1.4.9";
    }

    @Override
    public String getAction() {
        return "User: Promotion";
    }

    @Override
    public String getLabel() {
        // A null package gives "Installed: unknown"; an empty string gives "Installed: " with
        // nothing after it.
        return "Installed: " + (appPackage == null ? "unknown" : appPackage);
    }

    @Override
    public long getValue() {
        return 1;
    }
}
