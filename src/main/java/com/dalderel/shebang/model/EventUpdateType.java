/*
 * Kinds of change that EventUpdate.getUpdateType reports for an update.
 */
package com.dalderel.shebang.model;

public enum EventUpdateType {
    DRESS_CODE,VENUE,STARTS_AT
}
