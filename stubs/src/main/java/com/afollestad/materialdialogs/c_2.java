// Stand-in for Material Dialogs' DialogAction enum (shortened name c_2): which button was pressed.
package com.afollestad.materialdialogs;

public enum c_2 {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
