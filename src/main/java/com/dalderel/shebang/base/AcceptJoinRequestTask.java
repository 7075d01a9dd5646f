/*
 * Sends a POST that accepts one join request and shows a long toast after the base class handles
 * success.
 */
package com.dalderel.shebang.base;

import android.content.Context;
import android.widget.Toast;

class AcceptJoinRequestTask extends ApiTask {

    final ShebangSlidingMenu menu;

    public AcceptJoinRequestTask(ShebangSlidingMenu menu, Context context, long eventId, long joinRequestId) {
        super(context, null, true, HttpMethod.POST);
        this.menu = menu;
        // For event 7 and request 3 the path becomes /events/7/join_requests/3/accept.
        path = "/events/" + eventId + "/join_requests/" + joinRequestId + "/accept";
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        Toast.makeText(getContext(), "Join Request Accepted successfully!", Toast.LENGTH_LONG).show();
    }
}
