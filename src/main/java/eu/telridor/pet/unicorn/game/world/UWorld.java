/*
 * Fills and maintains the unicorn game's 3D world on top of World. addObjects reads the inherited
 * desc to choose the shed and windmill variants and places the fixed drinker. It then adds only
 * those mushrooms, decorations and fence sides that desc enables, and finally rebuilds stored
 * poops through createPoop. createPoop adds each poop both to the scene and to the shared poops
 * list. removePoops empties that list on a background thread, hiding each poop with a click, then
 * removing them from the scene and resetting the poop counters and the stored record. World size
 * and quality are fixed constants.
 */
package eu.telridor.pet.unicorn.game.world;

import android.content.Context;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.game.World;
import eu.telridor.pet.game.items.Item;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.enums.Sheds;
import eu.telridor.pet.unicorn.enums.Windmills;
import eu.telridor.pet.unicorn.game.items.DrinkerItem;
import eu.telridor.pet.unicorn.game.items.FenceItem;
import eu.telridor.pet.unicorn.game.items.LollipopItem;
import eu.telridor.pet.unicorn.game.items.MuffinItem;
import eu.telridor.pet.unicorn.game.items.MushroomItem;
import eu.telridor.pet.unicorn.game.items.PoopItem;
import eu.telridor.pet.unicorn.game.items.PresentsItem;
import eu.telridor.pet.unicorn.game.items.ShedCastleItem;
import eu.telridor.pet.unicorn.game.items.ShedElficItem;
import eu.telridor.pet.unicorn.game.items.ShedItem;
import eu.telridor.pet.unicorn.game.items.ShedMedievalItem;
import eu.telridor.pet.unicorn.game.items.ShedSweetItem;
import eu.telridor.pet.unicorn.game.items.SnowmanItem;
import eu.telridor.pet.unicorn.game.items.WindmillBodyItem;
import eu.telridor.pet.unicorn.game.items.WindmillWingItem;
import eu.telridor.pet.unicorn.game.items.XmasTreeItem;
import eu.telridor.pet.unicorn.memory.MemWorld;

import java.util.LinkedList;

import min3d.core.Scene;
import min3d.vos.Number3d;

public class UWorld extends World {

    private static final float WORLD_SIZE = 110f;
    private static final int WORLD_QUALITY = 1;

    public UWorld(Context context, Scene scene) {
        super(context, scene);
    }

    @Override
    public void modifySkyBox(Number3d centerPos) {
        // centerPos is ignored and only the grass changes. y and the z rotation are set outright,
        // but x is incremented, so each call shifts the grass another 0.5 along x.
        this.getGrass().position().y = 0f;
        this.getGrass().position().x+= 0.5f;
        this.getGrass().rotation().z = -90f;
    }

