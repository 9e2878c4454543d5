/*
 * Holds animation names as public String constants, not enum values, so each can be passed and
 * compared as plain text.
 */
package eu.telridor.pet.unicorn.enums;

public class AnimState {
    public static final String IDLE = "idle";

    public static final String CHEWING = "chewing";
    public static final String HEAD_DOWN = "headDown";
    public static final String HOOF = "hoof";
    public static final String WALK = "walk";
    public static final String RUN = "run";
    public static final String WAVE_TAIL = "waveTail";
    public static final String EAT = "eat";
    public static final String LIE_DOWN = "lieDown";
    public static final String NO = "no";
    public static final String SIT_DOWN = "sitDown";
    public static final String SIT_UP = "sitUp";
    public static final String STAND_UP = "standUp";
    /**
     * The field name and its value differ in form: code sees the value "stand2feets", not the
     * name.
     */
    public static final String STAND_2_FEETS = "stand2feets";
    public static final String HEAD_UP = "headUp";
}
