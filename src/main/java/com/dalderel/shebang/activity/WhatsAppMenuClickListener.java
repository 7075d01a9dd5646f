/*
 * Calls the activity's WhatsApp handler with a null view for every menu selection, whatever index
 * or text was chosen.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class WhatsAppMenuClickListener implements MaterialDialog.ListCallback {

  final FriendsActivity activity;

  WhatsAppMenuClickListener(FriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
    activity.onClickWhatsApp(null);
  }

}
