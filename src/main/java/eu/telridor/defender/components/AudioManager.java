package eu.telridor.defender.components;

import eu.telridor.dutils.sfx.Music;
import eu.telridor.dutils.sfx.Sound;

/**
 * Supplies the music and the sound effects of the defender game.
 */
public interface AudioManager {

    Music getMusic();

    Sound getBulletSound();

    Sound getFlameSound();

    Sound getShieldSound();

    Sound getEnemyAttackSound();

    Sound getEnemyDieSound();

    Sound getBossAttackSound();

    Sound getBossDieSound();

    Sound getEndGameSound();

    Sound getEndRoundSound();

    Sound getRepairSound();

    Sound getBestScoreSound();
}
