/*
 * Selects whether a feed load replaces, prepends to or pages back through the list.
 */
package com.dalderel.shebang.activity;

public enum FeedMode {
    ALL, NEW, OLD
}
