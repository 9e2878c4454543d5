/*
 * Describes one analytics event reported under the action "trainer_level_up", built from a level
 * number. The category and the value 1 are fixed; the label pads the level to three digits.
 */
package eu.telridor.thirdparties.analytics.events;

import eu.telridor.thirdparties.analytics.TrackerEvent;

public class TrainerEvent implements TrackerEvent {

    private final int level;

    public TrainerEvent(int level) {
        this.level = level;
    }

    @Override
    public String getCategory() {
        return "1.4.9";
    }

    @Override
    public String getAction() {
        return "trainer_level_up";
    }

    @Override
    public String getLabel() {
        // Levels under 10 get two zeros and levels under 100 get one, so 7 gives "level_007" and
        // 42 gives "level_042"; 100 and above are used unchanged.
        return "level_" + (level < 100 ? level < 10 ? "00" + level : "0" + level : level);
    }

    @Override
    public long getValue() {
        return 1;
    }
}