    @Override
    public void addObjects() {
        // obj is reused for the shed, the drinker and the windmill body; each one is added to the
        // world before the variable is reassigned.
        Item obj;
        // Every placed shed variant shares x = 24, z = 20 and differs only in scale and y, for
        // example 4 for the default shed and 12.6 for the elfic one.
        if (desc.getShed() == Sheds.SHED_DEFAULT) {
            obj = new ShedItem(context);
            obj.setPosition(24, 4, 20);
        } else if (desc.getShed() == Sheds.SHED_ELFIC) {
            obj = new ShedElficItem(context);
            obj.setScale(2f, 2f, 3f);
            obj.setPosition(24, 12.6f, 20);
        } else if (desc.getShed() == Sheds.SHED_CASTLE) {
            obj = new ShedCastleItem(context);
            obj.setScale(3f, 3f, 5f);
            obj.setPosition(24, 11, 20);
        } else if (desc.getShed() == Sheds.SHED_SWEET) {
            obj = new ShedSweetItem(context);
            obj.setScale(2f, 2.2f, 2f);
            obj.setPosition(24, 10f, 20);
        } else if (desc.getShed() == Sheds.SHED_MEDIEVAL) {
            obj = new ShedMedievalItem(context);
            obj.setScale(3f, 3f, 5f);
            obj.setPosition(24, 11, 20);
        } else {
            // Any other Sheds value falls back to the default shed model, but without the
            // setPosition call that the SHED_DEFAULT branch makes, so it keeps the item's initial
            // position.
            obj = new ShedItem(context);
        }

        // Rotation is applied after the variant is chosen and only about z: 225° for sweet, 135°
        // for medieval and castle, and 45° for the default and the fallback.
        if (desc.getShed() == Sheds.SHED_SWEET) {
            obj.addRotation(0f, 0f, 225f);
        } else if (desc.getShed() == Sheds.SHED_MEDIEVAL ||
                desc.getShed() == Sheds.SHED_CASTLE) {
            obj.addRotation(0f, 0f, 135f);
        } else {
            obj.addRotation(0f, 0f, 45f);
        }

        this.addObject(obj);

        // The drinker does not depend on desc: it always gets the same position and a -110° z
        // rotation.
        obj = new DrinkerItem(context);
        obj.setPosition(20f, 1f, -35f);
        obj.addRotation(0f, 0f, -110f);
        this.addObject(obj);

        // item holds the wing and every later optional piece, while obj keeps the windmill body so
        // the wing can be placed relative to it.
        Item item;
        // Only the body texture differs between variants; any unmatched value falls back to the
        // default texture.
        if (desc.getWindmill() == Windmills.WINDMILL_DEFAULT) {
            obj = new WindmillBodyItem(context, "gfx/textures/world/windmills/windmill_body_tex.jpg");
        } else if (desc.getWindmill() == Windmills.WINDMILL_CASTLE) {
            obj = new WindmillBodyItem(context, "gfx/textures/world/windmills/windmill_castle_body_tex.jpg");
        } else if (desc.getWindmill() == Windmills.WINDMILL_ELFIC) {
            obj = new WindmillBodyItem(context, "gfx/textures/world/windmills/windmill_elfic_body_tex.jpg");
        } else if (desc.getWindmill() == Windmills.WINDMILL_MEDIEVAL) {
            obj = new WindmillBodyItem(context, "gfx/textures/world/windmills/windmill_medieval_body_tex.jpg");
        } else if (desc.getWindmill() == Windmills.WINDMILL_SWEET) {
            obj = new WindmillBodyItem(context, "gfx/textures/world/windmills/windmill_sweet_body_tex.jpg");
        } else {
            obj = new WindmillBodyItem(context, "gfx/textures/world/windmills/windmill_body_tex.jpg");
        }

        obj.setPosition(-30f, 13f, -10f);
        this.addObject(obj);

        // Default, castle and medieval share the plain wing texture; only elfic and sweet have
        // their own.
        if (desc.getWindmill() == Windmills.WINDMILL_DEFAULT ||
                desc.getWindmill() == Windmills.WINDMILL_CASTLE ||
                desc.getWindmill() == Windmills.WINDMILL_MEDIEVAL) {

            item = new WindmillWingItem(context, "gfx/textures/world/windmills/windmill_wing_tex.jpg");
        } else if (desc.getWindmill() == Windmills.WINDMILL_ELFIC) {
            item = new WindmillWingItem(context, "gfx/textures/world/windmills/windmill_elfic_wing_tex.jpg");
        } else if (desc.getWindmill() == Windmills.WINDMILL_SWEET) {
            item = new WindmillWingItem(context, "gfx/textures/world/windmills/windmill_sweet_wing_tex.jpg");
        } else {
            item = new WindmillWingItem(context, "gfx/textures/world/windmills/windmill_wing_tex.jpg");
        }

        // The wing is placed from the body's position plus an offset: (-30, 13, -10) plus (5.5, 7,
        // 0) gives (-24.5, 20, -10).
        item.setPosition(obj.getPosition());
        item.addPosition(5.5f, 7f, 0f);
        this.addObject(item);
        
        
        // mushroom 1
        if (desc.getFlora().hasMushroom1()) {
            item = new MushroomItem(context);
            item.setPosition(-10f, 4.4f, 27.0f);
            item.addRotation(0f,0f,90f);
            item.getModel().setFps(8f);
            item.setScale(2f, 2f, 2f);
            this.addObject(item);
            // play is called after setFps and after the item is added to the world, with true
            // passed as the loop flag for the idle clip at 8 fps.
            item.getModel().play("idle", true);
        }
        
        // mushroom 2
        if (desc.getFlora().hasMushroom2()) {
            item = new MushroomItem(context);
            item.setPosition(0f, 3.2f, -28.0f);
            item.addRotation(0f,0f,90f);
            item.getModel().setFps(8f);
            item.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(item);
            item.getModel().play("idle", true);
        }
        
        // mushroom 3
        if (desc.getFlora().hasMushroom3()) {
            item = new MushroomItem(context);
            // Unlike the other two mushrooms, this one skips setScale, so it keeps its default
            // size and sits lowest, at y = 1.1.
            item.setPosition(32.0f, 1.1f, 32f);
            item.addRotation(0f,0f,90f);
            item.getModel().setFps(8f);
            this.addObject(item);
            item.getModel().play("idle", true);
        }

        // Decorations
        
        // Muffin 1
        if (desc.getDecorations().isMuffin1()) {
            // All three muffins share y = 2.3, scale 1.5 and a 90° z rotation; only x and z
            // differ.
            item = new MuffinItem(context);
            item.setPosition(-25f, 2.3f, 10f);
            item.addRotation(0f,0f,90f);
            item.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(item);
        }
        
        // Muffin 2
        if (desc.getDecorations().isMuffin2()) {
            item = new MuffinItem(context);
            item.setPosition(-20f, 2.3f, -26f);
            item.addRotation(0f,0f,90f);
            item.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(item);
        }
        
        // Muffin 3
        if (desc.getDecorations().isMuffin3()) {
            item = new MuffinItem(context);
            item.setPosition(32f, 2.3f, -18f);
            item.addRotation(0f,0f,90f);
            item.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(item);
        }
        
        // Lollipop 1
        if (desc.getDecorations().isLollipop1()) {
            // Lollipops also tilt by ±20° about y and use differing z rotations (90°, 70° and
            // 80°), so the three do not look identical.
            item = new LollipopItem(context);
            item.setPosition(5f, 2.3f, 26f);
            item.addRotation(0f,20f,90f);
            item.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(item);
        }
        
        // Lollipop 2
        if (desc.getDecorations().isLollipop2()) {
            item = new LollipopItem(context);
            item.setPosition(-18f, 2.3f, 19f);
            item.addRotation(0f,-20f,70f);
            item.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(item);
        }
        
        // Lollipop 3
        if (desc.getDecorations().isLollipop3()) {
            item = new LollipopItem(context);
            item.setPosition(30f, 2.3f, -30f);
            item.addRotation(0f,20f,80f);
            item.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(item);
        }
        
        // Snowman
        if (desc.getDecorations().isSnowman()) {
        	// Snowman, tree and presents get no z rotation; only the presents turn, by -180° about
        	// y.
        	item = new SnowmanItem(context);
        	item.setPosition(5f, 5f, 30f);
        	item.setScale(1.5f, 1.5f, 1.5f);
        	this.addObject(item);
        }
        
        // XMas Tree
        if (desc.getDecorations().isXmasTree()) {
        	item = new XmasTreeItem(context);
        	item.setPosition(15f, 0f, 35f);
        	item.setScale(1.5f, 1.5f, 1.5f);
        	this.addObject(item);
        }
        
        // Presents
        if (desc.getDecorations().isPresents()) {
        	item = new PresentsItem(context);
        	item.setPosition(10f, 0.5f, 30f);
        	item.setScale(1.5f, 1.5f, 1.5f);
        	item.addRotation(0f, -180f, 0f);
        	this.addObject(item);
        }
        

        // Fence
        // North
        if (desc.getFence().hasNorth()) {
            // Each enabled side adds three fence pieces at y = 1.5, each turned about z. The four
            // flags are read independently, so any subset of sides can appear.
            item = new FenceItem(context);
            item.setPosition(-30f, 1.5f, 35f);
            item.addRotation(0f, 0f, 40f);
            this.addObject(item);

            item = new FenceItem(context);
            item.setPosition(-19f, 1.5f, 42f);
            item.addRotation(0f, 0f, 70f);

            this.addObject(item);

            item = new FenceItem(context);
            item.setPosition(-6f, 1.5f, 43f);
            item.addRotation(0f, 0f, 100f);

            this.addObject(item);
        }

        // South
        if (desc.getFence().hasSouth()) {
            item = new FenceItem(context);
            item.setPosition(31f, 1.5f, -39f);
            item.addRotation(0f, 0f, 60f);
            this.addObject(item);

            item = new FenceItem(context);
            item.setPosition(18f, 1.5f, -42f);
            item.addRotation(0f, 0f, -90f);

            this.addObject(item);

            item = new FenceItem(context);
            item.setPosition(6.5f, 1.5f, -37f);
            item.addRotation(0f, 0f, -50f);

            this.addObject(item);
        }

        // East
        if (desc.getFence().hasEast()) {
            item = new FenceItem(context);
            item.setPosition(38f, 1.5f, 38f);
            item.addRotation(0f, 0f, -45f);
            this.addObject(item);

            item = new FenceItem(context);
            item.setPosition(44f, 1.5f, 26.5f);
            item.addRotation(0f, 0f, -10f);

            this.addObject(item);

            item = new FenceItem(context);
            item.setPosition(26f, 1.5f, 44f);
            item.addRotation(0f, 0f, -70f);

            this.addObject(item);
        }

        // West
        if (desc.getFence().hasWest()) {
            item = new FenceItem(context);
            item.setPosition(-36f, 1.5f, -44f);
            item.addRotation(0f, 0f, -45f);
            this.addObject(item);

            item = new FenceItem(context);
            item.setPosition(-25f, 1.5f, -50f);
            item.addRotation(0f, 0f, -70f);

            this.addObject(item);

            item = new FenceItem(context);
            item.setPosition(-41f, 1.5f, -33f);
            item.addRotation(0f, 0f, -10f);

            this.addObject(item);
        }

        // Recreates one poop per position saved in desc. poopsLoaded then takes desc.countPoops(),
        // not the size of the poops list.
        for (Number3d position : desc.getPoops()) {
            this.createPoop(position);
        }

        poopsLoaded = desc.countPoops();
    }

