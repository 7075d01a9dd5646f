/*
 * Builds the guest-list PATCH and, on success, reloads the feed and event details and decides
 * which invitation prompt the activity shows. The constructor sets activity.selectedGuests to the
 * mobileGuests list. onSuccess counts that list by account type into emailGuestCount and
 * mobileGuestCount, and those counts choose between askSendInvitations and askEmailInvitation.
 * addHeaders declares the same boundary that buildBody gives MultipartEntity.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.AuthMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

/**
 * Sends one PATCH that updates existing guests, adds mobile guests and deletes removed guests (app
 * users by id, phone contacts by number), all as entries of a single indexed guests_attributes
 * list.
 */
class GuestInviteTask extends ApiTask {


    /**
     * Any of the three lists may be null; buildBody skips a null list.
     */
    List<User> mobileGuests, existingGuests, removedGuests;
    final EventActivity activity;


    public GuestInviteTask(EventActivity activity, Context context, long eventId, List existingGuests, List mobileGuests,
                           List removedGuests) {
        super(context, null, true, HttpMethod.PATCH);
        this.activity = activity;


        path = "/events/" + eventId;
        this.mobileGuests = mobileGuests;
        this.existingGuests = existingGuests;
        this.removedGuests = removedGuests;
        // selectedGuests is replaced when the task is built, not on success, so onSuccess counts
        // this request's mobileGuests list.
        this.activity.selectedGuests = mobileGuests;

    }


    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {

        MultipartEntity multipart;

        multipart = new MultipartEntity(null, "xxBOUNDARYxx", null);
        Charset chars = Charset.forName("UTF-8");
        // One counter runs through all three loops, so each guest gets its own slot. Example: two
        // existing guests, one mobile guest and one removed guest use indices 0, 1, 2 and 3.
        int index = 0;

        if (existingGuests != null) {
            // Existing guests are sent with id and names and no _destroy flag, so they are kept.
            for (User user : existingGuests) {
                multipart.addPart("event[guests_attributes][" + index + "][id]",
                        new StringBody(user.getId() + "", "text/plain", chars));
                multipart.addPart("event[guests_attributes][" + index + "][first_name]",
                        new StringBody(user.getFirstName(), "text/plain", chars));
                multipart.addPart("event[guests_attributes][" + index + "][last_name]",
                        new StringBody(user.getLastName(), "text/plain", chars));
                index++;
            }

        }

        if (mobileGuests != null) {
            for (User user : mobileGuests) {
                // Only MOBILE accounts from mobileGuests are written, as a number plus the
                // username in first_name. Other account types in that list send nothing here but
                // are still counted in onSuccess.
                if (user.getAccountType() == AuthMethod.MOBILE) {
                    multipart.addPart("event[guests_attributes][" + index + "][mobile_number]",
                            new StringBody(user.getMobileNumber() + "", "text/plain", chars));
                    multipart.addPart("event[guests_attributes][" + index + "][first_name]",
                            new StringBody(user.getUsername(), "text/plain", chars));
                    index++;
                }
            }
        }

        if (removedGuests != null) {
            for (User user : removedGuests) {
                // A phone contact is named by its number, as when it was invited.
                if (user.getAccountType() == AuthMethod.MOBILE) {
                    multipart.addPart("event[guests_attributes][" + index + "][mobile_number]",
                            new StringBody(user.getMobileNumber() + "", "text/plain", chars));
                    multipart.addPart("event[guests_attributes][" + index + "][_destroy]",
                            new StringBody(true + "", "text/plain", chars));
                    index++;
                    continue;
                }
                // Removed app users are named by id and names, each marked with _destroy=true.
                multipart.addPart("event[guests_attributes][" + index + "][id]",
                        new StringBody(user.getId() + "", "text/plain", chars));
                multipart.addPart("event[guests_attributes][" + index + "][first_name]",
                        new StringBody(user.getFirstName(), "text/plain", chars));
                multipart.addPart("event[guests_attributes][" + index + "][last_name]",
                        new StringBody(user.getLastName(), "text/plain", chars));
                multipart.addPart("event[guests_attributes][" + index + "][_destroy]",
                        new StringBody(true + "", "text/plain", chars));
                index++;
            }
        }

        Logger.logEntity(multipart, "CONTENT");

        return multipart;


    }

    @Override
    public void addHeaders() {
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
    }


    @Override
    public void onSuccess(String responseEntity) {
        super.onSuccess(responseEntity);

        Toast.makeText(getContext(), "Guests Invited Successfully!", Toast.LENGTH_LONG).show();
        // Previous feed and fetch tasks are cancelled before new ones replace them, so the
        // activity fields refer only to the latest loads.
        if (activity.feedLoadTask != null)
            activity.feedLoadTask.cancel(true);
        activity.feedLoadTask = new FeedLoadTask(activity, getContext(), LoadType.NEW, activity.event.getId());
        activity.feedLoadTask.execute();


        if (activity.fetchEventTask != null)
            activity.fetchEventTask.cancel(true);

        activity.fetchEventTask = new FetchEventTask(activity, getContext(), activity.event.getId());
        activity.fetchEventTask.execute();


        // Both counters restart at zero, and any account type other than EMAIL counts as mobile.
        // Example: two EMAIL guests and one MOBILE guest give emailGuestCount 2 and
        // mobileGuestCount 1, which leads to askSendInvitations(2).
        activity.emailGuestCount = 0;
        activity.mobileGuestCount = 0;
        // A null selectedGuests leaves both counts at zero, so neither prompt is shown.
        if (activity.selectedGuests != null) {
            for (User user : activity.selectedGuests) {
                if (user.getAccountType() == AuthMethod.EMAIL) {

                    activity.emailGuestCount++;
                } else {

                    activity.mobileGuestCount++;
                }
            }
        }
        // Mobile takes precedence. If any mobile guest exists, askSendInvitations gets the
        // email count and askEmailInvitation is not called.
        if (activity.mobileGuestCount > 0) {

            activity.askSendInvitations(activity.emailGuestCount);
        } else if (activity.emailGuestCount > 0) {

            activity.askEmailInvitation();
        }


    }
}
