/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalderel.shebang.activity;

class Placeholder {

}
