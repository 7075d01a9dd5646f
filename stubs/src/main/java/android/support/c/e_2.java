// Stand-in for the support MultiDexApplication (shortened name e_2): a plain Application, since
// nothing here runs from split dex files.
package android.support.c;

import android.app.Application;

public class e_2 extends Application {
}
