/*
 * Logging helpers. print, printInfo and printError write only when the DEBUG constant is true, and
 * it is false here. tic, toc and showMemory log unconditionally at error level.
 */
package eu.telridor.pet.unicorn;

import android.os.Build;
import android.util.Log;

public class UpDebug {
  public static final boolean DEBUG = false;
  public static final String TAG = "UniPet";
  public static final String GAME_VERSION = "1.4.9";
  /**
   * Shared by tic and toc; calling toc without a prior tic measures from 0, giving a meaningless
   * value.
   */
  public static long startTime = 0;
  public static final boolean IS_GOOGLE_PLAY_RELEASE = true;

  // android version
  public static final int SDK_VERSION = Build.VERSION.SDK_INT;

  public static void print(String msg) {
    if (DEBUG) {
      Log.d(TAG, msg);
    }
  }

  public static void printInfo(String msg) {
    if (DEBUG) {
      Log.i(TAG, msg);
    }
  }

  public static void printError(String msg) {
    if (DEBUG) {
      Log.e(TAG, msg);
    }
  }

  public static void tic() {
    startTime = System.nanoTime();
  }

  public static void toc() {
    long time = System.nanoTime() - startTime;
    // Nanoseconds divided by 1,000,000 as a float: 2,500,000 ns logs 2.5 [ms].
    Log.e(TAG, "toc=" + ((time / 1000000f) + " [ms]"));
  }

  public static void showMemory() {
    Runtime r = Runtime.getRuntime();
    Log.e(TAG, " Total=" + r.totalMemory() + " Free=" + r.freeMemory() + " Max=" + r.maxMemory());
  }

  public static boolean isDebug() {
    return DEBUG;
  }
}
