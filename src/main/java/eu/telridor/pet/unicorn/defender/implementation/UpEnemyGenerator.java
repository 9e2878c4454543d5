/*
 * Specialises EnemyGeneratorBase for the unicorn game. The constructor forwards the managers,
 * scale and screen size, and generate turns an Enemies value into an Elemental of the matching
 * kind. The bitmapManager and scale used in generate are inherited from the base class.
 */
package eu.telridor.pet.unicorn.defender.implementation;

import eu.telridor.defender.base.EnemyGeneratorBase;
import eu.telridor.defender.components.AudioManager;
import eu.telridor.defender.components.BitmapManager;
import eu.telridor.defender.enums.Enemies;
import eu.telridor.defender.items.Enemy;
import eu.telridor.pet.unicorn.defender.items.BossElemental;
import eu.telridor.pet.unicorn.defender.items.Elemental;
import eu.telridor.pet.unicorn.defender.items.FastElemental;
import eu.telridor.pet.unicorn.defender.items.RegularElemental;
import eu.telridor.pet.unicorn.defender.items.SlowElemental;

public class UpEnemyGenerator extends EnemyGeneratorBase {

    public UpEnemyGenerator(BitmapManager bitmapManager, AudioManager audioManager,
                            float scale, int screenWidth, int screenHeight) {
        super(bitmapManager, audioManager, scale, screenWidth, screenHeight);
    }

    @Override
    protected Enemy generate(Enemies enemy, int level,
                             float x, float y, int limit) {
        Elemental result;
        // SLOW, FAST and BOSS get their own classes, and any other value takes the default branch
        // and becomes a RegularElemental. A null enemy throws NullPointerException at the switch.
        switch (enemy) {
            case SLOW:
                // All four kinds take the same arguments, so level and limit pass through
                // unchanged whichever class is chosen.
                result = new SlowElemental(bitmapManager, x, y, scale,
                        limit, level);
                break;
            case FAST:
                result = new FastElemental(bitmapManager, x, y, scale,
                        limit, level);
                break;
            case BOSS:
                result = new BossElemental(bitmapManager, x, y, scale,
                        limit, level);
                break;
            default:
                result = new RegularElemental(bitmapManager, x, y, scale,
                        limit, level);
                break;
        }
        return result;
    }
}
