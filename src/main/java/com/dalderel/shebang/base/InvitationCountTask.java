/*
 * Reads the upcoming-event invitation count from the server and shows it in the menu adapter.
 */
package com.dalderel.shebang.base;

import android.content.Context;

import com.dalderel.shebang.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class InvitationCountTask extends ApiTask {

    final ShebangSlidingMenu menu;
    int invitationCount = 0;

    public InvitationCountTask(ShebangSlidingMenu menu, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.menu = menu;
        path = "/events/upcoming_events_invitations_count";
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject o = new JSONObject(responseBody);
            // optInt yields 0 when the key is absent or not convertible, and a parse failure
            // leaves the initial 0, so the adapter shows 0 rather than an error.
            invitationCount = o.optInt("upcoming_events_invitations_count");
        } catch (JSONException e) {
            Logger.logException(e, true);
        }

        return super.getOkBody();
    }

    @Override
    public void onSuccess(String body) {
        // The count reaches the adapter before the base onSuccess runs, the reverse of the order
        // used by the other list tasks.
        menu.adapter.setInvitationCount(invitationCount);
        super.onSuccess(body);
    }
}
