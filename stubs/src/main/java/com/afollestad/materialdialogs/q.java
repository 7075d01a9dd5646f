// Stand-in for Material Dialogs' ListCallback (shortened name q): a(dialog, itemView, index, itemText) on an item tap.
package com.afollestad.materialdialogs;

import android.view.View;

public interface q {
    void a(MaterialDialog dialog, View itemView, int which, CharSequence text);
}
