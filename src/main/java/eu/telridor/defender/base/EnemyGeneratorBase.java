package eu.telridor.defender.base;

import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.components.EnemyGenerator;
import eu.telridor.defender.enums.Enemies;
import eu.telridor.defender.items.Enemy;

import java.util.ArrayList;
import java.util.Random;

/**
 * Plans each round: 5 + 3 * round enemies, fast ones from round 2, slow ones from round 3 and a
 * boss per five rounds on every fifth round. They enter one by one above the top at a random x,
 * quicker in later rounds; subclasses build each enemy.
 */
public abstract class EnemyGeneratorBase implements EnemyGenerator {

    private static final float MAX_ENEMY_SIZE = 48f;

    protected final BitmapManager bitmapManager;
    protected final float scale;
    private final int screenWidth;
    private final int limit;
    private final Random random = new Random();
    private final ArrayList<Enemies> plan = new ArrayList<Enemies>();
    private int round;
    private int sent;
    private long interval;
    private long nextTime;

    public EnemyGeneratorBase(BitmapManager bitmapManager, AudioManager audioManager,
                              float scale, int screenWidth, int screenHeight) {
        this.bitmapManager = bitmapManager;
        this.scale = scale;
        this.screenWidth = screenWidth;
        // The line lies two thirds down the screen; the turret stands below it.
        this.limit = screenHeight * 2 / 3;
    }

    protected abstract Enemy generate(Enemies enemy, int level, float x, float y, int limit);

    @Override
    public void startRound(final int round) {
        this.round = round;
        plan.clear();
        final int count = 5 + 3 * round;
        for (int i = 0; i < count; i++) {
            if (round >= 3 && i % 5 == 4) {
                plan.add(Enemies.SLOW);
            } else if (round >= 2 && i % 3 == 2) {
                plan.add(Enemies.FAST);
            } else {
                plan.add(Enemies.REGULAR);
            }
        }
        if (round % 5 == 0) {
            for (int i = 0; i < round / 5; i++) {
                plan.add(Enemies.BOSS);
            }
        }
        sent = 0;
        interval = Math.max(400, 1500 - 50 * round);
        nextTime = -1;
    }

    @Override
    public Enemy next(final long now) {
        if (!hasNext() || (nextTime >= 0 && now < nextTime)) {
            return null;
        }
        nextTime = now + interval;
        final float size = MAX_ENEMY_SIZE * scale;
        final float x = random.nextFloat() * Math.max(0, screenWidth - size);
        return generate(plan.get(sent++), round, x, -size, limit);
    }

    @Override
    public boolean hasNext() {
        return sent < plan.size();
    }

    @Override
    public int getRoundSize() {
        return plan.size();
    }

    @Override
    public int getLimit() {
        return limit;
    }
}
