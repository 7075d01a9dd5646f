package com.dalderel.shebang.activity;

/**
 * <p/>
 * Load Type flag
 */
public enum LoadType {
    /**
     * ALL reloads the whole feed, NEW runs after posting, and OLD pages back on scroll.
     */
    ALL, NEW, OLD
}
