/*
 * Base for the elemental enemies: each constructor passes its arguments to Enemy, then calls the
 * subclass countParams to overwrite the stats with values scaled by level. Subclasses supply base
 * health and damage through the abstract getters.
 */
package eu.telridor.pet.unicorn.defender.items;

import android.graphics.Bitmap;

import eu.telridor.defender.enums.Enemies;
import eu.telridor.defender.items.Enemy;

public abstract class Elemental extends Enemy {

    private static final float LEVEL_FACTOR = 10f;
    private static final float ROUND_FACTOR = 0.11f;
    private static final int FRAMES_COUNTER = 5;
    private static final float COINS_FACTOR = 0.0285f;
    private static final float COINS_FACTOR_DIVIDER = 10f;
    private static final int COINS_MIN = 1;
    protected int coinsValue;

    public Elemental(Bitmap[] bmp, Enemies type, float x, float y, float scale,
                     float speed, float health, float damage, int limit, int defenderLevel) {
        super(bmp, type, x, y, scale, speed, health, damage, limit, FRAMES_COUNTER, 0 , 0);
        // Must follow the super call, since the scaled values replace the ones just passed to
        // Enemy.
        countParams(defenderLevel);
    }

    public Elemental(Bitmap[] bmp, Enemies type, float x, float y, float scale,
                     float speed, float health, float damage, int limit, int index,
                     int steps, int defenderLevel) {
        super(bmp, type, x, y, scale, speed, health, damage, limit, FRAMES_COUNTER, index, steps);
        countParams(defenderLevel);
    }

    protected abstract void countParams(int defenderLevel);

    protected int countCoins(int defaultElementalCoinsEarn, int defenderLevel) {
        // At level 0 the product is 0 times an infinite log, which gives NaN; the cast yields 0
        // and COINS_MIN makes it 1.
        return Math.max(COINS_MIN, (int) (defaultElementalCoinsEarn +
                COINS_FACTOR * defenderLevel *
                (float) (Math.log10(defenderLevel * (defaultElementalCoinsEarn / COINS_FACTOR_DIVIDER)))));
    }

    protected float countDamage(int defenderLevel) {
        // The scale factor 10·log10(0.11·level + 1) is 0 at level 0, so damage is 1, and about
        // 3.22 at level 10.
        return getDefaultDamage() * (LEVEL_FACTOR * (float) (Math.log10(ROUND_FACTOR * defenderLevel + 1f))) + 1f;
    }

    protected float countHealth(int defenderLevel) {
        // Follows the same curve as damage; the factor passes 1 between levels 2 and 3, so health
        // exceeds the base from level 3 on.
        return getDefaultHealth() * (LEVEL_FACTOR * (float) (Math.log10(ROUND_FACTOR * defenderLevel + 1f))) + 1f;
    }

    protected abstract float getDefaultHealth();

    protected abstract float getDefaultDamage();
}
