package com.dalderel.shebang.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.facebook.appevents.AppEventsLogger;
import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.FacebookLoginHelper;
import com.dalderel.shebang.utils.Logger;

import f.a.a.a_2;
import f.a.a.b_2;

/**
 * Base for the app's screens. Subclasses supply getLayoutId() and setupViews(); this class binds
 * the views, registers the kickout receiver and creates the Facebook session helper.
 */
public abstract class ShebangBaseActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.shebang_header_title)
    TextView activityTitleTV;

    private FacebookLoginHelper sessionHelper;

    public final String className = this.getClass().getName();
    public boolean isActive = true;

    private MaterialDialog currentDialog;
    MaterialDialog permissionDialog;
    b_2 permissionCallback;

    BroadcastReceiver kickoutReceiver = new KickoutReceiver(this);

    /**
     * Declared final so subclasses cannot override it; onCreate sets the layout from getLayoutId()
     * through this method.
     */
    @Override
    public final void setContentView(int layoutResID) {


        super.setContentView(layoutResID);
    }

    /**
     * Sets the text of the activity title.
     *
     * @param resId the resource id of the title for the activity to display.
     */
    public void setActivityTitle(int resId) {
        // Does nothing when activityTitleTV is null, so layouts without a header title can still
        // call it.
        if (activityTitleTV != null) {
            activityTitleTV.setText(resId);
        }
    }

    /**
     * Sets the text of the activity title.
     *
     * @param title the title for the activity to display.
     */
    public void setActivityTitleText(String title) {
        if (activityTitleTV != null) {
            activityTitleTV.setText(title);
        }
    }

    /**
     * Returns the toolbar view
     *
     * @return toolbar the toolbar used in the ShebangBaseActivity
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Returns the Facebook session helper
     *
     * @return sessionHelper the facebook helper object that can be used throughout the activity.
     */
    public FacebookLoginHelper getSessionHelper() {
        return sessionHelper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // forward the result to the session helper's callback manager
        if (sessionHelper != null && sessionHelper.getCallbackManager() != null)
            sessionHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        // Both titles are cleared so that the header TextView is the only visible title.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setTitle(null);
            getSupportActionBar().setTitle((CharSequence) null);
        }

        // Must stay paired with unregisterReceiver in onDestroy, because unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        registerReceiver(kickoutReceiver, new IntentFilter("kickout"));

        // Created before setupViews, so subclasses can use getSessionHelper() while setting up
        // their views.
        sessionHelper = new FacebookLoginHelper(this);

        setupViews();

    }


    protected abstract int getLayoutId();

    protected abstract void setupViews();

    /**
     * Shows the signed-in user again once User.refreshCurrent has saved a fresh copy. Screens that
     * show the user override it.
     */
    public void refreshViews() {
    }

    public void setSessionHelper(FacebookLoginHelper sessionHelper) {
        this.sessionHelper = sessionHelper;
    }

    /**
     * The callback is stored before any branch runs. When a_2.a(p) is true, the callback runs at
     * once. Otherwise either an Ok/Cancel rationale dialog is shown or the request goes straight
     * to a_2.
     */
    public void requestPermission(String p, b_2 callback, String rationaleTitle, String rationaleMessage) {
        permissionCallback = callback;
        Logger.log("Permission", "" + a_2.a(p));
        if (a_2.a(p)) {
            Logger.log("Permission", p + " found");
            callback.a();
        } else {
            Logger.log("Permission", p + "not found");
            if (a_2.a(this, p)) {
                Logger.log("Permission", p + " shouldShowRequestPermissionRationale");
                permissionDialog = new MaterialDialog.Builder(this)
                        .theme(Theme.LIGHT)
                        .title(rationaleTitle)
                        .content(rationaleMessage)
                        .positiveText("Ok")
                        .negativeText("Cancel")
                        .onPositive(new ConfirmCallback(this, p))
                        .onNegative(new ProgressCancelCallback(this))
                        .build();
                permissionDialog.show();
            } else {
                Logger.log("Permission", p + "not shouldShowRequestPermissionRationale");
                a_2.a(this, p, permissionCallback);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Kept paired with the AppEventsLogger.activateApp(this) call in onResume.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permissions, int [] grantResults) {
        // Permission results are handed to a_2 and are not handled here.
        a_2.a(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, before the base class tears down.
        unregisterReceiver(kickoutReceiver);
        if (sessionHelper != null) sessionHelper.release();

        // Closes the tracked dialog and the rationale dialog so they do not outlive the activity's window.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog.cancel();
            currentDialog = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Does nothing when no dialog is tracked. Otherwise it closes the dialog and forgets it.
     */
    public void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog.cancel();
            currentDialog = null;
        }
    }

    /**
     * At most one dialog is tracked at a time: the previous one is closed before the new one is
     * shown. dialog must not be null.
     */
    protected void showDialog(MaterialDialog dialog) {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog.cancel();
            currentDialog = null;
        }

        currentDialog = dialog;

        currentDialog.show();
    }
}
