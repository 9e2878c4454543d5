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

/**
 * Builds the unicorn world scene from the saved description: shed, drinker, windmill, optional
 * flora, decorations and fences, and stored poops.
 */
public class UWorld extends World {

    private static final float WORLD_SIZE = 110f;
    private static final int WORLD_QUALITY = 1;

    public UWorld(Context context, Scene scene) {
        super(context, scene);
    }

    /**
     * Only the grass is adjusted here: it is lowered to y = 0, shifted half a unit on x and turned
     * -90 degrees on z.
     */
    @Override
    public void modifySkyBox(Number3d centerPos) {
        this.getGrass().position().y = 0f;
        this.getGrass().position().x+= 0.5f;
        this.getGrass().rotation().z = -90f;
    }

    /**
     * Each optional object is placed only when its flag in desc is set. The positions are fixed
     * scene coordinates.
     */
    @Override
    public void addObjects() {
        // Each shed style needs its own scale and height so that it sits on the ground.
        Item obj;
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
            obj = new ShedItem(context);
        }

        // Yaw depends on style: sweet 225, castle and medieval 135, every other case, including
        // the fallback, 45.
        if (desc.getShed() == Sheds.SHED_SWEET) {
            obj.addRotation(0f, 0f, 225f);
        } else if (desc.getShed() == Sheds.SHED_MEDIEVAL ||
                desc.getShed() == Sheds.SHED_CASTLE) {
            obj.addRotation(0f, 0f, 135f);
        } else {
            obj.addRotation(0f, 0f, 45f);
        }

        this.addObject(obj);

        obj = new DrinkerItem(context);
        obj.setPosition(20f, 1f, -35f);
        obj.addRotation(0f, 0f, -110f);
        this.addObject(obj);

        // The castle and medieval windmills get their own body texture but share the default wing
        // texture.
        Item instance1;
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

        // The wing below copies this position, so obj must still be the windmill body when it is
        // read.
        obj.setPosition(-30f, 13f, -10f);
        this.addObject(obj);

        if (desc.getWindmill() == Windmills.WINDMILL_DEFAULT ||
                desc.getWindmill() == Windmills.WINDMILL_CASTLE ||
                desc.getWindmill() == Windmills.WINDMILL_MEDIEVAL) {

            instance1 = new WindmillWingItem(context, "gfx/textures/world/windmills/windmill_wing_tex.jpg");
        } else if (desc.getWindmill() == Windmills.WINDMILL_ELFIC) {
            instance1 = new WindmillWingItem(context, "gfx/textures/world/windmills/windmill_elfic_wing_tex.jpg");
        } else if (desc.getWindmill() == Windmills.WINDMILL_SWEET) {
            instance1 = new WindmillWingItem(context, "gfx/textures/world/windmills/windmill_sweet_wing_tex.jpg");
        } else {
            instance1 = new WindmillWingItem(context, "gfx/textures/world/windmills/windmill_wing_tex.jpg");
        }

        // Offset from the body, e.g. (-30, 13, -10) + (5.5, 7, 0) = (-24.5, 20, -10).
        instance1.setPosition(obj.getPosition());
        instance1.addPosition(5.5f, 7f, 0f);
        this.addObject(instance1);
        
        
        // mushroom 1
        if (desc.getFlora().hasMushroom1()) {
            instance1 = new MushroomItem(context);
            instance1.setPosition(-10f, 4.4f, 27.0f);
            instance1.addRotation(0f,0f,90f);
            // The frame rate is set before play(), and play() is called only after the item is
            // added to the scene.
            instance1.getModel().setFps(8f);
            instance1.setScale(2f, 2f, 2f);
            this.addObject(instance1);
            instance1.getModel().play("idle", true);
        }
        
        // mushroom 2
        if (desc.getFlora().hasMushroom2()) {
            instance1 = new MushroomItem(context);
            instance1.setPosition(0f, 3.2f, -28.0f);
            instance1.addRotation(0f,0f,90f);
            instance1.getModel().setFps(8f);
            instance1.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(instance1);
            instance1.getModel().play("idle", true);
        }
        
