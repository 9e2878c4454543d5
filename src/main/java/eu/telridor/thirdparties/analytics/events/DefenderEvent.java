/*
 * Describes one analytics event reported under the action "mini_game_defender", built from a level
 * number. The category and the value 1 are fixed; only the label varies, so level 7 gives
 * "level_7" with no padding.
 */
package eu.telridor.thirdparties.analytics.events;

import eu.telridor.thirdparties.analytics.TrackerEvent;

public class DefenderEvent implements TrackerEvent {

    private final int level;

    public DefenderEvent(int level) {
        this.level = level;
    }

    @Override
    public String getCategory() {
        return "1.4.9";
    }

    @Override
    public String getAction() {
        return "mini_game_defender";
    }

    @Override
    public String getLabel() {
        return "level_" + level;
    }

    @Override
    public long getValue() {
        return 1;
    }
}
