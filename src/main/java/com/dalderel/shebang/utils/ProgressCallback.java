package com.dalderel.shebang.utils;

/**
 * Told by FacebookLoginHelper when a login it started is ready (showProgress) or has failed or
 * been cancelled (hideProgress).
 */
public interface ProgressCallback {
    void showProgress();

    void hideProgress();
}
