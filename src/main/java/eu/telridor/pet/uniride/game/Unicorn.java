/*
 * Models the player's unicorn in a 3D runner: its animated head mesh, lane movement, lives, speed
 * and a timed ghost mode. The constructor reads stored skill levels once, turning them into speed,
 * agility and ghost-mode timings. init() must run before any method that touches the mesh: it
 * loads the model for the stored unicorn type, turns it, adds it to the renderer's scene and sets
 * its frame rate. Callers then set the state and ghost mode, call the play methods for animations
 * and call update() each frame for ghost-mode expiry, speed growth and sideways movement. clean()
 * drops the mesh.
 */
package eu.telridor.pet.uniride.game;

import android.content.Context;

import eu.telridor.dutils.tools.Common;
import eu.telridor.pet.unicorn.enums.Skills;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.uniride.components.Model3D;
import eu.telridor.unicornpet.R;

import min3d.animation.AnimationObject3d;
import min3d.core.RendererActivity;
import min3d.vos.Number3d;

public class Unicorn {
    /**
     * Within this class only TURNING_LEFT and TURNING_RIGHT change behaviour, in update(); the
     * other values are stored for callers.
     */
    public enum State {STAND,GALLOP,TURNING_LEFT,TURNING_BACK_FROM_LEFT,TURNING_RIGHT,TURNING_BACK_FROM_RIGHT,JUMP,CRUSH};
    /**
     * Starts at STAND, and neither init() nor clean() resets it.
     */
    private State state = State.STAND;
    /**
     * These three constants are passed unchanged for every head model; HEAD_SCALE fills two scale
     * arguments.
     */
    private static final int HEAD_FRAMES = 38;
    private static final float HEAD_SCALE = 0.5f;
    private static final boolean  MODIFY_KEY_FRAMES = true;
    private AnimationObject3d uniMesh;
    /**
     * Held as RendererActivity because init() needs its scene; the constructor cast throws
     * ClassCastException for any other Context.
     */
    private RendererActivity context;
    private int numberOfLives = 3;
    /**
     * The initial value is replaced by calculateSkills(), and update() then keeps increasing it.
     */
    private float speed = 1f;
    private float agility = 1f;
    /**
     * Replaced by calculateSkills(); validateGhostMode() compares the elapsed milliseconds since
     * ghostModeInitTime against it.
     */
    private int ghostModeTimeLimit = 5000; //millis
    /**
     * Replaced by calculateSkills() and only exposed through the getter; nothing in this class
     * reads it.
     */
    private int ghostModeRegenerationTime = 15000; //millis
    /**
     * Callers must set this when they turn ghost mode on. With the default 0, the next
     * validateGhostMode() sees the whole epoch time as elapsed and ends ghost mode at once.
     */
    private long ghostModeInitTime = 0;
    private boolean ghostMode = false;
    
    /**
     * Skills are read only here, so a skill change takes effect only on a new instance.
     */
    public Unicorn(Context context) {
        this.context = (RendererActivity) context;
        calculateSkills();
    }
    
    public AnimationObject3d getMesh() {
        return uniMesh;
    }
    
    /**
     * Can be called repeatedly, because the null check skips an already cleared mesh. Afterwards
     * init() must run again: the play methods swallow the resulting exception, but update() does
     * not.
     */
    public void clean() {
        if(!Common.isNull(uniMesh)) {
            uniMesh.clear();
            uniMesh = null;
        }
    }

