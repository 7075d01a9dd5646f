// Stand-in for Material Dialogs' Theme enum (shortened name ag): the look of a dialog.
package com.afollestad.materialdialogs;

public enum ag {
    LIGHT,
    DARK
}
