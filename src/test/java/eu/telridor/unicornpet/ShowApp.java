package eu.telridor.unicornpet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the program under Robolectric as Android would. It launches the activity that the
 * manifest names MAIN/LAUNCHER, lets the screen settle, prints the texts it shows and saves a PNG
 * under target/. -Dtaps="id1 id2=text id3:2 ..." names views to tap in order (by id name), or to
 * type a text into; id:n takes the shown view with that id after n others (the action bar's buttons
 * share one id); "back" presses the back key. The screen is printed and saved after each step.
 * Not a unit test: its name is outside surefire's default includes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {

    private Activity activity;

    @Test
    public void show() throws Exception {
        Robo.media();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        activity = launch(Class.forName(name).asSubclass(Activity.class), main);
        int step = 0;
        show(step);
        String taps = System.getProperty("taps", "").trim();
        for (String id : taps.isEmpty() ? new String[0] : taps.split("[ ,]+")) {
            tap(id);
            show(++step);
        }
    }

    private Activity launch(Class<? extends Activity> type, Intent intent) {
        Activity started = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return started;
    }

    /** Runs the main looper and gives worker threads time, until the screen settles. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            SystemClock.sleep(0);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Presses the back key for "back"; then follows each activity that the step started. */
    private void tap(String step) {
        if (step.equals("back")) {
            System.out.println("== the back key");
            activity.onBackPressed();
        } else {
            touch(step);
        }
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            try {
                activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Taps the view with the given id name, or types into it for "id=text". */
    private void touch(String step) {
        String[] idAndText = step.split("=", 2);
        String[] idAndPlace = idAndText[0].split(":", 2);
        String idName = idAndPlace[0];
        int place = idAndPlace.length > 1 ? Integer.parseInt(idAndPlace[1]) : 0;
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            view = find(dialog.getWindow().getDecorView(), id, new int[] {place});
        }
        boolean inDialog = view != null;
        if (view == null) {
            view = find(activity.getWindow().getDecorView(), id, new int[] {place});
        }
        if (view == null) {
            throw new IllegalArgumentException("no view '" + idName + "' on this screen");
        }
        System.out.println("== " + (idAndText.length > 1 ? "type into " : "tap ") + step);
        if (idAndText.length > 1) {
            ((TextView) view).setText(idAndText[1]);
        } else if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            // a touch where the view is, delivered to the window as a finger would
            int[] at = new int[2];
            view.getLocationInWindow(at);
            float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
            if (inDialog) {
                dialog.dispatchTouchEvent(down);
                dialog.dispatchTouchEvent(up);
            } else {
                activity.dispatchTouchEvent(down);
                activity.dispatchTouchEvent(up);
            }
        }
    }

    /** The shown view with the id that comes after skipping left[0] others (the bar's buttons share one id). */
    private static View find(View v, int id, int[] left) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id && left[0]-- == 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(int step) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== screen " + step + ": " + activity.getClass().getSimpleName());
        dump(decor, "  ");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("  dialog:");
            dump(dialogView, "    ");
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f,
                    (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File out = new File("target/screen-" + step + ".png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  picture: " + out);
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() > 0 ? idName(v) : "";
            System.out.println(indent + v.getClass().getSimpleName() + id + " \"" + ((TextView) v).getText() + "\"");
        } else if (v.getId() > 0 && v.hasOnClickListeners()) {
            System.out.println(indent + v.getClass().getSimpleName() + idName(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent);
            }
        }
    }

    private static String idName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
