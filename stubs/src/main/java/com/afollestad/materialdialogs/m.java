// Stand-in for Material Dialogs' MaterialDialog.Builder (shortened name m): collects title, content,
// items, progress, button texts and callbacks; build() builds the dialog, show() builds and shows it.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

public class m {
    final Context context;
    Theme theme = Theme.LIGHT;
    CharSequence title;
    CharSequence content;
    CharSequence[] items;
    CharSequence positiveText;
    CharSequence negativeText;
    MaterialDialog.SingleButtonCallback onPositive;
    MaterialDialog.SingleButtonCallback onNegative;
    MaterialDialog.ListCallback itemsCallback;
    boolean progress;
    boolean indeterminate;
    int max;
    boolean cancelable = true;
    DialogInterface.OnDismissListener dismissListener;

    public m(Context context) {
        this.context = context;
    }

    /** Theme. */
    public m theme(Theme theme) {
        this.theme = theme;
        return this;
    }

    /** Title. */
    public m title(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Content text. */
    public m content(CharSequence content) {
        this.content = content;
        return this;
    }

    /** Positive button text. */
    public m positiveText(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    /** Negative button text. */
    public m negativeText(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    /** Called with POSITIVE when the positive button is tapped. */
    public m onPositive(MaterialDialog.SingleButtonCallback callback) {
        this.onPositive = callback;
        return this;
    }

    /** Called with NEGATIVE when the negative button is tapped. */
    public m onNegative(MaterialDialog.SingleButtonCallback callback) {
        this.onNegative = callback;
        return this;
    }

    /** Called when an item is tapped. */
    public m itemsCallback(MaterialDialog.ListCallback callback) {
        this.itemsCallback = callback;
        return this;
    }

    public m items(CharSequence... items) {
        this.items = items;
        return this;
    }

    /** Shows a progress bar: spinning when indeterminate, else a bar up to max. */
    public m progress(boolean indeterminate, int max) {
        this.progress = true;
        this.indeterminate = indeterminate;
        this.max = max;
        return this;
    }

    public m cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public m dismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Builds the dialog. */
    public MaterialDialog build() {
        return new MaterialDialog(this);
    }

    /** Builds and shows the dialog. */
    public MaterialDialog show() {
        MaterialDialog dialog = build();
        dialog.show();
        return dialog;
    }
}
