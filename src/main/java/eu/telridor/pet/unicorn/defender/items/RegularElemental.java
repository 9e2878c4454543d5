/*
 * Builds the regular enemy, which has middling base speed, low health and damage, and the lowest
 * base coins. Elemental's constructor calls countParams to scale damage, health and coins by
 * level.
 */
package eu.telridor.pet.unicorn.defender.items;

import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.enums.Enemies;

public class RegularElemental extends Elemental {

    private static final float DEFAULT_SPEED = 0.75f;
    private static final float DEFAULT_HEALTH = 75f;
    private static final float DEFAULT_DAMAGE = 0.5f;
    private static final int DEFAULT_VALUE_COINS = 1;
    private static final int DEFAULT_VALUE_SCORE = 5;
    private static final long HIT_DELAY = 1200;

    public RegularElemental(BitmapManager bmpManager, float x, float y, float scale, int limit, int defenderLevel) {
        super(bmpManager.getEnemyRegular(), Enemies.REGULAR, x, y, scale,
                DEFAULT_SPEED, DEFAULT_HEALTH, DEFAULT_DAMAGE, limit, defenderLevel);
    }

    public RegularElemental(BitmapManager bmpManager, float x, float y, float scale, int limit, int defenderLevel, int index, int steps) {
        super(bmpManager.getEnemyRegular(), Enemies.REGULAR, x, y, scale,
                DEFAULT_SPEED, DEFAULT_HEALTH, DEFAULT_DAMAGE, limit, index, steps, defenderLevel);
    }

    @Override
    protected void countParams(int defenderLevel) {
        speed = countSpeed(defenderLevel);
        damage = countDamage(defenderLevel);
        // At level 10 this is 75 × 3.22 + 1, about 243, and it is 1 at level 0.
        health = countHealth(defenderLevel);
        // With a base of 1 the log term is negative below level 10: at level 5 this gives 0.96,
        // which truncates to 0 and is raised to 1 by COINS_MIN.
        coinsValue = countCoins(DEFAULT_VALUE_COINS, defenderLevel);
        // Set from the scaled value, not from the base 75 passed to Enemy.
        healthMax = health;
    }

    protected float countSpeed(int defenderLevel) {
        return DEFAULT_SPEED;
    }

    @Override
    public int getValueCoins() {
        // coinsValue first exceeds 1 at level 51, where countCoins gives 2; below that, this
        // returns the base 1.
        return coinsValue > DEFAULT_VALUE_COINS ? coinsValue : DEFAULT_VALUE_COINS;
    }

    @Override
    public int getValueScore() {
        return DEFAULT_VALUE_SCORE;
    }

    @Override
    public long getHitDelay() {
        return HIT_DELAY;
    }

    @Override
    protected float getDefaultHealth() {
        return DEFAULT_HEALTH;
    }

    @Override
    protected float getDefaultDamage() {
        return DEFAULT_DAMAGE;
    }
}
