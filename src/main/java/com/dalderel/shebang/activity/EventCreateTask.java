/*
 * Creates an event by sending a multipart POST to /events, built from the fields that the
 * event-creation activity has filled in. onPreExecute resets and shows the activity's progress
 * bar. buildBody adds every part, sets the bar's max to the body length, and reports upload
 * progress through EventCreateProgressListener. onResponse hides the bar again. getCreatedBody
 * parses the returned event into activity.createdEvent. onSuccess counts the selected mobile
 * guests by account type and either shows a follow-up dialog or opens the created event.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.view.View;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.dialogs.SuperDialog;
import com.dalderel.shebang.model.AuthMethod;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.MimeTypeUtils;
import com.dalderel.shebang.utils.MultipartBuilder;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCreateTask extends ApiTask {

    /**
     * Shared with the activity: this task reads its form fields and writes counters, the created
     * event and the progress bar.
     */
    final EventCreateActivity activity;

    public EventCreateTask(EventCreateActivity activity, Context context) {
        super(context, null, true, HttpMethod.POST);
        this.activity = activity;
        this.path = "/events";
    }

    /**
     * Body length in bytes, set in buildBody once all parts are added.
     */
    long totalBytes;

    @Override
    public void onResponse(String response) {
        // Hidden before the superclass handles the response, so the bar is gone whichever success
        // or failure path follows.
        activity.createEventProgress.setVisibility(View.GONE);
        super.onResponse(response);
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // The local cover image is removed once the server has accepted the event; the field still
        // references the deleted file.
        if (activity.imageFile != null)
            activity.imageFile.delete();
        // Counters are reset first so that a repeated success does not add to the previous totals.
        activity.pendingPaymentCount = 0;
        activity.retryCount = 0;
        // EMAIL guests count toward pendingPaymentCount and all other account types toward
        // retryCount, e.g. guests EMAIL, MOBILE, EMAIL give 2 and 1.
        if (activity.selectedMobileGuests != null) {
            for (User user : activity.selectedMobileGuests) {
                if (user.getAccountType() == AuthMethod.EMAIL) {
                    activity.pendingPaymentCount++;
                } else {
                    activity.retryCount++;
                }
            }
        }
        // A nonzero retryCount takes priority and passes the other count to the confirm dialog;
        // with the example above, showConfirmDialog(2) is called.
        if (activity.retryCount > 0) {
            activity.showConfirmDialog(activity.pendingPaymentCount);
        } else if (activity.pendingPaymentCount > 0) {
            activity.showRetryDialog();
        }

        // The event opens directly only when no mobile guest was counted, including when the list
        // is null.
        if (activity.retryCount == 0 && activity.pendingPaymentCount == 0) {
            activity.openCreatedEvent();
        }
    }

    @Override
    protected void onCancelled() {
        // A completion that arrives after cancellation still tells the user that the event was
        // created.
        if (succeeded) {
            SuperDialog.show(activity.getApplicationContext(), "Event Created Successfully!");
        }
        super.onCancelled();
    }
    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {
        // The listener lets the builder report bytes written to the progress bar as the body is
        // sent.
        MultipartBuilder builder = new MultipartBuilder(new EventCreateProgressListener(this));
        Charset chars = Charset.forName("UTF-8");
        builder.addPart("event[name]", new StringBody(activity.eventNameFinal.getText().toString(), "text/plain", chars));
        builder.addPart("event[event_type]", new StringBody(activity.eventTypeKey, "text/plain", chars));
        builder.addPart("event[invitation_code]", new StringBody(activity.invitationCode, "text/plain", chars));
        if (activity.eventDateTime != null) {
            // The start time is split into five numbered fields, year through minute, and is left
            // out entirely when no date is chosen.
            builder.addPart("event[starts_at(1i)]", new StringBody(activity.eventDateTime.get(Calendar.YEAR) + "", "text/plain", chars));
            // Calendar months are zero-based, so March (2) is sent as 3.
            builder.addPart("event[starts_at(2i)]", new StringBody((activity.eventDateTime.get(Calendar.MONTH) + 1) + "", "text/plain", chars));
            builder.addPart("event[starts_at(3i)]", new StringBody(activity.eventDateTime.get(Calendar.DAY_OF_MONTH) + "", "text/plain", chars));
            builder.addPart("event[starts_at(4i)]", new StringBody(activity.eventDateTime.get(Calendar.HOUR_OF_DAY) + "", "text/plain", chars));
            builder.addPart("event[starts_at(5i)]", new StringBody(activity.eventDateTime.get(Calendar.MINUTE) + "", "text/plain", chars));
        }
        // With the flag set, the free-text dress code goes in other_dress_code and dress_code
        // becomes the literal "other".
        if (activity.dressCodeFlag) {
            builder.addPart("event[other_dress_code]", new StringBody(activity.dressCode + "", "text/plain", chars));
            builder.addPart("event[dress_code]", new StringBody("other", "text/plain", chars));
        } else {
            builder.addPart("event[dress_code]", new StringBody(activity.dressCode, "text/plain", chars));
        }
        builder.addPart("event[template_id]", new StringBody(activity.templateId + "", "text/plain", chars));
        // One index runs through both guest loops, so two Shebang guests take slots 0 and 1 and
        // mobile guests continue from 2.
        int i = 0;

        for (User contact : activity.selectedShebangGuests) {
            builder.addPart("event[guests_attributes][" + i + "][id]", new StringBody(contact.getId() + "", "text/plain", chars));
            builder.addPart("event[guests_attributes][" + i + "][first_name]", new StringBody(contact.getFirstName(), "text/plain", chars));
            builder.addPart("event[guests_attributes][" + i + "][last_name]", new StringBody(contact.getLastName(), "text/plain", chars));
            i += 1;
        }

        // Both guest lists are iterated without null checks, so each must be set before this runs.
        // Only MOBILE-type entries are sent here; EMAIL-type ones are not.
        for (User contact : activity.selectedMobileGuests) {
            if (contact.getAccountType() == AuthMethod.MOBILE) {
                builder.addPart("event[guests_attributes][" + i + "][mobile_number]", new StringBody(contact.getMobileNumber() + "", "text/plain", chars));
                builder.addPart("event[guests_attributes][" + i + "][first_name]", new StringBody(contact.getUsername(), "text/plain", chars));
                i += 1;
            }
        }

        // Owner slot 0 is always filled: from firstOwner when it is set, otherwise from the
        // current user.
        if (activity.firstOwner != null) {
            switch (activity.firstOwner.getAccountType()) {
                case MOBILE:
                    builder.addPart("event[owners_attributes][0][first_name]", new StringBody(activity.firstOwner.getUsername(), "text/plain", chars));
                    builder.addPart("event[owners_attributes][0][mobile_number]", new StringBody(activity.firstOwner.getMobileNumber(), "text/plain", chars));
                    break;
                case SHEBANG:
                    builder.addPart("event[owners_attributes][0][id]", new StringBody(activity.firstOwner.getId() + "", "text/plain", chars));
                    builder.addPart("event[owners_attributes][0][first_name]", new StringBody(activity.firstOwner.getFirstName(), "text/plain", chars));
                    builder.addPart("event[owners_attributes][0][last_name]", new StringBody(activity.firstOwner.getLastName(), "text/plain", chars));
                    break;
                // Other account types send no name or id, only the gender below when it is
                // present.
                default:
                    break;
            }
            if(activity.firstOwner.getGender() != null) {
                builder.addPart("event[owners_attributes][0][gender]", new StringBody(activity.firstOwner.getGender(), "text/plain", chars));
            }
        } else {
            // Fallback owner is the current user, identified by id and name.
            builder.addPart("event[owners_attributes][0][id]", new StringBody(User.getCurrent(getContext()).getId() + "", "text/plain", chars));
            builder.addPart("event[owners_attributes][0][first_name]", new StringBody(User.getCurrent(getContext()).getFirstName(), "text/plain", chars));
            builder.addPart("event[owners_attributes][0][last_name]", new StringBody(User.getCurrent(getContext()).getLastName(), "text/plain", chars));
            if(User.getCurrent(getContext()).getGender() != null) {
                builder.addPart("event[owners_attributes][0][gender]", new StringBody(User.getCurrent(getContext()).getGender(), "text/plain", chars));
            }
        }

        // Owner slot 1 is sent only when a second owner was chosen, using the same fields per
        // account type as slot 0.
        if (activity.secondOwner != null) {
            switch (activity.secondOwner.getAccountType()) {
                case MOBILE:
                    builder.addPart("event[owners_attributes][1][first_name]", new StringBody(activity.secondOwner.getUsername(), "text/plain", chars));
                    builder.addPart("event[owners_attributes][1][mobile_number]", new StringBody(activity.secondOwner.getMobileNumber(), "text/plain", chars));
                    break;
                case SHEBANG:
                    builder.addPart("event[owners_attributes][1][id]", new StringBody(activity.secondOwner.getId() + "", "text/plain", chars));
                    builder.addPart("event[owners_attributes][1][first_name]", new StringBody(activity.secondOwner.getFirstName(), "text/plain", chars));
                    builder.addPart("event[owners_attributes][1][last_name]", new StringBody(activity.secondOwner.getLastName(), "text/plain", chars));
                    break;
                default:
                    break;
            }
            if (activity.secondOwner.getGender() != null) {
                builder.addPart("event[owners_attributes][1][gender]", new StringBody(activity.secondOwner.getGender(), "text/plain", chars));
            }
        }

        if (activity.venue != null) {
            builder.addPart("event[venue_id]", new StringBody(activity.venue.getId() + "", "text/plain", chars));
        }
        // Every event created here is sent as private.
        builder.addPart("event[visibility]", new StringBody("private", "text/plain", chars));

        // Stores are numbered from 0 in the order of the selected list.
        if (activity.selectedStores != null && activity.selectedStores.size() != 0) {
            for (int j = 0; j < activity.selectedStores.size(); j++) {
                builder.addPart("event[store_ids_attributes][" + j + "]", new StringBody(activity.selectedStores.get(j).getId() + "", "text/plain", chars));
            }
        }

        if (activity.imageFile != null) {
            Logger.debug("IMAGE FILE", "IMAGE FILE FOUND");
            // The cover image part uses a MIME type looked up from the file path.
            builder.addPart("event[cover_photo_attributes][image]", new FileBody(activity.imageFile, ContentType.create(MimeTypeUtils.getMimeType(activity.imageFile.getAbsolutePath()))));
        } else {
            Logger.debug("IMAGE FILE", "IMAGE FILE NOT FOUND");
        }

        Logger.dump(builder, "CONTENT");
        // Measured after the last part is added, so the bar's max covers the whole body, including
        // any image.
        totalBytes = builder.getContentLength();
        activity.createEventProgress.setMax((int) totalBytes);
        return builder;
    }

    @Override
    protected void onPreExecute() {
        // Progress is reset so the bar does not show a value from an earlier attempt.
        activity.createEventProgress.setProgress(0);
        activity.createEventProgress.setVisibility(View.VISIBLE);
    }
    @Override
    public void addHeaders() {
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
    }

    @Override
    public String getCreatedBody() {
        try {
            JSONObject responseObject = new JSONObject(responseBody);
            // The parsed event is stored on the activity for openCreatedEvent; if parsing fails,
            // the stack trace is printed and createdEvent is left as it was.
            activity.createdEvent = Event.fromJson(responseObject.getJSONObject("event"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getCreatedBody();
    }

}
