/*
 * Builds the slow enemy, with low base speed but higher base health and damage than the fast and
 * regular ones. countParams, called from Elemental's constructor, scales damage and health by
 * level and sets coins.
 */
package eu.telridor.pet.unicorn.defender.items;

import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.enums.Enemies;

public class SlowElemental extends Elemental {

    private static final float DEFAULT_SPEED = 0.35f;
    private static final float DEFAULT_HEALTH = 150f;
    private static final float DEFAULT_DAMAGE = 3f;
    private static final int DEFAULT_VALUE_COINS = 2;
    private static final int DEFAULT_VALUE_SCORE = 10;
    private static final long HIT_DELAY = 2000;

    public SlowElemental(BitmapManager bmpManager, float x, float y, float scale, int limit, int defenderLevel) {
        super(bmpManager.getEnemySlow(), Enemies.SLOW, x, y, scale,
                DEFAULT_SPEED, DEFAULT_HEALTH, DEFAULT_DAMAGE, limit, defenderLevel);
    }

    public SlowElemental(BitmapManager bmpManager, float x, float y, float scale, int limit, int defenderLevel, int index, int steps) {
        super(bmpManager.getEnemySlow(), Enemies.SLOW, x, y, scale,
                DEFAULT_SPEED, DEFAULT_HEALTH, DEFAULT_DAMAGE, limit, index, steps, defenderLevel);
    }

    @Override
    protected void countParams(int defenderLevel) {
        speed = countSpeed(defenderLevel);
        // At level 10 this is 3 × 3.22 + 1, about 10.7.
        damage = countDamage(defenderLevel);
        // At level 10 this is 150 × 3.22 + 1, about 484.
        health = countHealth(defenderLevel);
        // At level 3 the log term is negative, so 2 − 0.019 truncates to 1.
        coinsValue = countCoins(DEFAULT_VALUE_COINS, defenderLevel);
        healthMax = health;
    }

    /**
     * The level is ignored, so speed remains 0.35 after countParams.
     */
    protected float countSpeed(int defenderLevel) {
        return DEFAULT_SPEED;
    }

    @Override
    public int getValueCoins() {
        // The level-3 value of 1 from countCoins is lifted to the base 2 here.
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