    /**
     * Each of the four skills maps levels 1 to 10 through a fixed table, and any other level,
     * including 0, takes the default. For example, speed level 6 gives 2.7. The ghost-time default
     * equals level 2 (5000 ms), and the regeneration default equals level 1 (500 ms).
     */
    private void calculateSkills() {
        int skillLevel = MemUser.getSkillLevel(context, Skills.UR_SPEED);
        switch(skillLevel){
            case 1:speed=0.8f;break;
            case 2:speed=1.0f;break;
            case 3:speed=1.2f;break;
            case 4:speed=1.6f;break;
            case 5:speed=2.0f;break;
            case 6:speed=2.7f;break;
            case 7:speed=3.5f;break;
            case 8:speed=3.7f;break;
            case 9:speed=4.0f;break;
            case 10:speed=4.2f;break;
            default: speed= 1.0f; break;
        }

        // Agility uses the same table as speed, so level 4 gives 1.6 and a sideways step of 0.3 +
        // 0.16 = 0.46 per update().
        skillLevel = MemUser.getSkillLevel(context, Skills.UR_AGILITY);
        switch(skillLevel){
            case 1:agility=0.8f;break;
            case 2:agility=1.0f;break;
            case 3:agility=1.2f;break;
            case 4:agility=1.6f;break;
            case 5:agility=2.0f;break;
            case 6:agility=2.7f;break;
            case 7:agility=3.5f;break;
            case 8:agility=3.7f;break;
            case 9:agility=4.0f;break;
            case 10:agility=4.2f;break;
            default: agility= 1.0f; break;
        }

        skillLevel = MemUser.getSkillLevel(context, Skills.UR_GHOST_MODE_TIME);
        switch(skillLevel){
            case 1:ghostModeTimeLimit=4000;break;
            case 2:ghostModeTimeLimit=5000;break;
            case 3:ghostModeTimeLimit=6000;break;
            case 4:ghostModeTimeLimit=7000;break;
            case 5:ghostModeTimeLimit=9000;break;
            case 6:ghostModeTimeLimit=10000;break;
            case 7:ghostModeTimeLimit=12000;break;
            case 8:ghostModeTimeLimit=15000;break;
            case 9:ghostModeTimeLimit=20000;break;
            case 10:ghostModeTimeLimit=25000;break;
            default: ghostModeTimeLimit= 5000; break;
        }

        skillLevel = MemUser.getSkillLevel(context, Skills.UR_GHOST_MODE_REGENERATION_TIME);
        switch(skillLevel){
            case 1:ghostModeRegenerationTime=500;break;
            case 2:ghostModeRegenerationTime=750;break;
            case 3:ghostModeRegenerationTime=1000;break;
            case 4:ghostModeRegenerationTime=1500;break;
            case 5:ghostModeRegenerationTime=2000;break;
            case 6:ghostModeRegenerationTime=2500;break;
            case 7:ghostModeRegenerationTime=3000;break;
            case 8:ghostModeRegenerationTime=5000;break;
            case 9:ghostModeRegenerationTime=8000;break;
            case 10:ghostModeRegenerationTime=10000;break;
            default: ghostModeRegenerationTime= 500; break;
        }
    }
    
    /**
     * Restores three lives but leaves speed and state as they were. The mesh loaded here is the
     * one every other method uses.
     */
    public void init() {
        numberOfLives = 3;
        uniMesh = loadUnicorn(MemUni.getType(context));
        uniMesh.rotation().z = 90;
        context.scene.addChild(uniMesh);
        uniMesh.setFps(12.0f);
    }

    /**
     * Like every play method below, this swallows any exception, such as the one thrown when the
     * mesh is still null before init(). The run, left and right clips loop; the start, end and
     * jump clips play once.
     */
    public void playGallop() {
        try {
            uniMesh.play("run", true);
        } catch (Exception e) {
        }
    }

    /**
     * One-shot transition clip, unlike the looping "left" clip in playTurnedLeft().
     */
    public void playTurnLeft() {
        try {
            uniMesh.play("start_left", false);
        } catch (Exception e) {
        }
    }

    public void playTurnedLeft() {
        try {
            uniMesh.play("left", true);
        } catch (Exception e) {
        }
    }

    public void playTurnBackFromLeft() {
        try {
            uniMesh.play("end_left", false);
        } catch (Exception e) {
        }
    }

    public void playTurnRight() {
        try {
            uniMesh.play("start_right", false);
        } catch (Exception e) {
        }
    }

    public void playTurnedRight() {
        try {
            uniMesh.play("right", true);
        } catch (Exception e) {
        }
    }

    public void playTurnBackFromRight() {
        try {
            uniMesh.play("end_right", false);
        } catch (Exception e) {
        }
    }

    public void playJump() {
        try {
            uniMesh.play("jump", false);
        } catch (Exception e) {
        }
    }

    /**
     * Also swallows exceptions, so calling it before init() or after clean() has no effect.
     */
    public void stop() {
        try {
            uniMesh.stop();
        } catch (Exception e) {
        }
    }

    /**
     * The comparison is strict. With an init time of 10000 and a limit of 5000, ghost mode is
     * still on at 15000 and ends on the first check at 15001 or later.
     */
    public void validateGhostMode() {
        if(ghostMode) {
            if( System.currentTimeMillis() - ghostModeInitTime > ghostModeTimeLimit ) {
                ghostMode = false;
            }
        }
    }   

