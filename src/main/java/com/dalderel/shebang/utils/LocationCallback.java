package com.dalderel.shebang.utils;

/**
 * Answers of the dialog that asks the user to turn location on.
 */
public interface LocationCallback {
    void openLocationSettings();

    void onDismissed();
}