        // mushroom 3
        if (desc.getFlora().hasMushroom3()) {
            // This mushroom keeps its default scale, unlike the other two.
            instance1 = new MushroomItem(context);
            instance1.setPosition(32.0f, 1.1f, 32f);
            instance1.addRotation(0f,0f,90f);
            instance1.getModel().setFps(8f);
            this.addObject(instance1);
            instance1.getModel().play("idle", true);
        }

        // Decorations
        
        // Muffin 1
        if (desc.getDecorations().isMuffin1()) {
            instance1 = new MuffinItem(context);
            instance1.setPosition(-25f, 2.3f, 10f);
            instance1.addRotation(0f,0f,90f);
            instance1.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(instance1);
        }
        
        // Muffin 2
        if (desc.getDecorations().isMuffin2()) {
            instance1 = new MuffinItem(context);
            instance1.setPosition(-20f, 2.3f, -26f);
            instance1.addRotation(0f,0f,90f);
            instance1.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(instance1);
        }
        
        // Muffin 3
        if (desc.getDecorations().isMuffin3()) {
            instance1 = new MuffinItem(context);
            instance1.setPosition(32f, 2.3f, -18f);
            instance1.addRotation(0f,0f,90f);
            instance1.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(instance1);
        }
        
        // Lollipop 1
        if (desc.getDecorations().isLollipop1()) {
            instance1 = new LollipopItem(context);
            instance1.setPosition(5f, 2.3f, 26f);
            instance1.addRotation(0f,20f,90f);
            instance1.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(instance1);
        }
        
        // Lollipop 2
        if (desc.getDecorations().isLollipop2()) {
            instance1 = new LollipopItem(context);
            instance1.setPosition(-18f, 2.3f, 19f);
            instance1.addRotation(0f,-20f,70f);
            instance1.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(instance1);
        }
        
        // Lollipop 3
        if (desc.getDecorations().isLollipop3()) {
            instance1 = new LollipopItem(context);
            instance1.setPosition(30f, 2.3f, -30f);
            instance1.addRotation(0f,20f,80f);
            instance1.setScale(1.5f, 1.5f, 1.5f);
            this.addObject(instance1);
        }
        
        // Snowman
        if (desc.getDecorations().isSnowman()) {
        	// Unlike the muffins and lollipops, the seasonal items get no 90 degree roll.
        	instance1 = new SnowmanItem(context);
        	instance1.setPosition(5f, 5f, 30f);
        	instance1.setScale(1.5f, 1.5f, 1.5f);
        	this.addObject(instance1);
        }
        
        // XMas Tree
        if (desc.getDecorations().isXmasTree()) {
        	instance1 = new XmasTreeItem(context);
        	instance1.setPosition(15f, 0f, 35f);
        	instance1.setScale(1.5f, 1.5f, 1.5f);
        	this.addObject(instance1);
        }
        
        // Presents
        if (desc.getDecorations().isPresents()) {
        	instance1 = new PresentsItem(context);
        	instance1.setPosition(10f, 0.5f, 30f);
        	instance1.setScale(1.5f, 1.5f, 1.5f);
        	instance1.addRotation(0f, -180f, 0f);
        	this.addObject(instance1);
        }
        

        // Fence
        // North
        if (desc.getFence().hasNorth()) {
            // Each side's fence is three segments, each with its own position and yaw so they
            // follow the edge.
            instance1 = new FenceItem(context);
            instance1.setPosition(-30f, 1.5f, 35f);
            instance1.addRotation(0f, 0f, 40f);
            this.addObject(instance1);

            instance1 = new FenceItem(context);
            instance1.setPosition(-19f, 1.5f, 42f);
            instance1.addRotation(0f, 0f, 70f);

            this.addObject(instance1);

            instance1 = new FenceItem(context);
            instance1.setPosition(-6f, 1.5f, 43f);
            instance1.addRotation(0f, 0f, 100f);

            this.addObject(instance1);
        }

