import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStore;
import android.gesture.GestureStroke;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * One-off generator of src/main/res/raw/gestures, the gesture library that GesturesListener
 * loads with GestureLibraries.fromRawResource and recognises by name. Each entry holds one plain
 * stroke in screen coordinates (y grows downwards): "poop" a spiral winding down, "poop2" a
 * zigzag, "love" a heart, "special" a five-pointed star. The file is written by
 * android.gesture.GestureStore itself, which runs on the plain JVM from the android-all jar:
 *
 * java -cp ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar \
 *     tools/make_gestures.java src/main/res/raw/gestures
 */
class MakeGestures {

    private static final int N = 64;

    public static void main(String[] args) throws Exception {
        GestureStore store = new GestureStore();
        store.addGesture("poop", gesture(spiral()));
        store.addGesture("poop2", gesture(polyline(new float[] {60, 60, 340, 120, 60, 180, 340, 240, 60, 300})));
        store.addGesture("love", gesture(heart()));
        store.addGesture("special", gesture(polyline(star())));
        store.save(new FileOutputStream(args.length > 0 ? args[0] : "src/main/res/raw/gestures"), true);
    }

    private static Gesture gesture(float[] xy) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i < xy.length / 2; i++) {
            points.add(new GesturePoint(xy[2 * i], xy[2 * i + 1], 1000 + 16L * i));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }

    /** Three turns with a shrinking radius, drifting downwards. */
    private static float[] spiral() {
        float[] xy = new float[2 * N];
        for (int i = 0; i < N; i++) {
            double t = i / (N - 1.0), a = t * 6 * Math.PI, r = 120 * (1 - 0.7 * t);
            xy[2 * i] = (float) (200 + r * Math.cos(a));
            xy[2 * i + 1] = (float) (100 + 200 * t + r * Math.sin(a));
        }
        return xy;
    }

    /** The heart curve, started and ended at the notch on top. */
    private static float[] heart() {
        float[] xy = new float[2 * N];
        for (int i = 0; i < N; i++) {
            double a = Math.PI / 2 + 2 * Math.PI * i / (N - 1);
            double x = 16 * Math.pow(Math.sin(a), 3);
            double y = 13 * Math.cos(a) - 5 * Math.cos(2 * a) - 2 * Math.cos(3 * a) - Math.cos(4 * a);
            xy[2 * i] = (float) (200 + 10 * x);
            xy[2 * i + 1] = (float) (200 - 10 * y);
        }
        return xy;
    }

    /** Corners of a five-pointed star drawn in one line, back to the first point. */
    private static float[] star() {
        float[] corners = new float[12];
        for (int k = 0; k < 6; k++) {
            double a = -Math.PI / 2 + k * 4 * Math.PI / 5;
            corners[2 * k] = (float) (200 + 150 * Math.cos(a));
            corners[2 * k + 1] = (float) (200 + 150 * Math.sin(a));
        }
        return corners;
    }

    /** N points spread evenly along the line through the given corners. */
    private static float[] polyline(float[] c) {
        int segs = c.length / 2 - 1;
        double[] len = new double[segs];
        double total = 0;
        for (int s = 0; s < segs; s++) {
            len[s] = Math.hypot(c[2 * s + 2] - c[2 * s], c[2 * s + 3] - c[2 * s + 1]);
            total += len[s];
        }
        float[] xy = new float[2 * N];
        for (int i = 0; i < N; i++) {
            double d = total * i / (N - 1);
            int s = 0;
            while (s < segs - 1 && d > len[s]) {
                d -= len[s++];
            }
            double f = Math.min(1, d / len[s]);
            xy[2 * i] = (float) (c[2 * s] + (c[2 * s + 2] - c[2 * s]) * f);
            xy[2 * i + 1] = (float) (c[2 * s + 1] + (c[2 * s + 3] - c[2 * s + 1]) * f);
        }
        return xy;
    }
}
