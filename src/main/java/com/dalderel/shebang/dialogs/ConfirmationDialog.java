/*
 * Shows a transparent, untitled confirmation dialog with a message, a caller-supplied OK handler
 * and a cancel button that dismisses it.
 */
package com.dalderel.shebang.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.ScreenUtils;

public class ConfirmationDialog extends DialogFragment {

    /**
     * The dialog is returned already shown. OK does not dismiss it by itself, so the caller's
     * listener can use the returned dialog to close it.
     */
    public static Dialog showConfirmation(Context context, String title, String message, View.OnClickListener listener) {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmation_message_view);

        ((TextView)dialog.findViewById(R.id.message)).setText(message);
        // The context is cast to Activity, so callers must pass an Activity or the cast throws.
        ScreenUtils.scaleBubble(dialog.findViewById(R.id.bubble_image), (Activity) context, ScreenUtils.getScreenWidth((Activity) context));

        dialog.findViewById(R.id.ok).setOnClickListener(listener);
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissListener(dialog));

        dialog.show();
        return dialog;
    }
}
