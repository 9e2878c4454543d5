// Stand-in for the Android support library's multidex: a plain Application, nothing to install.
package android.support.multidex;

import android.app.Application;

/**
 * An application whose code is in one dex file.
 */
public class MultiDexApplication extends Application {
}
