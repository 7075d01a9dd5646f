// Stand-in for the App Links helper of Bolts (shortened name a.a_2): reads the target URL that an
// app link puts into the intent that opened the app.
package a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class a_2 {
    private a_2() {
    }

    /**
     * The link's target URL, or null when the intent holds no app link.
     */
    public static Uri a(Context context, Intent intent) {
        Bundle appLinkData = intent == null ? null : intent.getBundleExtra("al_applink_data");
        String targetUrl = appLinkData == null ? null : appLinkData.getString("target_url");
        return targetUrl == null ? null : Uri.parse(targetUrl);
    }
}
