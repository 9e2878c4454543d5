/*
 * Specialises BulletGeneratorBase for the unicorn game by passing its managers, scale and upgrade
 * provider to the base and overriding createBullet.
 */
package eu.telridor.pet.unicorn.defender.implementation;

import eu.telridor.defender.base.BulletGeneratorBase;
import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.components.UpgradeProvider;
import eu.telridor.defender.items.Bullet;
import eu.telridor.pet.unicorn.defender.items.SparkleBall;

public class UpBulletGenerator extends BulletGeneratorBase {

    public UpBulletGenerator(BitmapManager bmpManager, AudioManager audioManager,
                             float scale, UpgradeProvider upgradeProvider) {
        super(bmpManager, audioManager, scale, upgradeProvider);
    }

    /**
     * Every bullet made through this method is a SparkleBall, given the same position, scale,
     * heading and upgrade provider that the method receives.
     */
    @Override
    protected Bullet createBullet(BitmapManager bmpManager, float x, float y,
                                  float scale, float heading,
                                  UpgradeProvider upgradeProvider) {
        return new SparkleBall(bmpManager, x, y, scale, heading, upgradeProvider);
    }
}
