/*
 * Holds the game's state and runs it one tick at a time on the main looper. start resets the
 * counts and fills health and energy from the upgrade provider. startRound clears the field and
 * schedules the loop, and each run of the loop calls update and then the view's render. update
 * spawns enemies, applies their attacks, fires while the field is touched and moves bullets. It
 * calls end on zero health; on a cleared round it pauses and asks the activity for the next-round
 * dialog. The running and started flags decide whether pause, resume and end can stop or restart
 * the loop.
 */
package eu.telridor.defender.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import eu.telridor.defender.Defender;
import eu.telridor.defender.DefenderActivity;
import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.components.BulletGenerator;
import eu.telridor.defender.components.EnemyGenerator;
import eu.telridor.defender.components.UpgradeProvider;
import eu.telridor.defender.enums.Enemies;
import eu.telridor.defender.items.Bullet;
import eu.telridor.defender.items.Enemy;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The rules of the defender game. Enemies of each round walk down to the defence line and hit the
 * player; while the player touches the field the turret below the line fires towards the touch.
 * Shield and flame cost energy, which regenerates. Killing pays score and coins. A cleared round
 * opens the next-round dialog, zero health the end dialog.
 * <p>
 * The game ticks on the main looper every {@link #TICK} ms; its clock is game time, so it stands
 * still while the game is paused.
 */
public class DefenderGame {

    /**
     * Tick length in ms; each update advances the game clock by this much, so the clock stops
     * whenever the loop stops.
     */
    private static final long TICK = 20;
    private static final float SHIELD_COST = 30f;
    private static final float FLAME_COST = 50f;
    private static final long FLAME_TIME = 500;
    /**
     * Coins per missing health point, used by getRepairCost.
     */
    private static final int REPAIR_PRICE = 1;

    private final DefenderActivity activity;
    private final Defender view;
    private final BitmapManager bitmapManager;
    private final BulletGenerator bulletGenerator;
    private final EnemyGenerator enemyGenerator;
    private final UpgradeProvider upgradeProvider;
    private final AudioManager audioManager;
    private final float scale;
    private final float angle;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Enemy> enemies = new ArrayList<Enemy>();
    private final ArrayList<Bullet> bullets = new ArrayList<Bullet>();
    private final Paint paint = new Paint();
    private final RectF rect = new RectF();

    /**
     * Game time in ms, advanced only by update. Shield and flame end times, enemy hit timing and
     * strip animation frames are measured against it.
     */
    private long time;
    /**
     * started is true from start until end, and running is true only while the loop is scheduled,
     * so resume acts only on a started game that is paused.
     */
    private boolean started;
    private boolean running;
    private int round;
    private int score;
    private int coins;
    private int destroyedEnemies;
    private int destroyedBosses;
    private int createdBullets;
    private int roundKills;
    private float health;
    private float maxHealth;
    private float energy;
    private float maxEnergy;
    private long shieldUntil;
    private long flameUntil;
    private boolean touching;
    private float touchX;
    private float touchY;

    /**
     * The loop posts itself again only while running. The flag is checked again after update,
     * because update may call end or pause, which clear it.
     */
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (running) {
                update();
                view.render();
                if (running) {
                    handler.postDelayed(this, TICK);
                }
            }
        }
    };

    public DefenderGame(DefenderActivity activity, Defender view, BitmapManager bitmapManager,
                        BulletGenerator bulletGenerator, EnemyGenerator enemyGenerator,
                        UpgradeProvider upgradeProvider, AudioManager audioManager, float scale,
                        float angle) {
        this.activity = activity;
        this.view = view;
        this.bitmapManager = bitmapManager;
        this.bulletGenerator = bulletGenerator;
        this.enemyGenerator = enemyGenerator;
        this.upgradeProvider = upgradeProvider;
        this.audioManager = audioManager;
        this.scale = scale;
        this.angle = angle;
        view.setGame(this);
    }

    /** Starts a new game from round 1. */
    public void start() {
        start(1);
    }

    /**
     * Resets the counts and fills health and energy, but not the clock. Setting shieldUntil and
     * flameUntil to 0 puts both behind any clock value, so neither effect is active.
     */
    public void start(final int startRound) {
        score = 0;
        coins = 0;
        destroyedEnemies = 0;
        destroyedBosses = 0;
        createdBullets = 0;
        maxHealth = upgradeProvider.getMaxHealth();
        health = maxHealth;
        maxEnergy = upgradeProvider.getMaxEnergy();
        energy = maxEnergy;
        shieldUntil = 0;
        flameUntil = 0;
        touching = false;
        started = true;
        activity.onGameStarts(startRound);
        startRound(startRound);
    }

    /**
     * Records the round as the last round and restarts the loop. Pending callbacks are removed
     * first so that two loops are never queued.
     */
    private void startRound(final int newRound) {
        round = newRound;
        roundKills = 0;
        enemies.clear();
        bullets.clear();
        enemyGenerator.startRound(newRound);
        activity.getMemory().setLastRound(newRound);
        activity.updateCounters(this);
        running = true;
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, TICK);
    }

    public void nextRound() {
        startRound(round + 1);
    }

    /**
     * Touching is cleared too, so after a resume the turret fires only once a new touch arrives.
     */
    public void pause() {
        running = false;
        touching = false;
        handler.removeCallbacks(loop);
    }

    public void resume() {
        if (started && !running) {
            running = true;
            handler.postDelayed(loop, TICK);
        }
    }

    /** Ends the game and opens the end dialog. */
    public void end() {
        pause();
        started = false;
        activity.playSound(audioManager.getEndGameSound());
        activity.openEndDialog(this);
    }

    /** One tick of the game. */
    public void update() {
        // Regeneration is per second: at 10 per second, one tick adds 10 * 20 / 1000 = 0.2 energy,
        // capped at maxEnergy.
        time += TICK;
        energy = Math.min(maxEnergy,
                energy + upgradeProvider.getEnergyRegeneration() * TICK / 1000f);

        final Enemy spawned = enemyGenerator.next(time);
        if (spawned != null) {
            enemies.add(spawned);
        }
        for (final Enemy enemy : enemies) {
            enemy.update();
            if (enemy.attack(time)) {
                // An attack during the shield still counts for the enemy's hit delay and still
                // plays its sound; only the health loss is skipped.
                if (time >= shieldUntil) {
                    health -= enemy.getDamage();
                }
                activity.playSound(enemy.getType() == Enemies.BOSS
                        ? audioManager.getBossAttackSound() : audioManager.getEnemyAttackSound());
            }
        }

        if (touching) {
            fire();
        }
        moveBullets();
        // Health is clamped at 0 before the counters are updated, so they do not show a negative
        // value.
        health = Math.max(health, 0);
        activity.updateCounters(this);

        if (health <= 0) {
            end();
        } else if (!enemyGenerator.hasNext() && enemies.isEmpty()) {
            pause();
            activity.getMemory().setLastRound(round + 1);
            activity.playSound(audioManager.getEndRoundSound());
            activity.openNextRoundDialog(this);
        }
    }

    /**
     * Shoots from the middle of the field on the line. A touch above the line sets the aim: with
     * the line at y = 800 and x = 540, a touch at 540, 400 gives atan2(-400, 0) = -90 degrees,
     * straight up. A touch on or below the line uses the fixed angle. A null bullet adds and
     * counts nothing.
     */
    private void fire() {
        final float x = getWidth() / 2f;
        final float y = enemyGenerator.getLimit();
        final float heading = touchY < y
                ? (float) Math.toDegrees(Math.atan2(touchY - y, touchX - x)) : angle;
        final Bullet bullet = bulletGenerator.generate(x, y, heading, time);
        if (bullet != null) {
            bullets.add(bullet);
            createdBullets++;
            activity.playSound(audioManager.getBulletSound());
        }
    }

    /**
     * Each bullet takes one step and is dropped when it leaves the field or when it hits an enemy.
     * A bullet damages only the first enemy it touches. The break also leaves the enemy loop right
     * after kill has removed that enemy from the list.
     */
    private void moveBullets() {
        final Iterator<Bullet> it = bullets.iterator();
        while (it.hasNext()) {
            final Bullet bullet = it.next();
            bullet.update();
            if (bullet.isOutside(getWidth(), getHeight())) {
                it.remove();
                continue;
            }
            for (final Enemy enemy : enemies) {
                if (enemy.isHitBy(bullet.getX(), bullet.getY(), bullet.getRadius())) {
                    it.remove();
                    enemy.hit(bullet.getDamage());
                    if (enemy.isDead()) {
                        kill(enemy);
                    }
                    break;
                }
            }
        }
    }

    private void kill(final Enemy enemy) {
        enemies.remove(enemy);
        score += enemy.getValueScore();
        coins += enemy.getValueCoins();
        destroyedEnemies++;
        roundKills++;
        if (enemy.getType() == Enemies.BOSS) {
            destroyedBosses++;
            activity.playSound(audioManager.getBossDieSound());
        } else {
            activity.playSound(audioManager.getEnemyDieSound());
        }
    }

    /** Blocks the enemies' hits for the shield duration; costs energy. */
    public void useShield() {
        // Refused while paused, while a shield is still up, or with less than 30 energy. A new
        // shield lasts the provider's duration from the current game time.
        if (!running || time < shieldUntil || energy < SHIELD_COST) {
            return;
        }
        energy -= SHIELD_COST;
        shieldUntil = time + upgradeProvider.getShieldDuration();
        activity.playSound(audioManager.getShieldSound());
        activity.updateCounters(this);
    }

    /** Burns every enemy within the flame's reach above the line; costs energy. */
    public void useFlame() {
        if (!running || energy < FLAME_COST) {
            return;
        }
        energy -= FLAME_COST;
        flameUntil = time + FLAME_TIME;
        activity.playSound(audioManager.getFlameSound());
        // The reach is the line minus the on-screen width of the first flame frame. With the line
        // at 800, a 100 px frame and scale 1.5, the reach is 650, so enemies whose bottom is at or
        // below 650 are hit.
        final float reach = enemyGenerator.getLimit()
                - bitmapManager.getFlame()[0].getWidth() * scale;
        // Iterates over a copy because kill removes enemies from the list.
        for (final Enemy enemy : new ArrayList<Enemy>(enemies)) {
            if (enemy.getY() + enemy.getHeight() >= reach) {
                enemy.hit(upgradeProvider.getFlameDamage());
                if (enemy.isDead()) {
                    kill(enemy);
                }
            }
        }
        activity.updateCounters(this);
    }

    public void onTouch(final MotionEvent event) {
        final int action = event.getActionMasked();
        // Only DOWN and MOVE keep the turret firing; UP, CANCEL and any other action stop it.
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        touchX = event.getX();
        touchY = event.getY();
    }

    public int getRepairCost() {
        // The missing health is rounded up and multiplied by the price: with a maximum of 100 and
        // health 57.5, ceil(42.5) = 43 gives 43 coins.
        return (int) Math.ceil(maxHealth - health) * REPAIR_PRICE;
    }

    public void repair() {
        health = maxHealth;
        activity.updateCounters(this);
    }

    public void draw(final Canvas canvas) {
        final int width = canvas.getWidth();
        final int limit = enemyGenerator.getLimit();
        canvas.drawColor(Color.rgb(40, 24, 64));
        paint.setColor(Color.rgb(255, 214, 90));
        canvas.drawRect(0, limit, width, limit + 2 * scale, paint);
        final Bitmap turret = bitmapManager.getTurret();
        final float turretHeight = Math.min(turret.getHeight() * scale,
                canvas.getHeight() - limit);
        final float turretWidth = turret.getWidth() * turretHeight / turret.getHeight();
        rect.set(width / 2f - turretWidth / 2f, limit, width / 2f + turretWidth / 2f,
                limit + turretHeight);
        canvas.drawBitmap(turret, null, rect, null);
        for (final Enemy enemy : enemies) {
            enemy.draw(canvas);
        }
        for (final Bullet bullet : bullets) {
            bullet.draw(canvas);
        }
        if (time < shieldUntil) {
            drawStrip(canvas, bitmapManager.getShield(), width / 2f, limit);
        }
        if (time < flameUntil) {
            drawStrip(canvas, bitmapManager.getFlame(), width / 2f, limit);
        }
    }

    /** Draws a right-facing frame turned by the angle, standing on the line. */
    private void drawStrip(final Canvas canvas, final Bitmap[] frames, final float x,
                           final float limit) {
        // The frame index follows game time, one step per tick, so the animation stands still
        // while the game is paused.
        final Bitmap bmp = frames[(int) (time / TICK) % frames.length];
        final float halfW = bmp.getWidth() * scale / 2f;
        final float halfH = bmp.getHeight() * scale / 2f;
        // The centre sits half the frame's width above the line, so a frame turned to point
        // straight up (angle -90) rests its end on the line.
        final float y = limit - halfW;
        rect.set(x - halfW, y - halfH, x + halfW, y + halfH);
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawBitmap(bmp, null, rect, null);
        canvas.restore();
    }

    /**
     * Falls back to the display width while the view reports 0, as it does before layout.
     */
    private int getWidth() {
        return view.getWidth() > 0 ? view.getWidth()
                : activity.getResources().getDisplayMetrics().widthPixels;
    }

    private int getHeight() {
        return view.getHeight() > 0 ? view.getHeight()
                : activity.getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isRunning() {
        return running;
    }

    public int getRound() {
        return round;
    }

    public int getScore() {
        return score;
    }

    public int getCoins() {
        return coins;
    }

    public int getDestroyedEnemies() {
        return destroyedEnemies;
    }

    public int getDestroyedBosses() {
        return destroyedBosses;
    }

    public int getCreatedBullets() {
        return createdBullets;
    }

    public int getRoundKills() {
        return roundKills;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public float getEnergy() {
        return energy;
    }

    public float getMaxEnergy() {
        return maxEnergy;
    }
}
