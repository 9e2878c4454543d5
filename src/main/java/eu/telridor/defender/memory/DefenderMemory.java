package eu.telridor.defender.memory;

import eu.telridor.defender.enums.DefenderSkills;

/**
 * Saved state of the defender game: skill levels, the round to continue from, the best score and
 * the lifetime counts.
 */
public interface DefenderMemory {

    int getLastRound();

    void setLastRound(int round);

    int getBestScore();

    void setBestScore(int score);

    int getSkillLevel(DefenderSkills skill);

    /** Adds one finished game to the lifetime counts. */
    void addGame(int round, int destroyedEnemies, int destroyedBosses, int createdBullets);

    int getHighestLevel();

    int getDestroyedEnemies();

    int getDestroyedBosses();

    int getCreatedBullets();
}
