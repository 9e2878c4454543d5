package eu.telridor.defender.base;

import eu.telridor.defender.components.UpgradeProvider;
import eu.telridor.defender.enums.DefenderSkills;
import eu.telridor.defender.memory.DefenderMemory;

/**
 * Turns the saved skill levels into player values. Levels are read on every call, so skills
 * bought in the shop count from the next use on. Level 0 means not bought.
 */
public class UpgradeProviderBase implements UpgradeProvider {

    private final DefenderMemory memory;

    public UpgradeProviderBase(final DefenderMemory memory) {
        this.memory = memory;
    }

    private int level(final DefenderSkills skill) {
        return memory.getSkillLevel(skill);
    }

    @Override
    public float getBulletDamage() {
        return 25f + 10f * level(DefenderSkills.BULLET_DAMAGE);
    }

    @Override
    public long getBulletInterval() {
        return Math.max(150, 500 - 15 * level(DefenderSkills.BULLET_SPEED));
    }

    @Override
    public float getMaxHealth() {
        return 100f + 25f * level(DefenderSkills.PLAYER_HEALTH);
    }

    @Override
    public float getMaxEnergy() {
        return 100f + 25f * level(DefenderSkills.PLAYER_ENERGY);
    }

    @Override
    public float getEnergyRegeneration() {
        return 2f + 0.5f * level(DefenderSkills.ENERGY_REGENERATION);
    }

    @Override
    public float getFlameDamage() {
        return 100f + 100f * level(DefenderSkills.FLAME_DAMAGE);
    }

    @Override
    public long getShieldDuration() {
        return 3000 + 1000 * level(DefenderSkills.SHIELD_DURATION);
    }
}
