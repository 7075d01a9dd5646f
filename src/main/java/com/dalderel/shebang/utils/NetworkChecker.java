package com.dalderel.shebang.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dalderel.shebang.R;

/**
 * Connectivity checks before requests are sent.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True when a network is connected and can carry data.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when a network is there, connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    /**
     * Tells the user when there is no connection; the screen goes on either way.
     */
    public static void checkConnection(Activity activity) {
        if (!isConnected(activity)) {
            Toast.makeText(activity, activity.getString(R.string.server_unreachable), Toast.LENGTH_LONG).show();
        }
    }
}