        // South
        if (desc.getFence().hasSouth()) {
            instance1 = new FenceItem(context);
            instance1.setPosition(31f, 1.5f, -39f);
            instance1.addRotation(0f, 0f, 60f);
            this.addObject(instance1);

            instance1 = new FenceItem(context);
            instance1.setPosition(18f, 1.5f, -42f);
            instance1.addRotation(0f, 0f, -90f);

            this.addObject(instance1);

            instance1 = new FenceItem(context);
            instance1.setPosition(6.5f, 1.5f, -37f);
            instance1.addRotation(0f, 0f, -50f);

            this.addObject(instance1);
        }

        // East
        if (desc.getFence().hasEast()) {
            instance1 = new FenceItem(context);
            instance1.setPosition(38f, 1.5f, 38f);
            instance1.addRotation(0f, 0f, -45f);
            this.addObject(instance1);

            instance1 = new FenceItem(context);
            instance1.setPosition(44f, 1.5f, 26.5f);
            instance1.addRotation(0f, 0f, -10f);

            this.addObject(instance1);

            instance1 = new FenceItem(context);
            instance1.setPosition(26f, 1.5f, 44f);
            instance1.addRotation(0f, 0f, -70f);

            this.addObject(instance1);
        }

        // West
        if (desc.getFence().hasWest()) {
            instance1 = new FenceItem(context);
            instance1.setPosition(-36f, 1.5f, -44f);
            instance1.addRotation(0f, 0f, -45f);
            this.addObject(instance1);

            instance1 = new FenceItem(context);
            instance1.setPosition(-25f, 1.5f, -50f);
            instance1.addRotation(0f, 0f, -70f);

            this.addObject(instance1);

            instance1 = new FenceItem(context);
            instance1.setPosition(-41f, 1.5f, -33f);
            instance1.addRotation(0f, 0f, -10f);

            this.addObject(instance1);
        }

        // Recreates the poops saved in desc. The count is then taken from desc rather than from
        // the poops list.
        for (Number3d k : desc.getPoops()) {
            this.createPoop(k);
        }

        poopsLoaded = desc.countPoops();
    }

    /**
     * Synchronized so that poops added from different threads go into the list one at a time. Each
     * poop is added both to the scene and to the tracked list.
     */
    @Override
    public synchronized void createPoop(Number3d k) {
        PoopItem poop = new PoopItem(context, k, 1.2f, 1.2f, 1.2f);
        this.addObject(poop);
        poops.add(poop);
    }

    /**
     * Hides the poops one by one on a background thread with a click sound for each, then clears
     * all poop state and re-enables the action manager.
     */
    @Override
    public void removePoops(final ActionManager am) {
        Runnable runnable;

        try {
            runnable = new Runnable() {
                public void run() {
                    try {
                        LinkedList<PoopItem> removeItems = new LinkedList<>();
                        long sleepTime;
                        // k counts down from the list size and shortens each wait.
                        int k = poops.size();

                        for (PoopItem poop : poops) {
                            // With 5 poops the waits are 200, 210, 220, 230 and 240 ms, so each
                            // wait is longer than the one before.
                            sleepTime = 250 - 10 * k;

                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            DUtilsSfx.playSound(UResources.soundClick01, 1.25f, 0.65f, UResources.isSound);
                            poop.getModel().isVisible(false);
                            removeItems.add(poop);

                            k--;
                        }

                        // Items leave the scene only after all of them have been hidden, and are
                        // taken from a separate list, not from poops.
                        while (!removeItems.isEmpty()) {
                            PoopItem it = removeItems.poll();
                            removeObject(it);
                        }
                        // Counters, the in-memory list and the saved poops are cleared together so
                        // that they stay consistent.
                        poopsLoaded = 0;
                        poopsToLoad = 0;
                        poops.clear();
                        MemWorld.clearPoops(context);

                        // Re-enabled last, so the action becomes available only after the state is
                        // cleared.
                        am.update(ActionManager.ActionState.ENABLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                        poopsLoaded = 0;
                        poopsToLoad = 0;
                        poops.clear();
                        MemWorld.clearPoops(context);

                        am.update(ActionManager.ActionState.ENABLE);
                    }
                }
            };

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
