/*
 * Loads and slices the defender game's sprites, and loadBitmaps must run before any getter because
 * every field is null until then. Each enemy, bullet, shield and flame sheet is decoded with
 * getBitmapOptions8888, cut into frames by Bitmaps.loadSprites and then recycled, so only the
 * frame arrays are kept. The turret is a single picture, chosen from the current unicorn type and
 * decoded at reduced resolution.
 */
package eu.telridor.pet.unicorn.defender.implementation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import eu.telridor.Bitmaps;
import eu.telridor.defender.components.BitmapManager;
import eu.telridor.pet.unicorn.utilities.Utils;

public class UpBitmapManager implements BitmapManager {

    private Bitmap[] enemyBoss;
    private Bitmap[] enemyRegular;
    private Bitmap[] enemySlow;
    private Bitmap[] enemyFast;
    private Bitmap[] bullets;
    private Bitmap[] shield;
    private Bitmap[] flame;
    private Bitmap turret;

    @Override
    public void loadBitmaps(Context context, float scale) throws Exception {

        // Boss frames are 48 pixels square, while the regular, slow and fast enemy frames and the
        // bullet frames are 32 square.
        final int enemyBossSize = 48;
        final int enemySize = 32;
        final int fireBallSize = 32;


        final Bitmap bmpBoss = Bitmaps.loadBitmap(context,
                "sprites/sprite_ds_blob_boss.png",
                Bitmaps.getBitmapOptions8888()
        );
        enemyBoss = Bitmaps.loadSprites(bmpBoss, 3,
                0, 0, enemyBossSize, enemyBossSize);
        // The sheet is recycled only after loadSprites has returned, so the frames are cut first.
        // Using bmpBoss after this line would fail, because a recycled Bitmap can no longer be
        // drawn.
        bmpBoss.recycle();

        final Bitmap bmpRegular = Bitmaps.loadBitmap(context, "sprites/sprite_ds_blob1.png", Bitmaps.getBitmapOptions8888());
        enemyRegular = Bitmaps.loadSprites(bmpRegular, 3,
                0, 0,enemySize, enemySize);
        bmpRegular.recycle();

        final Bitmap bmpSlow = Bitmaps.loadBitmap(context, "sprites/sprite_ds_blob2.png", Bitmaps.getBitmapOptions8888());
        enemySlow = Bitmaps.loadSprites(bmpSlow, 3,
                0, 0,enemySize, enemySize);
        bmpSlow.recycle();

        final Bitmap bmpFast = Bitmaps.loadBitmap(context, "sprites/sprite_ds_blob3.png", Bitmaps.getBitmapOptions8888());
        enemyFast = Bitmaps.loadSprites(bmpFast, 3,
                0, 0,enemySize, enemySize);
        bmpFast.recycle();

        final Bitmap bmpBullet = Bitmaps.loadBitmap(context,
                "sprites/sprite_fireball_right.png",
                Bitmaps.getBitmapOptions8888()
        );
        bullets = Bitmaps.loadSprites(bmpBullet, 3,
                0, 0,fireBallSize, fireBallSize);
        bmpBullet.recycle();

        // Shield and flame frames are tall strips, 50 by 320 and 150 by 320, unlike the square
        // enemy frames.
        final int shieldWidth = 50;
        final int shieldHeight = 320;
        final Bitmap bmpShield = Bitmaps.loadBitmap(context,
                "sprites/defender_shield.png",
                Bitmaps.getBitmapOptions8888()
        );
        shield = Bitmaps.loadSprites(bmpShield, 3,
                0, 0,shieldWidth, shieldHeight);
        bmpShield.recycle();

        final int flameWidth = 150;
        final int flameHeight = 320;
        final Bitmap flameBmp = Bitmaps.loadBitmap(context,
                "sprites/defender_flame.png",
                Bitmaps.getBitmapOptions8888()
                        );
        flame = Bitmaps.loadSprites(flameBmp, 3,
                0, 0,flameWidth, flameHeight);
        flameBmp.recycle();

        // The turret gets its own BitmapFactory options instead of getBitmapOptions8888.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither=false;
        options.inPurgeable=true;
        options.inInputShareable=true;
        options.inPreferredConfig=Bitmap.Config.ARGB_8888;
        // A sample size of 2 decodes every second pixel in each direction, so a 400 by 400 image
        // becomes 200 by 200, a quarter of the memory.
        options.inSampleSize = 2;

        // Unlike the sheets, the turret bitmap is kept whole and never recycled here, since
        // getTurret hands it out directly.
        turret = Bitmaps.loadBitmap(context,
                loadProperUnicornFileName(context),
                options
        );

    }

    /**
     * Maps the type from Utils.getUnicornType to the turret image path. Each of the thirteen named
     * types has its own file, and any other value falls through to uni_basic.png. A null type
     * would throw NullPointerException at the switch instead of reaching default.
     */
    private String loadProperUnicornFileName(Context context) {
        String result;
        switch (Utils.getUnicornType(context)) {
            case EMO:
                result = "graphics/uni_emo.png";
                break;
            case HIPSTER:
                result = "graphics/uni_hipster.png";
                break;
            case PHILANDERER:
                result = "graphics/uni_dzolero.png";
                break;
            case ROCKMAN:
                result = "graphics/uni_rocker.png";
                break;
            case SOLDIER:
                result = "graphics/uni_soldier.png";
                break;
            case SWEET:
                result = "graphics/uni_sweet.png";
                break;
            case FIRE:
                result = "graphics/uni_fire.png";
                break;
            case FREAK:
                result = "graphics/uni_freak.png";
                break;
            case STEAMPUNK:
                result = "graphics/uni_steampunk.png";
                break;
            case JUNGLE:
                result = "graphics/uni_jungle.png";
                break;
            case ZOMBIE:
                result = "graphics/uni_zombie.png";
                break;
            case NIGHT:
                result = "graphics/uni_night.png";
                break;
            case SANTA:
                result = "graphics/uni_santa.png";
                break;
            default:
                result = "graphics/uni_basic.png";
                break;
        }
        return result;
    }

    @Override
    public Bitmap[] getShield() {
        return shield;
    }
    @Override
    public Bitmap[] getFlame() {
        return flame;
    }
    @Override
    public Bitmap getTurret() {
        return turret;
    }
    @Override
    public Bitmap[] getBullets() {
        return bullets;
    }
    @Override
    public Bitmap[] getEnemySlow() {
        return enemySlow;
    }
    @Override
    public Bitmap[] getEnemyBoss() {
        return enemyBoss;
    }
    @Override
    public Bitmap[] getEnemyFast() {
        return enemyFast;
    }
    @Override
    public Bitmap[] getEnemyRegular() {
        return enemyRegular;
    }
}