    /**
     * Needs a loaded mesh, because unlike the play methods it catches nothing. Ghost mode is
     * checked first, so the rest of the frame sees the current flag.
     */
    public void update() {
        validateGhostMode();
        int fr = uniMesh.getCurrentFrame();
        // Reaching frame 21, 29 or 37 restarts the looping run clip.
        if(fr == 21 || fr == 29 || fr == 37) {
            playGallop();
        }
        
        // Adds 0.02 on every call where the rounded z is a multiple of 20, including 0 and
        // negative values. For example, z = 39.6 rounds to 40 and adds to the speed, and so does
        // each further call while z stays near 40.
        if(Math.round(uniMesh.position().z) % 20 == 0) {
            speed += 0.02;
        }
        // The bound is checked before the step, so x can pass it: at x = -12.8 with a step of 0.5,
        // it ends at -13.3.
        if(state == State.TURNING_LEFT && uniMesh.position().x > -13f) {
            uniMesh.position().x -= (0.3f + agility * 0.1f);
        }
        if(state == State.TURNING_RIGHT && uniMesh.position().x < 13f) {
            uniMesh.position().x += (0.3f + agility * 0.1f);
        }
    }

    /**
     * Returns null before init() or after clean(), so callers must check for null.
     */
    public Number3d position() {
        return Common.isNull(uniMesh) ? null : uniMesh.position();
    }
    
