/*
 * Launch screen that checks network connectivity and then starts the session check task;
 * setupViews has nothing to do here.
 */
package com.dalderel.shebang.activity;

import android.os.Bundle;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.utils.NetworkChecker;

public class SplashActivity extends ShebangBaseActivity {

    SessionCheckTask loadTask;

    @Override
    protected void setupViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        NetworkChecker.checkConnection(SplashActivity.this);
        loadTask = new SessionCheckTask(this);
        loadTask.execute();
    }

    /**
     * Blocks the calling thread for four seconds; an interrupt ends the wait early and only prints
     * a stack trace.
     */
    static void prepare() {
        try {
            Thread.sleep(4 * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
