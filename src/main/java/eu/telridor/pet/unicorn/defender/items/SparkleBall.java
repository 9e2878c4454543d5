package eu.telridor.pet.unicorn.defender.items;

import android.graphics.Bitmap;

import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.components.UpgradeProvider;
import eu.telridor.defender.items.Bullet;

/**
 * Bullet whose speed is proportional to scale.
 */
public class SparkleBall extends Bullet {

    private static final float BULLET_SPEED = 10f;
    private static final int FRAMES_COUNT = 3;

    public SparkleBall() {
        // Holds no bitmaps; position, speed and damage are all zero.
        super(null, 0f, 0f, 0f, 0f, 0f, FRAMES_COUNT, 0f);
    }

    public SparkleBall(BitmapManager bmpManager, float x, float y, float scale, float angle, UpgradeProvider upgrade) {
        // Speed is BULLET_SPEED times scale; scale 3 gives 30. Damage is read from the upgrade
        // once, when the ball is built.
        super(bmpManager.getBullets(), x, y, scale, angle, BULLET_SPEED * scale, FRAMES_COUNT,
                upgrade.getBulletDamage());
    }

    public SparkleBall(Bitmap[] bmp, float x, float y, float scale, float angle, UpgradeProvider upgrade) {
        super(bmp, x, y, scale, angle, BULLET_SPEED * scale, FRAMES_COUNT,
                upgrade.getBulletDamage());
    }

    public SparkleBall(Bitmap[] bmp, float x, float y, float scale, float angle, float damage) {
        // Takes damage directly instead of from an upgrade.
        super(bmp, x, y, scale, angle, BULLET_SPEED * scale, FRAMES_COUNT,
                damage);
    }
}
