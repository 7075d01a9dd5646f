// Stand-in for Material Dialogs' MaterialDialog (real name): the dialog that m/Builder builds, with
// the real-named Builder and ListCallback.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;

public class MaterialDialog extends h {

    MaterialDialog(m builder) {
        super(builder);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public static class Builder extends m {
        public Builder(Context context) {
            super(context);
        }

        public MaterialDialog build() {
            return (MaterialDialog) super.build();
        }
    }
}
