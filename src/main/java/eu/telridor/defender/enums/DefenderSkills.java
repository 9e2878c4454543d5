package eu.telridor.defender.enums;

/**
 * Upgradeable skills of the defender. The stored level key is the skill version followed by the
 * constant's name.
 */
public enum DefenderSkills {
    BULLET_DAMAGE, BULLET_SPEED, PLAYER_HEALTH, PLAYER_ENERGY, ENERGY_REGENERATION, FLAME_DAMAGE,
    SHIELD_DURATION
}
