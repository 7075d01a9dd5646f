/*
 * Notification kinds produced by Notification.parseType from server strings; that mapping uses
 * string matches, not declaration order.
 */
package com.dalderel.shebang.model;

public enum NotificationType
{
    FRIEND_ADDED, FRIEND_REQUEST, FRIEND_ACCEPT, FRIEND_REJECT, FRIEND_SUGGEST,
    BEST_MAN_ADDED, BRIDESMAID_ADDED, COMMENT_ADDED,
    USER_GOING, USER_CHECK_IN, IMAGE_LIKED, IMAGE_TAGGED, IMAGE_ADDED, INVITED,
    EVENT_UPDATED, EVENT_CANCELLED, OWNER_ADDED, JOIN_REQUEST, USER_JOINED, REMEMBER_TO_CHECK_IN, PENDING_RSVP
}
