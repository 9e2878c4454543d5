/*
 * Builds the boss enemy from the boss bitmaps, the BOSS type and the base stats below. The
 * Elemental constructor then calls countParams, which swaps in damage, health and coins scaled by
 * level, while speed stays at 0.2. Score and hit delay do not depend on level.
 */
package eu.telridor.pet.unicorn.defender.items;

import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.enums.Enemies;

public class BossElemental extends Elemental {

    private static final float DEFAULT_SPEED = 0.2f;
    private static final float DEFAULT_HEALTH = 400f;
    private static final float DEFAULT_DAMAGE = 6f;
    private static final int DEFAULT_VALUE_COINS = 5;
    private static final int DEFAULT_VALUE_SCORE = 50;
    private static final long HIT_DELAY = 4000;

    public BossElemental(BitmapManager bmpManager, float x, float y, float scale, int limit, int defenderLevel) {
        super(bmpManager.getEnemyBoss(), Enemies.BOSS, x, y, scale,
                DEFAULT_SPEED, DEFAULT_HEALTH, DEFAULT_DAMAGE, limit, defenderLevel);
    }

    public BossElemental(BitmapManager bmpManager, float x, float y, float scale, int limit, int defenderLevel, int index, int steps) {
        super(bmpManager.getEnemyBoss(), Enemies.BOSS, x, y, scale,
                DEFAULT_SPEED, DEFAULT_HEALTH, DEFAULT_DAMAGE, limit, index, steps, defenderLevel);
    }

    @Override
    protected void countParams(int defenderLevel) {
        speed = countSpeed(defenderLevel);
        damage = countDamage(defenderLevel);
        health = countHealth(defenderLevel);
        // With a base of 5 this yields 9 at level 100: 0.0285 × 100 × log10(50) is about 4.84,
        // which is added to 5 and truncated.
        coinsValue = countCoins(DEFAULT_VALUE_COINS, defenderLevel);
        // Copies health only after it has been scaled, so this line must stay below the
        // countHealth call.
        healthMax = health;
    }

    protected float countSpeed(int defenderLevel) {
        return DEFAULT_SPEED;
    }

    @Override
    public int getValueCoins() {
        // At level 1 countCoins returns 4, so this floor keeps the payout at 5.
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
