package eu.telridor.defender.components;

import eu.telridor.defender.items.Enemy;

/**
 * Decides which enemies a round holds and when each one enters the field.
 */
public interface EnemyGenerator {

    void startRound(int round);

    /** Returns the next enemy when its time (game time now, in ms) has come, else null. */
    Enemy next(long now);

    /** True while the round still has enemies to send. */
    boolean hasNext();

    int getRoundSize();

    /** The y of the defence line where enemies stop and attack. */
    int getLimit();
}
