package eu.telridor.defender.components;

/**
 * Player values that follow the bought skill levels.
 */
public interface UpgradeProvider {

    /** Damage of one bullet. */
    float getBulletDamage();

    /** Milliseconds between two bullets. */
    long getBulletInterval();

    float getMaxHealth();

    float getMaxEnergy();

    /** Energy regained per second. */
    float getEnergyRegeneration();

    /** Damage the flame deals to each enemy in its zone. */
    float getFlameDamage();

    /** Milliseconds the shield blocks hits. */
    long getShieldDuration();
}
