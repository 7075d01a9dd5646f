/*
 * Lists the HTTP verbs that API tasks pass to their ApiTask superclass.
 */
package com.dalderel.shebang.base;

public enum HttpMethod {
    GET, POST, PUT, DELETE, PATCH
}
