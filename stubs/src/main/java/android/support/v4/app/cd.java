// Stand-in for the support NotificationCompat.Builder (shortened name cd): hands each setting on to
// the framework Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class cd {
    private final Notification.Builder builder;

    @SuppressWarnings("deprecation")
    public cd(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public cd a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Title. */
    public cd a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public cd b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Removed when tapped. */
    public cd a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    @SuppressWarnings("deprecation")
    public cd a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public cd a(cc style) {
        builder.setStyle(style.style);
        return this;
    }

    /** What a tap opens. */
    public cd a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return builder.build();
    }
}
