// Stand-in for the runtime-permission library's helper (shortened name f.a.a.a_2): checks, the
// rationale question, requests and the dispatch of their results go through the framework's
// Context.checkSelfPermission and Activity.requestPermissions.
package f.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

public final class a_2 {
    private static Context appContext;
    private static final SparseArray<b_2> pending = new SparseArray<>();
    private static int nextRequestCode = 1;

    private a_2() {
    }

    /**
     * Keeps the application context that later checks use.
     */
    public static void a(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Whether the app holds the permission.
     */
    public static boolean a(String permission) {
        return appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the user should be told why before being asked again.
     */
    public static boolean a(Context activity, String permission) {
        return ((Activity) activity).shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Asks the user for the permission; the answer reaches the callback through
     * {@link #a(int, String[], int[])}.
     */
    public static synchronized void a(Context activity, String permission, b_2 callback) {
        int requestCode = nextRequestCode++;
        pending.put(requestCode, callback);
        ((Activity) activity).requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * Hands the answer to a request made here on to its callback: granted only when every asked
     * permission is.
     */
    public static synchronized void a(int requestCode, String[] permissions, int[] grantResults) {
        b_2 callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.a();
        } else {
            callback.b();
        }
    }
}
