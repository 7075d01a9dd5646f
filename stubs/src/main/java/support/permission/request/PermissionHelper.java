// Stand-in for the runtime-permission library's helper under its full name; it asks through the
// same helper as f.a.a.a_2, so the answer reaches the callback the same way.
package support.permission.request;

import android.content.Context;

import f.a.a.a_2;
import f.a.a.b_2;

public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * Asks the user for the permission on behalf of the activity.
     */
    public static void request(Context activity, String permission, b_2 callback) {
        a_2.a(activity, permission, callback);
    }
}
