/*
 * Builds the fast enemy: high base speed with low health and damage, which Elemental scales by
 * level through countParams. Coins come from countCoins but never fall below 2, while score and
 * hit delay stay fixed.
 */
package eu.telridor.pet.unicorn.defender.items;

import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.enums.Enemies;

public class FastElemental extends Elemental {

    private static final float DEFAULT_SPEED = 1.35f;
    private static final float DEFAULT_HEALTH = 50f;
    private static final float DEFAULT_DAMAGE = 0.5f;
    private static final int DEFAULT_VALUE_COINS = 2;
    private static final int DEFAULT_VALUE_SCORE = 10;
    private static final long HIT_DELAY = 500;

    public FastElemental(BitmapManager bmpManager, float x, float y, float scale, int limit, int defenderLevel) {
        super(bmpManager.getEnemyFast(), Enemies.FAST, x, y, scale,
                DEFAULT_SPEED, DEFAULT_HEALTH, DEFAULT_DAMAGE, limit, defenderLevel);
    }

    public FastElemental(BitmapManager bmpManager, float x, float y, float scale, int limit, int defenderLevel, int index, int steps) {
        super(bmpManager.getEnemyFast(), Enemies.FAST, x, y, scale,
                DEFAULT_SPEED, DEFAULT_HEALTH, DEFAULT_DAMAGE, limit, index, steps, defenderLevel);
    }

    @Override
    protected void countParams(int defenderLevel) {
        speed = countSpeed(defenderLevel);
        // At level 10 the shared factor is about 3.22, giving damage 0.5 × 3.22 + 1, about 2.61.
        damage = countDamage(defenderLevel);
        // With the same factor, health is 50 × 3.22 + 1, about 162, at level 10.
        health = countHealth(defenderLevel);
        coinsValue = countCoins(DEFAULT_VALUE_COINS, defenderLevel);
        healthMax = health;
    }

    /**
     * Ignores the level, so speed stays at the base 1.35 whatever countParams is given.
     */
    protected float countSpeed(int defenderLevel) {
        return DEFAULT_SPEED;
    }

    @Override
    public int getValueCoins() {
        // At level 1 countCoins gives 1 and this returns 2; at level 100 it gives 5 (2 + 3.71,
        // truncated).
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
