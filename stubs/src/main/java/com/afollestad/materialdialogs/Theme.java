// Stand-in for Material Dialogs' Theme enum: the look of a dialog.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT,
    DARK
}
