package com.dalderel.shebang.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.q;

/**
 * Any menu item starts the WhatsApp invite and passes no view.
 */
class WhatsAppMenuClickListener implements q {

  final FriendsActivity activity;

  WhatsAppMenuClickListener(FriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
    activity.onClickWhatsApp(null);
  }

}
