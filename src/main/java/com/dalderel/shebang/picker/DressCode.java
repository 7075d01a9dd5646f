/*
 * Six dress code constants; declaration order fixes each ordinal value.
 */
package com.dalderel.shebang.picker;

enum DressCode {
    FORMAL, SEMI_FORMAL, CASUAL, COSTUME, BEACH_WEAR, OTHER
}
