/*
 * Sends a DELETE that rejects one join request and shows a long toast after the base class handles
 * success.
 */
package com.dalderel.shebang.base;

import android.content.Context;
import android.widget.Toast;

class RejectJoinRequestTask extends ApiTask {

    final ShebangSlidingMenu menu;

    public RejectJoinRequestTask(ShebangSlidingMenu menu, Context context, long eventId, long joinRequestId) {
        super(context, null, true, HttpMethod.DELETE);
        this.menu = menu;
        // For event 7 and request 3 the path becomes /events/7/join_requests/3/reject.
        path = "/events/" + eventId + "/join_requests/" + joinRequestId + "/reject";
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        Toast.makeText(getContext(), "Join Request Rejected successfully!", Toast.LENGTH_LONG).show();
    }
}
