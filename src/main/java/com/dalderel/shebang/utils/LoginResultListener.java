package com.dalderel.shebang.utils;

/**
 * Told by FacebookLoginHelper how a login started by login() ended.
 */
public interface LoginResultListener {
    void onLoginError();

    void onLoginSuccess();
}
