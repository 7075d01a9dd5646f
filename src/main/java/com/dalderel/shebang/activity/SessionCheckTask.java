/*
 * Decides at startup where the app goes next. The background step calls SplashActivity.prepare on
 * every path. It reports true only when a current user exists and a token is stored. On the UI
 * thread, false clears stored data, logs out of Facebook and opens LoginActivity. True opens
 * FeedActivity if the user's mobile number is verified, otherwise EnterMobileNumberActivity; each
 * path finishes the calling activity.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.facebook.login.LoginManager;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.AuthStore;
import com.dalderel.shebang.utils.DataCleaner;
import com.dalderel.shebang.utils.Logger;

class SessionCheckTask extends AsyncTask<Void, Void, Boolean> {

    ShebangBaseActivity activity;

    public SessionCheckTask(ShebangBaseActivity p_)
    {
        activity = p_;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkSession(params);
    }

    protected Boolean checkSession(Void... params) {
        boolean is = false;
        // Logs only whether a token exists, never its value.
        Logger.debug(getClass().getName(), "Token: " + (AuthStore.getToken(activity) != null ? "set" : "null"));
        // A missing user takes precedence: even with a stored token the result is false.
        if (User.getCurrent(activity) == null) {
            SplashActivity.prepare();
            is = false;
        } else if (AuthStore.getToken(activity) != null) {
            Logger.info("doInBackground", "TOKEN !=null");
            SplashActivity.prepare();
            is = true;
        } else {
            Logger.info("doInBackground", "TOKEN =null");
            SplashActivity.prepare();
            is = false;
        }
        return is;
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        onSessionChecked(result);
        super.onPostExecute(result);
    }

    protected void onSessionChecked(Boolean result) {
        if (!result) {
            // Clearing happens before the Facebook logout and the switch to LoginActivity, so the
            // login screen starts from empty stored data.
            DataCleaner.clearAll(activity);
            Logger.debug(getClass().getName(), "CLEARED SHARED PREFERENCES");
            LoginManager.getInstance().logOut();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();

        } else {
            // Reads the current user again on the UI thread; the background check found it
            // non-null.
            if (User.getCurrent(activity).isMobileNumberVerified()) {
                Intent intent = new Intent(activity, FeedActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, EnterMobileNumberActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

}