    public Number3d rotation() {
        return Common.isNull(uniMesh) ? null : uniMesh.rotation();
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public int getNumberOfLives() {
        return numberOfLives;
    }

    /**
     * No range check is made here, while reduceLife() never goes below 0.
     */
    public void setNumberOfLives(int numberOfLives) {
        this.numberOfLives = numberOfLives;
    }
    
    /**
     * At zero lives this does nothing, so extra hits cannot make the count negative.
     */
    public void reduceLife() {
        if(numberOfLives > 0){
            numberOfLives--;
        }
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isGhostMode() {
        return ghostMode;
    }

    /**
     * Does not record a start time; pair it with setGhostModeInitTime(System.currentTimeMillis())
     * when turning it on.
     */
    public void setGhostMode(boolean ghostMode) {
        this.ghostMode = ghostMode;
    }

    public long getGhostModeInitTime() {
        return ghostModeInitTime;
    }

    public void setGhostModeInitTime(long ghostModeInitTime) {
        this.ghostModeInitTime = ghostModeInitTime;
    }

    public int getGhostModeTimeLimit() {
        return ghostModeTimeLimit;
    }

    public void setGhostModeTimeLimit(int ghostModeTimeLimit) {
        this.ghostModeTimeLimit = ghostModeTimeLimit;
    }

    public int getGhostModeRegenerationTime() {
        return ghostModeRegenerationTime;
    }

    public void setGhostModeRegenerationTime(int ghostModeRegenerationTime) {
        this.ghostModeRegenerationTime = ghostModeRegenerationTime;
    }
    
    // Basic
    // Emo
    // Hipster
    // Philanderer
    // Rock
    // Soldier
    // Sweet
    // Jungle
    // Zombie
    // Fire
    // Freak
    // Steampunk
    // Santa
    // Night    
    public AnimationObject3d loadUnicorn(final String uniType){
        // The type string is matched exactly, and a null type throws NullPointerException. Baby
        // and Teen share the teen head. Several types reuse another type's model file with their
        // own texture; Jungle, for example, loads the rock model. Any unmatched type falls back to
        // the basic teen head and texture.
        if(uniType.equals("UnicornBasicBaby") || uniType.equals("UnicornBasicTeen")) {
            return loadAnimationObject3d("head_basic_teen", R.drawable.head_basic_teen_tex);
        } else if(uniType.equals("UnicornBasicAdult")) {
            return loadAnimationObject3d("head_basic_adult", R.drawable.head_basic_adult_tex);
        } else if(uniType.equals("UnicornEmoBaby") || uniType.equals("UnicornEmoTeen")) {
            return loadAnimationObject3d("head_emo_teen", R.drawable.head_emo_teen_tex);
        }  else if(uniType.equals("UnicornEmoAdult")) {
            return loadAnimationObject3d("head_emo_adult", R.drawable.head_emo_adult_tex);
        }  else if(uniType.equals("UnicornHipsterBaby") || uniType.equals("UnicornHipsterTeen")) {
            return loadAnimationObject3d("head_hipster_teen", R.drawable.head_hipster_teen_tex);
        }  else if(uniType.equals("UnicornHipsterAdult")) {
            return loadAnimationObject3d("head_hipster_adult", R.drawable.head_hipster_adult_tex);
        }  else if(uniType.equals("UnicornPhilandererBaby") || uniType.equals("UnicornPhilandererTeen")) {
            return loadAnimationObject3d("head_dzolero_teen", R.drawable.head_dzolero_teen_tex);
        }  else if(uniType.equals("UnicornPhilandererAdult")) {
            return loadAnimationObject3d("head_dzolero_adult", R.drawable.head_dzolero_adult_tex);
        }  else if(uniType.equals("UnicornRockBaby") || uniType.equals("UnicornRockTeen")) {
            return loadAnimationObject3d("head_rock_teen", R.drawable.head_rock_teen_tex);
        }  else if(uniType.equals("UnicornRockAdult")) {
            return loadAnimationObject3d("head_rock_adult", R.drawable.head_rock_adult_tex);
        }  else if(uniType.equals("UnicornSoldierBaby") || uniType.equals("UnicornSoldierTeen")) {
            return loadAnimationObject3d("head_soldier_teen", R.drawable.head_soldzer_teen_tex);
        }  else if(uniType.equals("UnicornSoldierAdult")) {
            return loadAnimationObject3d("head_soldier_adult", R.drawable.head_soldzer_adult_tex);
        }  else if(uniType.equals("UnicornSweetBaby") || uniType.equals("UnicornSweetTeen")) {
            return loadAnimationObject3d("head_sweet_teen", R.drawable.head_sweet_teen_tex);
        }  else if(uniType.equals("UnicornSweetAdult")) {
            return loadAnimationObject3d("head_sweet_adult", R.drawable.head_sweet_adult_tex);
        }  else if(uniType.equals("UnicornJungleBaby") || uniType.equals("UnicornJungleTeen")) {
            return loadAnimationObject3d("head_rock_teen", R.drawable.head_jungle_teen);
        }  else if(uniType.equals("UnicornJungleAdult")) {
            return loadAnimationObject3d("head_rock_adult", R.drawable.head_jungle_adult);
        }  else if(uniType.equals("UnicornZombieBaby") || uniType.equals("UnicornZombieTeen")) {
            return loadAnimationObject3d("head_rock_teen", R.drawable.head_zombie_teen_tex);
        }  else if(uniType.equals("UnicornZombieAdult")) {
            return loadAnimationObject3d("head_rock_adult", R.drawable.head_zombie_adult_tex);
        }  else if(uniType.equals("UnicornFireBaby") || uniType.equals("UnicornFireTeen")) {
            return loadAnimationObject3d("head_dzolero_teen", R.drawable.head_fire_teen);
        }  else if(uniType.equals("UnicornFireAdult")) {
            return loadAnimationObject3d("head_dzolero_adult", R.drawable.head_fire_adult);
        }  else if(uniType.equals("UnicornFreakBaby") || uniType.equals("UnicornFreakTeen")) {
            return loadAnimationObject3d("head_basic_teen", R.drawable.head_freak_teen);
        }  else if(uniType.equals("UnicornFreakAdult")) {
            return loadAnimationObject3d("head_basic_adult", R.drawable.head_freak_adult);
        }  else if(uniType.equals("UnicornSteampunkBaby") || uniType.equals("UnicornSteampunkTeen")) {
            return loadAnimationObject3d("head_soldier_teen", R.drawable.head_steampunk_teen);
        }  else if(uniType.equals("UnicornSteampunkAdult")) {
            return loadAnimationObject3d("head_soldier_adult", R.drawable.head_steampunk_adult);
        }  else if(uniType.equals("UnicornSantaBaby") || uniType.equals("UnicornSantaTeen") || uniType.equals("UnicornSantaAdult")) {
            // All three Santa stages share a single head and use the overload with an extra int
            // argument, here 1.
            return loadAnimationObject3d("head_santa", R.drawable.head_santa_tex, 1);
        }  else if(uniType.equals("UnicornNightBaby") || uniType.equals("UnicornNightTeen")) {
            return loadAnimationObject3d("head_emo_teen", R.drawable.head_night_teen);
        }  else if(uniType.equals("UnicornNightAdult")) {
            return loadAnimationObject3d("head_emo_adult", R.drawable.head_night_adult);
        } else {
            return loadAnimationObject3d("head_basic_teen", R.drawable.head_basic_teen_tex);
        }
    }
    
    /**
     * Both overloads pass the same frame count, scale and key-frame flag; the second only adds its
     * extra int for Model3D.loadModel.
     */
    private AnimationObject3d loadAnimationObject3d(final String headFileName, int textureId) {
        return Model3D.loadModel(context, headFileName, HEAD_FRAMES, textureId, HEAD_SCALE, HEAD_SCALE, MODIFY_KEY_FRAMES);
    }
    private AnimationObject3d loadAnimationObject3d(final String headFileName, int textureId, int santaFix) {
        return Model3D.loadModel(context, headFileName, HEAD_FRAMES, textureId, HEAD_SCALE, HEAD_SCALE, MODIFY_KEY_FRAMES, santaFix);
    }
}
