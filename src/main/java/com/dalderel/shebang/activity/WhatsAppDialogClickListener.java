/*
 * Forwards any button press on the dialog to the activity's WhatsApp handler, passing null as the
 * view and ignoring which button was pressed.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

class WhatsAppDialogClickListener implements DialogInterface.OnClickListener {

  final FriendsActivity activity;

  WhatsAppDialogClickListener(FriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    activity.onClickWhatsApp(null);
  }

}
