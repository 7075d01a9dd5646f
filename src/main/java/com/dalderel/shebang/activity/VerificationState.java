/*
 * Stages of mobile verification; UpdateMobileNumberTask sets CODE_REQUEST_RECEIVED after saving
 * the number.
 */
package com.dalderel.shebang.activity;

public enum VerificationState {
    EDIT_MOBILE_NUMBER,
    CODE_REQUEST_RECEIVED,
    CODE_SENT
}
