/*
 * Builds and runs a min3d game scene: a sky box, a flat ground rectangle, and lists of placed
 * models and poop items. The constructor opens the world's stored settings, picks winter or summer
 * bitmaps from the saved season, then calls createWorld, which calls the subclass hooks for size,
 * quality, sky box placement and objects. Day and night are switched by swapping six named
 * textures on the sky box and grass. Each texture is registered once in min3d's shared texture
 * manager and reused after that. The current day time is kept in the global UResources.dayTime,
 * and a pending change can be parked in requestedDayTime.
 */
package eu.telridor.pet.game;

import android.content.Context;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.decorator.DecoratorMem;
import eu.telridor.pet.UniApp;
import eu.telridor.pet.game.items.Model3d;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.enums.DayTime;
import eu.telridor.pet.unicorn.game.items.PoopItem;
import eu.telridor.pet.unicorn.game.locations.LocationManager;
import eu.telridor.pet.unicorn.game.world.WorldConfig;
import eu.telridor.pet.unicorn.game.world.loaders.SummerBitmaps;
import eu.telridor.pet.unicorn.game.world.loaders.WinterBitmaps;
import eu.telridor.pet.unicorn.game.world.loaders.WorldBitmaps;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.capsules.DescWorld;
import eu.telridor.pet.unicorn.utilities.Loader;

import java.util.ArrayList;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.core.Scene;
import min3d.objectPrimitives.Rectangle;
import min3d.objectPrimitives.SkyBox;
import min3d.vos.Color4;
import min3d.vos.Number3d;
import min3d.vos.TextureVo;

/**
 * This class represents game world. It contains bitmaps for textures,
 * skybox, landscape and the 3D objects of the world. It also takes care
 * of the DayTime, world size and the location manager.
 */
public abstract class World {

    /**
     * Used for bitmap loading, the settings store and the sleeping check in makeDayMode.
     */
    protected final Context context;
    /**
     * Settings store opened at WorldConfig.getPath(); DescWorld reads the season from it.
     */
    protected final DecoratorMem memory;
    protected final DescWorld desc;
    /**
     * Chosen once in the constructor, so a season change saved later only shows up in a newly
     * built World.
     */
    protected final WorldBitmaps worldBitmaps;

    /**
     * Every node is added to this scene. setScene only swaps the reference, so nodes added earlier
     * stay in the old scene.
     */
    protected Scene scene;

    /**
     * Only the four side faces and Up are re-textured in makeDay/makeNight; the ground texture
     * goes on grass instead.
     */
    protected SkyBox skyBox;
    protected Object3dContainer grass = null;
    protected TextureVo texDown = null;
    protected TextureVo texSouth = null;
    protected TextureVo texNorth = null;
    protected TextureVo texEast = null;
    protected TextureVo texWest = null;
    protected TextureVo texUp = null;

    /**
     * Night counterparts of the day fields above, filled by prepareNightTextures.
     */
    protected TextureVo texDownNight = null;
    protected TextureVo texSouthNight = null;
    protected TextureVo texNorthNight = null;
    protected TextureVo texEastNight = null;
    protected TextureVo texWestNight = null;
    protected TextureVo texUpNight = null;

    /**
     * This field represent flag which say what time of
     * the day is expected next time
     */
    protected DayTime requestedDayTime = null;

    /**
     * Counters of loaded poops and poops to load.
     */
    protected int poopsLoaded = 0;
    protected int poopsToLoad = 0;

    /**
     * This object should handle locations
     * (places over the 3D world).
     */
    protected LocationManager locationMgr = null;

    /**
     * A list of all objects.
     */
    protected ArrayList<Model3d> objects = null;

    /**
     * Poop items.
     */
    protected ArrayList<PoopItem> poops = null;

