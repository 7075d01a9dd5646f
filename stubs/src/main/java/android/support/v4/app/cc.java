// Stand-in for the support NotificationCompat.BigTextStyle (shortened name cc): the framework
// Notification.BigTextStyle.
package android.support.v4.app;

import android.app.Notification;

public class cc {
    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    /** The expanded text. */
    public cc a(CharSequence text) {
        style.bigText(text);
        return this;
    }
}
