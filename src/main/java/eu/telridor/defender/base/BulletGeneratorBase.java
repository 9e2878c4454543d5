/*
 * Limits firing to one bullet per interval taken from the upgrade provider and leaves building the
 * bullet to subclasses. generate compares game time with the time of the last bullet made and
 * records a new time only when it makes one.
 */
package eu.telridor.defender.base;

import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.components.BulletGenerator;
import eu.telridor.defender.components.UpgradeProvider;
import eu.telridor.defender.items.Bullet;

/**
 * Fires no faster than the upgraded bullet interval; subclasses choose the bullet.
 */
public abstract class BulletGeneratorBase implements BulletGenerator {

    private final BitmapManager bmpManager;
    private final float scale;
    private final UpgradeProvider upgradeProvider;
    /**
     * -1 means nothing has been fired yet, so the first call always produces a bullet.
     */
    private long lastShot = -1;

    public BulletGeneratorBase(BitmapManager bmpManager, AudioManager audioManager,
                               float scale, UpgradeProvider upgradeProvider) {
        this.bmpManager = bmpManager;
        this.scale = scale;
        this.upgradeProvider = upgradeProvider;
    }

    protected abstract Bullet createBullet(BitmapManager bmpManager, float x, float y,
                                           float scale, float heading,
                                           UpgradeProvider upgradeProvider);

    @Override
    public Bullet generate(final float x, final float y, final float heading, final long now) {
        // The interval is read on every call, so a bought fire-rate upgrade applies at once: with
        // an interval of 500 and a shot at 1000, a call at 1400 returns null and one at 1500
        // fires.
        if (lastShot >= 0 && now - lastShot < upgradeProvider.getBulletInterval()) {
            return null;
        }
        // Refused calls leave lastShot alone, so the wait counts from the last bullet made, not
        // the last request.
        lastShot = now;
        return createBullet(bmpManager, x, y, scale, heading, upgradeProvider);
    }
}