    /**
     * The order is required: memory must exist before DescWorld, DescWorld before the season
     * switch, and worldBitmaps before createWorld, because makeDayMode reads it. createWorld runs
     * the subclass's abstract overrides while this constructor is still running, before any
     * subclass field initializers have run.
     */
    public World(Context context, Scene scene) {
        this.context = context;
        this.scene = scene;
        objects = new ArrayList<>();
        poops = new ArrayList<>();

        this.memory = new DecoratorMem(context, WorldConfig.getPath());
        this.desc = new DescWorld(context, memory);

        // bitmaps
        switch (desc.getSeason()) {
        // Only WINTER picks the winter set; every other season falls to the summer set.
        case WINTER:
            worldBitmaps = new WinterBitmaps(context);
            break;
        default:
            worldBitmaps = new SummerBitmaps(context);
        }

        createWorld();
    }

    /**
     * Grass must be created before makeDayMode, because makeDay and makeNight put the ground
     * texture on it. The sky box must exist before them too. addObjects runs last, once the
     * textured scene is in place.
     */
    protected void createWorld() {
        // sky box
        skyBox = new SkyBox(getWorldSize(),
                            getWorldQuality());
        // With lighting and normals off, the sky textures are drawn unshaded, at full brightness.
        skyBox.lightingEnabled(false);
        skyBox.normalsEnabled(false);
        scene.addChild(skyBox);

        // create LocationManager
        setLocationMgr(new LocationManager());

        // surface
        createGrass();

        // day mode
        makeDayMode(UResources.dayTime);
        // The subclass positions or adjusts the sky box around the camera's current target.
        modifySkyBox(scene.camera().target);

        addObjects();
    }

    /**
     * Square plane getWorldSize() long on each side, split into getWorldQuality() segments in both
     * directions.
     */
    private void createGrass() {
         grass = new min3d.objectPrimitives.Rectangle(
                 getWorldSize(),
                 getWorldSize(),
                 getWorldQuality(),
                 getWorldQuality(),
                 new Color4());

         // A 90 degree turn about x lays the rectangle horizontal so that it serves as ground.
         grass.rotation().x = 90f;
         grass.normalsEnabled(false);
         grass.lightingEnabled(false);
         scene.addChild(grass);
    }

    /**
     * Items without a model are skipped, for example when MD2 parsing failed. This keeps the
     * objects list and the scene holding the same models.
     */
    public synchronized void addObject(Model3d mod) {
        if(mod != null && mod.getModel() != null) {
            objects.add(mod);
            scene.addChild(mod.getModel());
        }
    }

    /**
     * Removal from the list uses equals; an item that was never added is still passed to
     * scene.removeChild.
     */
    public synchronized void removeObject(Model3d mod) {
        if(mod != null && mod.getModel() != null) {
            objects.remove(mod);
            scene.removeChild(mod.getModel());
        }
    }

    /**
     * Reset dayTime flag.
     */
    public void resetRequestedDayTime() {
        this.requestedDayTime = null;
    }

    /**
     * Get request for the next day time.
     */
    public DayTime getRequestedDayTime() {
        return this.requestedDayTime;
    }

    /**
     * Request the day time to be set next.
     */
    public void makeRequestDayMode(DayTime dayTime) {
        // This only records the wish; nothing in this class applies it. It takes effect when some
        // caller passes getRequestedDayTime() to makeDayMode.
        switch (dayTime) {
        case DAY:
            this.requestedDayTime = DayTime.DAY;
            break;
        case NIGHT:
            this.requestedDayTime = DayTime.NIGHT;
            break;
        }
    }

    /**
     * This procedure modify the dayTime immediately.
     */
    public void makeDayMode(DayTime dayTime) {
        // create dayTime automatically
        if(dayTime == null) {
            // With null, the mode follows the pet's state: sleeping gives NIGHT, otherwise DAY.
            // The result is also written to UResources.dayTime.
            if(MemUni.isSleeping(context))
                dayTime = DayTime.NIGHT;
            else
                dayTime = DayTime.DAY;

            UResources.dayTime = dayTime;
        }

        // make day
        switch (dayTime) {
        // makeDay and makeNight set UResources.dayTime themselves, so a non-null argument updates
        // the global too.
        case DAY:
            makeDay();
            break;
        case NIGHT:
            makeNight();
            break;
        }
    }

