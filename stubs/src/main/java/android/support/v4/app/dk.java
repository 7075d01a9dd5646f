// Stand-in for the support NotificationManagerCompat (shortened name dk): the framework
// NotificationManager.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class dk {
    private final NotificationManager manager;

    private dk(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static dk a(Context context) {
        return new dk(context);
    }

    /** Posts the notification under the id. */
    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