    @Override
    public synchronized void createPoop(Number3d position) {
        // The method is synchronized, so two calls on the same world run one at a time. Each poop
        // is added to the scene and then to poops, with 1.2 for each of the three size arguments.
        PoopItem poop = new PoopItem(context, position, 1.2f, 1.2f, 1.2f);
        this.addObject(poop);
        poops.add(poop);
    }

    @Override
    public void removePoops(final ActionManager am) {
        // Returns at once, because the work runs on a new thread. Every path, whether it succeeds
        // or fails, ends with am.update(ENABLE).
        Runnable runnable;

        try {
            runnable = new Runnable() {
                public void run() {
                    try {
                        // Hidden poops are gathered here, and the scene removals happen only after
                        // the loop over poops has finished.
                        LinkedList<PoopItem> removeItems = new LinkedList<>();
                        long sleepTime;
                        // remaining counts down from the list size and lengthens each wait.
                        int remaining = poops.size();

                        for (PoopItem poop : poops) {
                            // Waits grow as remaining falls: with 5 poops they are 200, 210, 220,
                            // 230 and 240 ms. With more than 25 poops the first value is negative,
                            // Thread.sleep throws IllegalArgumentException, and control goes to
                            // the outer catch of run.
                            sleepTime = 250 - 10 * remaining;

                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                                // An interrupt only cuts this wait short; the loop carries on with
                                // the next poop.
                                e.printStackTrace();
                            }

                            // One click per poop, gated by UResources.isSound. The poop is hidden
                            // at once but stays in the scene until the loop ends.
                            DUtilsSfx.playSound(UResources.soundClick01, 1.25f, 0.65f, UResources.isSound);
                            poop.getModel().isVisible(false);
                            removeItems.add(poop);

                            remaining--;
                        }

                        while (!removeItems.isEmpty()) {
                            PoopItem it = removeItems.poll();
                            removeObject(it);
                        }
                        // Reset only after every scene removal: both counters go to 0, the list is
                        // emptied and MemWorld.clearPoops is called.
                        poopsLoaded = 0;
                        poopsToLoad = 0;
                        poops.clear();
                        MemWorld.clearPoops(context);

                        am.update(ActionManager.ActionState.ENABLE);

                    } catch (Exception e) {
                        // On any failure the same reset runs and am is still enabled, but the
                        // poops not yet handled are neither hidden nor passed to removeObject.
                        e.printStackTrace();
                        poopsLoaded = 0;
                        poopsToLoad = 0;
                        poops.clear();
                        MemWorld.clearPoops(context);

                        am.update(ActionManager.ActionState.ENABLE);
                    }
                }
            };

            // The outer try covers only building and starting the thread, not the work the thread
            // does.
            new Thread(runnable).start();
        } catch (Exception e) {
            e.printStackTrace();
            poopsLoaded = 0;
            poopsToLoad = 0;
            poops.clear();
            MemWorld.clearPoops(context);

            am.update(ActionManager.ActionState.ENABLE);
        }
    }

    @Override
    public float getWorldSize() {
        return WORLD_SIZE;
    }

    @Override
    public int getWorldQuality() {
        return WORLD_QUALITY;
    }
}