    /**
     * Prepare textures for the Day time.
     */
    public void prepareDayTextures() {
        // day textures
        if(!Shared.textureManager().contains("sky_down"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdDayDown(), context),
                    "sky_down", false);
        // Each face follows the same pattern: the bitmap is fetched and registered under a fixed
        // name only if that name is absent. Repeated day switches therefore reuse the textures
        // already registered.
        if(!Shared.textureManager().contains("sky_north"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdDayNorth(), context),
                    "sky_north", false);
        if(!Shared.textureManager().contains("sky_south"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdDaySouth(), context),
                    "sky_south", false);
        if(!Shared.textureManager().contains("sky_east"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdDayEast(), context),
                    "sky_east", false);
        if(!Shared.textureManager().contains("sky_west"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdDayWest(), context),
                    "sky_west", false);
        if(!Shared.textureManager().contains("sky_up"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdDayUp(), context),
                    "sky_up", false);

        // New TextureVo wrappers are built on every call; they refer to textures only by name.
        texDown = new TextureVo("sky_down");
        texSouth = new TextureVo("sky_north");
        texNorth = new TextureVo("sky_south");
        texEast = new TextureVo("sky_east");
        texWest = new TextureVo("sky_west");
        texUp = new TextureVo("sky_up");
    }

    /**
     * Prepare textures for the Night time.
     */
    public void prepareNightTextures() {
        // night textures
        if(!Shared.textureManager().contains("sky_night_down"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdNightDown(), context),
                    "sky_night_down", false);
        // Same register-once pattern as the day set, under the sky_night_ names.
        if(!Shared.textureManager().contains("sky_night_north"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdNightNorth(), context),
                    "sky_night_north", false);
        if(!Shared.textureManager().contains("sky_night_south"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdNightSouth(), context),
                    "sky_night_south", false);
        if(!Shared.textureManager().contains("sky_night_east"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdNightEast(), context),
                    "sky_night_east", false);
        if(!Shared.textureManager().contains("sky_night_west"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdNightWest(), context),
                    "sky_night_west", false);
        if(!Shared.textureManager().contains("sky_night_up"))
            Shared.textureManager().addTextureId(
                    UniApp.bitmapManager.getBitmap(worldBitmaps.getIdNightUp(), context),
                    "sky_night_up", false);

        // Fresh wrappers each call, looked up by the night names.
        texDownNight = new TextureVo("sky_night_down");
        texSouthNight = new TextureVo("sky_night_north");
        texNorthNight = new TextureVo("sky_night_south");
        texEastNight = new TextureVo("sky_night_east");
        texWestNight = new TextureVo("sky_night_west");
        texUpNight = new TextureVo("sky_night_up");
    }

    /**
     * Method which checks if Day textures are bound
     * and ready to use.
     */
    public boolean isDayLoaded() {
        // True only if all six day names are registered; one missing name makes makeDay call
        // Loader.loadSkyBox.
        if(     Shared.textureManager().contains("sky_down") &&
                Shared.textureManager().contains("sky_north") &&
                Shared.textureManager().contains("sky_south") &&
                Shared.textureManager().contains("sky_east") &&
                Shared.textureManager().contains("sky_west") &&
                Shared.textureManager().contains("sky_up") )
            return true;
        else
            return false;
    }

    /**
     * Method which checks if Night textures are bound
     * and ready to use.
     */
    public boolean isNightLoaded() {
        // Same check for the six night names, used by makeNight.
        if(     Shared.textureManager().contains("sky_night_down") &&
                Shared.textureManager().contains("sky_night_north") &&
                Shared.textureManager().contains("sky_night_south") &&
                Shared.textureManager().contains("sky_night_east") &&
                Shared.textureManager().contains("sky_night_west") &&
                Shared.textureManager().contains("sky_night_up") )
            return true;
        else
            return false;
    }

    /**
     * Called once, as the last step of createWorld, from inside the constructor.
     */
    public abstract void addObjects();

    /**
     * Used both as the sky box quality and as the grass segment count on each axis.
     */
    public abstract int getWorldQuality();

