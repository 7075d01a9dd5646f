/*
 * Empty class with no members.
 */
package com.dalderel.shebang.picker;

class EmptyPlaceholderStores {
}
