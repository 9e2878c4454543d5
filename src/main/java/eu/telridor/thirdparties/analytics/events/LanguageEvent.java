/*
 * Describes one analytics event for a language switch, holding the chosen, original and current
 * language strings. The category, the action "Language" and the value 1 are fixed; the label joins
 * all three strings.
 */
package eu.telridor.thirdparties.analytics.events;

import eu.telridor.thirdparties.analytics.TrackerEvent;

public class LanguageEvent implements TrackerEvent {

    private final String changedLanguage;
    private final String originalLanguage;
    private final String currentLanguage;

    public LanguageEvent(String changedLanguage, String originalLanguage, String currentLanguage) {
        this.changedLanguage = changedLanguage;
        this.originalLanguage = originalLanguage;
        this.currentLanguage = currentLanguage;
    }

    @Override
    public String getCategory() {
        return "1.4.9";
    }

    @Override
    public String getAction() {
        return "Language";
    }

    @Override
    public String getLabel() {
        // Current "en", changed "de" and original "fr" give "from:en_to:de(fr)"; a null field is
        // concatenated as the text "null".
        return "from:" + currentLanguage + "_to:" + changedLanguage + "("+originalLanguage+")";
    }

    @Override
    public long getValue() {
        return 1;
    }
}
