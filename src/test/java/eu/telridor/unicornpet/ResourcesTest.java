/*
 * Checks under Robolectric that the packed app reads as Android would read it: the application
 * class and the one launcher activity from the manifest, every layout inflating in each offered
 * language, and the raw gesture library with its named shapes. The layout test first loads
 * casts.txt from the test classpath into a map from id name to the classes the code casts that
 * view to. It then walks each inflated tree through check, collecting every mismatch so that one
 * failure lists them all.
 */
package eu.telridor.unicornpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.telridor.pet.UniApp;
import eu.telridor.pet.unicorn.activity.ULoaderActivity;

/** The generated R, the packed resources and the manifest as Android reads them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void manifestNamesTheLauncherAndTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(UniApp.class, app.getClass());
        // Only activities in this package that have both MAIN and LAUNCHER match, and exactly one
        // of them must.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        assertEquals(ULoaderActivity.class.getName(), found.get(0).activityInfo.name);
    }

    /** Each layout inflates in each language, and each view id that the code casts (casts.txt) holds a view of that class. */
    @Test
    public void everyLayoutInflatesWithTheViewsTheCodeCasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Set<Class<?>>> casts = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("casts.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Each line reads "idName fully.qualified.ClassName"; an unknown class name makes
                // Class.forName throw, which fails the test.
                String[] idAndClass = line.split(" ");
                // One id name can appear on several lines, so its classes gather into one set.
                casts.computeIfAbsent(idAndClass[0], k -> new HashSet<>()).add(Class.forName(idAndClass[1]));
            }
        }
        List<String> problems = new ArrayList<>();
        // each language that the language screen offers
        for (String language : new String[] {"en", "de", "hr", "it", "pl", "ro", "tr"}) {
            // Changing qualifiers switches the resource configuration, so the inflater is built
            // anew afterwards and locale-specific layouts and strings are used.
            RuntimeEnvironment.setQualifiers(language);
            LayoutInflater inflater = LayoutInflater.from(
                    new ContextThemeWrapper(app, android.R.style.Theme_NoTitleBar_Fullscreen));
            for (Field layout : R.layout.class.getFields()) {
                // With a parent passed but attachToRoot false, the root gets layout params from
                // the FrameLayout without being added to it.
                View root = inflater.inflate(layout.getInt(null), new FrameLayout(app), false);
                check(language + "/" + layout.getName(), root, casts, problems);
            }
        }
        // Comparing with an empty list puts every problem into the failure message.
        assertEquals(Collections.emptyList(), problems);
        // The app's R and the support library's R must give these shared ids the same value.
        assertEquals(R.id.title, android.support.v4.R.id.title);
        assertEquals(R.id.icon, android.support.v4.R.id.icon);
    }

    private static void check(String layout, View view, Map<String, Set<Class<?>>> casts, List<String> problems) {
        // Views with no id are not checked, but their children still are.
        if (view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId());
            // an id that several screens use may be cast to a different class on each
            Set<Class<?>> types = casts.get(name);
            // Ids missing from casts.txt pass, and a subclass of any listed class counts as a
            // match.
            if (types != null && types.stream().noneMatch(type -> type.isInstance(view))) {
                problems.add(layout + "/" + name + " is a " + view.getClass().getName() + ", not one of " + types);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(layout, ((ViewGroup) view).getChildAt(i), casts, problems);
            }
        }
    }

    @Test
    public void gestureLibraryHoldsTheShapesThatThePetKnows() {
        GestureLibrary gestures = GestureLibraries.fromRawResource(RuntimeEnvironment.getApplication(), R.raw.gestures);
        assertTrue(gestures.load());
        // The set must match exactly, so a gesture that is missing or extra fails.
        assertEquals(new HashSet<>(Arrays.asList("poop", "poop2", "love", "special")), gestures.getGestureEntries());
    }
}
