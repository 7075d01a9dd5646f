/*
 * Ten kinds of feed entry; FeedItem.parseType maps each server type string to one of them.
 */
package com.dalderel.shebang.model;

public enum FeedItemType {
    PUBLIC_EVENT_UPDATED,
    PRIVATE_EVENT_UPDATED,
    COMMENT_ADDED,
    USER_GOING,
    USER_CHECK_IN,
    SPECIAL_GUEST_ADDED,
    PUBlIC_EVENT_ADDED,
    PRIVATE_EVENT_ADDED,
    IMAGE_ADDED,
    IMAGE_TAGGED
}