    /**
     * Side length of the ground plane and the size given to the sky box.
     */
    public abstract float getWorldSize();

    /**
     * Receives the camera target during createWorld, after the first day mode has been applied.
     */
    public abstract void modifySkyBox(Number3d centerPos);

    public abstract void createPoop(Number3d position);

    public abstract void removePoops(ActionManager mgr);

    /**
     * Loader.loadSkyBox runs when the world is switching from another day time, or when any day
     * texture is missing. For example, going from NIGHT to DAY always calls it. UResources.dayTime
     * is set before the faces are replaced.
     */
    public void makeDay() {
        if(UResources.dayTime != DayTime.DAY || !isDayLoaded()) {
            Loader.loadSkyBox(context);
        }
        prepareDayTextures();

        // set DayTime
        UResources.dayTime = DayTime.DAY;

        // replace textures
        skyBox.replaceTexture(SkyBox.Face.North, texNorth);
        skyBox.replaceTexture(SkyBox.Face.South, texSouth);
        skyBox.replaceTexture(SkyBox.Face.East, texEast);
        skyBox.replaceTexture(SkyBox.Face.West, texWest);
        skyBox.replaceTexture(SkyBox.Face.Up, texUp);

        // replace grass textures
        grass.textures().addReplace(texDown);
        // Index 0 is set to repeat on both axes so that the ground texture tiles across the large
        // plane. This needs grass to be non-null, which createWorld ensures by running createGrass
        // first.
        grass.textures().get(0).repeatU = true;
        grass.textures().get(0).repeatV = true;
    }

    public void makeNight() {
        // Mirrors makeDay, using the night textures and the night-loaded check.
        if(UResources.dayTime != DayTime.NIGHT || !isNightLoaded()) {
            Loader.loadSkyBox(context);
        }
        prepareNightTextures();

        // set DayTime
        UResources.dayTime = DayTime.NIGHT;

        // replace textures
        skyBox.replaceTexture(SkyBox.Face.North, texNorthNight);
        skyBox.replaceTexture(SkyBox.Face.South, texSouthNight);
        skyBox.replaceTexture(SkyBox.Face.East, texEastNight);
        skyBox.replaceTexture(SkyBox.Face.West, texWestNight);
        skyBox.replaceTexture(SkyBox.Face.Up, texUpNight);

        // replace grass textures
        grass.textures().addReplace(texDownNight);
        grass.textures().get(0).repeatU = true;
        grass.textures().get(0).repeatV = true;
    }

    public void free() {
        try {
            // Each list has its own try, so a failure in objects still lets the poops be freed;
            // within one list, an exception stops the remaining items. The lists are not cleared
            // and no model is removed from the scene here.
            for(Model3d mod : objects) {
                mod.free();
            }
        } catch(Exception exc) {
            exc.printStackTrace();
        }

        try {
            for(Model3d mod : poops) {
                mod.free();
            }
        } catch(Exception exc) {
            exc.printStackTrace();
        }
    }
    
    /**
     * Returns 0 when poops is null or the size call throws.
     */
    public synchronized int countPoops() {
        try {
            if(poops != null)
                return poops.size();
        } catch(Exception exc) {
            exc.printStackTrace();
        }
        return 0;
    }
    
    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * Returns the live list; changes made through it bypass addObject/removeObject and leave the
     * scene unchanged.
     */
    public ArrayList<Model3d> getObjects() {
        return objects;
    }

    public Object3dContainer getGrass() {
        return grass;
    }

    public LocationManager getLocationMgr() {
        return locationMgr;
    }

    public void setLocationMgr(LocationManager locationMgr) {
        this.locationMgr = locationMgr;
    }

    public int getPoopsLoaded() {
        return poopsLoaded;
    }

    public void setPoopsLoaded(int poopsLoaded) {
        this.poopsLoaded = poopsLoaded;
    }

    public int getPoopsToLoad() {
        return poopsToLoad;
    }

    public void setPoopsToLoad(int poopsToLoad) {
        this.poopsToLoad = poopsToLoad;
    }

}
