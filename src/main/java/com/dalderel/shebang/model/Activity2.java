/*
 * A FeedItem subtype that adds no fields or behavior of its own.
 */
package com.dalderel.shebang.model;

public class Activity2 extends FeedItem {
}
