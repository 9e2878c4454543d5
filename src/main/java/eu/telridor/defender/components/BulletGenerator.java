package eu.telridor.defender.components;

import eu.telridor.defender.items.Bullet;

/**
 * Fires bullets at the rate the upgrades allow.
 */
public interface BulletGenerator {

    /**
     * Returns a new bullet from x, y along the heading (degrees), or null while the interval since
     * the last bullet (game time now, in ms) has not passed.
     */
    Bullet generate(float x, float y, float heading, long now);
}
