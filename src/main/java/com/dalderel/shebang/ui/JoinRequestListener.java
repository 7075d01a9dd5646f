/*
 * Lets a context hear that a join request task succeeded for a notification.
 */
package com.dalderel.shebang.ui;

import com.dalderel.shebang.model.Notification;

public interface JoinRequestListener {

    void onNotificationUpdated(final Notification notification);
}
