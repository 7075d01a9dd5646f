/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.dalderel.shebang.picker;

class VenueListPlaceholder {
}
