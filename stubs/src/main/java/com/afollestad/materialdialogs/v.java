// Stand-in for Material Dialogs' SingleButtonCallback (shortened name v): a(dialog, action) on a button tap.
package com.afollestad.materialdialogs;

public interface v {
    void a(MaterialDialog dialog, DialogAction which);
}
