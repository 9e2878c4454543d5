/*
 * Global holders for loaded music and sound objects and the current time of day. Every field
 * starts null and is public and static, so anything in the app can assign or read it. Code that
 * plays one of these must first make sure it has been assigned. The field names parallel the paths
 * in ConfigSfx, but nothing in this class links a field to a path.
 */
package eu.telridor.pet.unicorn;

import eu.telridor.dutils.sfx.Music;
import eu.telridor.dutils.sfx.Sound;
import eu.telridor.pet.UpResources;
import eu.telridor.pet.unicorn.enums.DayTime;

public class UResources extends UpResources {

  // music and sounds
  public static Music musicGame0 = null;
  /**
   * The remaining four tracks sit beside musicGame0, giving five music slots in all.
   */
  public static Music musicGame1 = null;
  public static Music musicGame2 = null;
  public static Music musicGame3 = null;
  public static Music musicGame4 = null;
  public static Sound soundFeeding = null;
  public static Sound soundEatingApple = null;
  public static Sound soundEatingCarrot = null;
  public static Sound soundEatingHay = null;
  public static Sound soundDrinking = null;
  public static Sound soundCamera = null;
  public static Sound soundYawning = null;
  public static Sound soundIhaha = null;
  public static Sound soundIhaha2 = null;
  public static Sound soundIhaha3 = null;
  public static Sound soundParsk01 = null;
  public static Sound soundStep = null;
  public static Sound soundJump = null;
  public static Sound soundFall = null;
  public static Sound soundFart = null;
  public static Sound soundSneezing = null;
  public static Sound soundCleaning = null;
  public static Sound soundRefusing = null;
  public static Sound soundSnoring = null;
  public static Sound soundOwl = null;
  /**
   * Interface sounds sit in the same static pool as the pet sounds.
   */
  public static Sound soundClick01 = null;
  public static Sound soundClick02 = null;
  public static Sound soundChimes = null;
  public static Sound soundChime01 = null;
  public static Sound soundCoins = null;
  public static Sound soundNoCoins = null;
  public static Sound soundChangeItem = null;
  /**
   * Stays null until set, so readers must handle the case where no time of day has been assigned.
   */
  public static DayTime dayTime = null;

  public static void cleanResources() {
  }
}
