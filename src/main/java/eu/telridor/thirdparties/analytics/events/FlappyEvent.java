/*
 * Describes one analytics event reported under the action "mini_game_flappy", built from a score.
 * The category and the value 1 are fixed; only the label varies, as "score_" plus the score passed
 * through PetUtils.addLeadingZeros.
 */
package eu.telridor.thirdparties.analytics.events;

import eu.telridor.pet.utils.PetUtils;
import eu.telridor.thirdparties.analytics.TrackerEvent;

public class FlappyEvent implements TrackerEvent {

    private final int score;

    public FlappyEvent(int score) {
        this.score = score;
    }

    @Override
    public String getCategory() {
        return "1.4.9";
    }

    @Override
    public String getAction() {
        return "mini_game_flappy";
    }

    @Override
    public String getLabel() {
        return "score_" + PetUtils.addLeadingZeros(score);
    }

    @Override
    public long getValue() {
        return 1;
    }
}
