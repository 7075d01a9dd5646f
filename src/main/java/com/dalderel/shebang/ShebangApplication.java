/*
 * Stores the application context in a static field, then runs Facebook SDK, HTTP and further setup
 * once per process, in Application.onCreate, before activities start.
 */
package com.dalderel.shebang;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.dalderel.shebang.utils.HttpInitializer;

import f.a.a.a_2;

public class ShebangApplication extends MultiDexApplication {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FacebookSdk.sdkInitialize(appContext);
        HttpInitializer.initialize(this);
        a_2.a(this);
    }
}
