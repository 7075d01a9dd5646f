// Stand-in for Material Dialogs' MaterialDialog: a plain android Dialog laid out in code with the
// builder's title, content, progress bar, items and buttons; a tap calls the builder's callbacks with
// this dialog and the choice, then dismisses it. Holds the Builder, ListCallback and SingleButtonCallback.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    final Builder builder;

    MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == Theme.DARK
                ? android.R.style.Theme_Material_Dialog : android.R.style.Theme_Material_Light_Dialog);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);

        int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (builder.title != null) {
            TextView title = text(root, builder.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(20);
        }
        if (builder.content != null) {
            text(root, builder.content);
        }
        if (builder.progress) {
            ProgressBar bar = builder.indeterminate ? new ProgressBar(builder.context)
                    : new ProgressBar(builder.context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(builder.indeterminate);
            bar.setMax(builder.max);
            root.addView(bar);
        }
        if (builder.items != null) {
            for (int i = 0; i < builder.items.length; i++) {
                final int which = i;
                TextView item = text(root, builder.items[i]);
                item.setPadding(0, pad / 2, 0, pad / 2);
                item.setOnClickListener(view -> onItem(view, which));
            }
        }
        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.setGravity(Gravity.END);
        // Only a negative and a positive button are built. The library can also show a neutral
        // button, but this stub gives no way to set one, so no callback ever receives NEUTRAL.
        button(buttons, builder.negativeText, DialogAction.NEGATIVE, builder.onNegative);
        button(buttons, builder.positiveText, DialogAction.POSITIVE, builder.onPositive);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView text(LinearLayout root, CharSequence text) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        root.addView(view);
        return view;
    }

    private void button(LinearLayout row, CharSequence text, DialogAction action, SingleButtonCallback callback) {
        if (text == null) {
            return;
        }
        Button button = new Button(builder.context);
        button.setText(text);
        // This stub always dismisses the dialog after a button's callback runs. The library does
        // so only while the builder's autoDismiss setting is on; that setting is on by default and
        // can be turned off.
        button.setOnClickListener(view -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            dismiss();
        });
        row.addView(button);
    }

    /**
     * This stub also always dismisses the dialog after an item tap. In the library, this too
     * follows the builder's autoDismiss setting.
     */
    private void onItem(View view, int which) {
        CharSequence text = builder.items[which];
        if (builder.itemsCallback != null) {
            builder.itemsCallback.onSelection(this, view, which, text);
        }
        dismiss();
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        final Context context;
        Theme theme = Theme.LIGHT;
        CharSequence title;
        CharSequence content;
        CharSequence[] items;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        ListCallback itemsCallback;
        boolean progress;
        boolean indeterminate;
        int max;
        boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Theme. */
        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        /** Title. */
        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Content text. */
        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /** Positive button text. */
        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        /** Negative button text. */
        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /** Called with POSITIVE when the positive button is tapped. */
        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        /** Called with NEGATIVE when the negative button is tapped. */
        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** Called when an item is tapped. */
        public Builder itemsCallback(ListCallback callback) {
            this.itemsCallback = callback;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        /** Shows a progress bar: spinning when indeterminate, else a bar up to max. */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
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
}
