/*
 * Enumerates three authentication methods: SHEBANG, MOBILE and EMAIL.
 */
package com.dalderel.shebang.model;

public enum AuthMethod {
    SHEBANG,
    MOBILE,
    EMAIL
}
