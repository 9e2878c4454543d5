/*
 * Static helpers shared across the app: playing and pausing the menu music held in shared
 * UResources fields, saving a screenshot from an OpenGL framebuffer as a PNG on external storage,
 * checking for a running service and elapsed ad time, tearing down view trees, and formatting
 * numbers for display. The screenshot path is the only chain of calls: screenShot reads the
 * pixels, converts them and hands the bitmap to savePNG, which uses checkIfExtists and
 * createDirectory to make sure the target folder exists first.
 */
package eu.telridor.pet.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.UpDebug;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.text.DecimalFormat;

import javax.microedition.khronos.opengles.GL10;

public class PetUtils {

    public static final String FILE_EXTENSION = ".png";

    /**
     * Resume the music player.
     */
    public static void resumeMusicMenu(Activity activity) {
        try {
            // A music volume at or below 0.05 counts as muted, so the track is neither loaded nor
            // played.
            if (UResources.volumeMusic <= 0.05f) {
                return;
            }
            // The track is loaded only once and kept in the shared UResources field, so later
            // calls and pauseMusicMenu work on the same player.
            if (UResources.musicGame0 == null) {
                UResources.musicGame0 = DUtilsSfx.loadMusic(activity, "music/music_0.mp3", true);
            }
            DUtilsSfx.playMusic(UResources.musicGame0, UResources.volumeMusic, UResources.isMusic);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void collectGarbage() {
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pause the music player.
     */
    public static void pauseMusicMenu() {
        DUtilsSfx.pauseMusic(UResources.musicGame0);
    }

    public static void screenShot(GL10 gl) {
        try {
            int w = UResources.screenWidth;
            int h = UResources.screenHeight;
            if (w > 0 && h > 0) {
                int size = w * h;
                // Each pixel takes four bytes (RGBA), so a 2×2 screen needs 16 bytes; native order
                // lets the int view below read each pixel as a single int.
                ByteBuffer buf = ByteBuffer.allocateDirect(size * 4);
                buf.order(ByteOrder.nativeOrder());
                gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
                int[] data = new int[size];
                buf.asIntBuffer().get(data);

                // OpenGL rows start at the bottom, so the pixels are written flipped vertically.
                Bitmap sb = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                // With w=2 and h=2, offset size - w = 2 makes the first bitmap row take
                // data[2..3], and the stride of -w then moves back to data[0..1] for the second
                // row.
                sb.setPixels(data, size - w, -w, 0, 0, w, h);

                // Swap the red and blue channels of the RGB_565 pixels.
                short[] sdata = new short[size];
                ShortBuffer sbuf = ShortBuffer.wrap(sdata);
                sb.copyPixelsToBuffer(sbuf);
                for (int i = 0; i < size; ++i) {
                    short v = sdata[i];
                    // The low five bits move to the top and the top five bits move to the bottom,
                    // while the six middle bits stay in place; for example 0x001F becomes 0xF800.
                    sdata[i] = (short) ((v & 0x1f) << 11 | (v & 0x7e0) | (v & 0xf800) >> 11);
                }
                sbuf.rewind();
                sb.copyPixelsFromBuffer(sbuf);

                try {
                    // Exceptions and Errors from saving are caught here so that the bitmap is
                    // still recycled and memory is collected below.
                    savePNG(sb);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

                sbuf.clear();
                try {
                    sb.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
                collectGarbage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean savePNG(Bitmap bmp) {
        boolean result = false;
        try {
            Time time = new Time();
            time.set(System.currentTimeMillis());

            StringBuilder fullName = new StringBuilder();
            // The relative folder is appended to the external storage root, the same root that
            // checkIfExtists and createDirectory prepend, so all three refer to one directory.
            fullName.append(Environment.getExternalStorageDirectory());
            fullName.append("/UnicornPet/pics/");
            if (!checkIfExtists("/UnicornPet/pics/")) {
                createDirectory("/UnicornPet/pics/");
            }
            fullName.append("uni");
            // Names are unique only to the second, for example uni_2020_01_31_12_00_05.png, so a
            // second capture in the same second reuses the name.
            fullName.append(time.format("_%Y_%m_%d_%H_%M_%S"));
            fullName.append(FILE_EXTENSION);
            FileOutputStream fos = new FileOutputStream(fullName.toString());
            // For PNG the quality argument has no effect, because Android's PNG compression is
            // lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 80, fos);

            try {
                fos.flush();
                fos.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bmp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This line is reached even when flush or close fails, because those calls catch their
            // own errors; only FileNotFoundException gives false, and other exceptions pass up to
            // the caller.
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * @param fullPath
     * @return boolean Return true if the file or directory exists, false
     * otherwise.
     */
    public static boolean checkIfExtists(String fullPath) {
        File file = new File(Environment.getExternalStorageDirectory() + fullPath);
        return file.exists();
    }

    public static void createDirectory(String fullPath) {
        File file = new File(Environment.getExternalStorageDirectory() + fullPath);
        // mkdirs also creates any missing parent folders; its boolean result is not checked.
        file.mkdirs();
    }

    /**
     * Check if Pet service is running.
     *
     * @param context Context.
     *
     * @return If service is running.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE requests every running service; a match needs both the class name and
        // the started flag, so a service that is only bound does not count.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("eu.telridor.unicornpet.life.service.PetService".equals(service.service.getClassName())
                    && service.started) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if at least three hours have passed since the given time.
     */
    public static boolean checkAdsTime(Context context, long lastAdTime) {
        long timeDifference = System.currentTimeMillis() - lastAdTime;
        // 10800000 ms is 3 × 3600 × 1000, which is three hours; a lastAdTime of 0 always passes.
        return timeDifference >= 10800000L;
    }

    public static void unbindDrawables(View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                // Clearing the callback drops the drawable's reference to the view; children are
                // handled depth-first before their parent removes them.
                view.getBackground().setCallback(null);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    public static float getMiddle(float x, float y) {
        return (x + y) / 2.0f;
    }

    public static int randomInt(int i) {
        // Math.random is in [0, 1), so a positive i gives a value from 0 to i-1, and 0 gives 0.
        return (int) (Math.random() * i);
    }

    /**
     * Get App version code.
     *
     * @param activity
     *
     * @return
     */
    public static int getVersion(Activity activity) {
        // -1 is what callers get when the package lookup fails.
        int versionCode = -1;
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            UpDebug.print(e.getMessage());
        }
        return versionCode;
    }

    /**
     * gets a formatted number (with grouping separators every three digits).
     *
     * @param value number to format.
     */
    @SuppressLint("DefaultLocale")
    public static String formatNumber(int value) {
        // The grouping separator follows the default locale; in an English locale 1234567 becomes
        // "1,234,567".
        return String.format("%,d", value);
    }

    /**
     * gets a formatted number (with grouping separators every three digits).
     *
     * @param value number to format.
     */
    @SuppressLint("DefaultLocale")
    public static String formatNumber(long value) {
        return String.format("%,d", value);
    }

    /**
     * gets a formatted number (with grouping separators every three digits and
     * at most one decimal digit).
     *
     * @param value number to format.
     */
    public static String formatDistance(float value) {
        // The result has at most one decimal and no trailing zero, so 1234.56 becomes "1,234.6"
        // and 5.0 becomes "5".
        return new DecimalFormat("###,###.#").format(value);
    }

    /**
     * gets a formatted number (example: 1 => 00001).
     *
     * @param value number to format.
     */
    @SuppressLint("DefaultLocale")
    public static String addLeadingZeros(int value) {
        // Numbers are padded to a width of five that includes the sign: 42 becomes "00042" and -42
        // becomes "-0042", while longer numbers such as 123456 are kept whole.
        return String.format("%05d", value);
    }
}
