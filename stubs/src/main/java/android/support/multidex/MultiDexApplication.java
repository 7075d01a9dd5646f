// Stand-in for the support MultiDexApplication: a plain Application, since nothing here runs from
// split dex files.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
