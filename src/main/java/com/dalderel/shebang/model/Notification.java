/*
 * Parses server notifications and keeps the latest list in shared preferences. fromJson reads the
 * actor, action and type, then extras whose shape depends on the type, then the event and id;
 * parseType turns the type string into a NotificationType. fromJsonArray unwraps a "notification"
 * object from each element. loadFromPreferences feeds it the "notifications" array of the string
 * that saveToPreferences stored, so the saved JSON must be an object of that shape.
 */
package com.dalderel.shebang.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification
{
    public static Notification fromJson(JSONObject object)
    {
        Notification notification = new Notification();
        try
        {
            if (!object.isNull("actor"))
            {
                notification.actor = User.fromJson(object.getJSONObject("actor"));
            }

            if (!object.isNull("action"))
            {
                notification.action = object.getString("action");
            }

            if (!object.isNull("notification_type"))
            {
                Log.d("NOTIFICATION", "NOTIFICATION_TYPE");
                // parseType matches exact spellings only, so a type string with other case or
                // spelling leaves notificationType null.
                notification.notificationType = parseType(object.getString("notification_type"));

            }

            // Missing or unknown types carry no extras to read
            if (notification.notificationType != null)
            {
                switch (notification.notificationType)
                {
                    case EVENT_UPDATED:
                        if (!object.isNull("extras"))
                        {
                            // The extras object goes whole to EventUpdate.fromJson, which looks
                            // for its own "updates" key inside it.
                            notification.update = EventUpdate.fromJson(object.getJSONObject("extras"));
                        }
                        break;
                    case JOIN_REQUEST:
                        if (!object.isNull("extras"))
                        {
                            // A JOIN_REQUEST extras object without join_request_id throws here,
                            // which jumps to the catch and leaves the event and id unread.
                            notification.joinRequestId = object.getJSONObject("extras").getLong("join_request_id");
                        }
                        break;
                    default:
                        break;
                }
            }

            // The event and id are read after the extras, so a failure anywhere above leaves event
            // null and id 0.
            if (!object.isNull("event"))
            {
                notification.event = Event.fromJson(object.getJSONObject("event"));
            }
            if (!object.isNull("id"))
            {
                notification.id = object.getLong("id");
            }



        }
        catch (JSONException e)
        {
            Logger.logException(e, true);
        }
        return notification;
    }

    public static ArrayList<Notification> fromJsonArray(JSONArray array)
    {
        ArrayList<Notification> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
        {
            try
            {
                // Each element wraps its payload in a "notification" key; an element without it is
                // logged and skipped, while errors inside fromJson still add a partly filled
                // notification.
                result.add(fromJson(array.getJSONObject(i).getJSONObject("notification")));
            }
            catch (JSONException e)
            {
                Logger.logException(e, true);
            }
        }
        return result;
    }

    /**
     * Stores the caller's string as is, without parsing it; loadFromPreferences later expects an
     * object that holds a "notifications" array.
     */
    public static void saveToPreferences(Context context, String json)
    {
        // Uses the same private preferences file as Store, under its own "notifications" key.
        SharedPreferences preferences = context.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Editor removals are applied before puts at write time, so the net effect is to replace
        // the stored string; apply writes asynchronously.
        editor.remove("notifications");
        editor.putString("notifications", json);
        editor.apply();
    }

    /**
     * Matches exact, case-sensitive strings and returns null for anything else. A few names differ
     * from their constants: "user_checked_in" gives USER_CHECK_IN and "event_canceled" gives
     * EVENT_CANCELLED, while "event_cancelled" gives null.
     */
    public static NotificationType parseType(String string)
    {
        NotificationType result = null;
        if(string.equals("comment_added")){
            Log.d("ENUM", "comment_added");
            result = NotificationType.COMMENT_ADDED;
        }
        else if(string.equals("user_going")){
            Log.d("ENUM", "user_going");
            result = NotificationType.USER_GOING;
        }
        else if(string.equals("user_checked_in")){
            Log.d("ENUM", "user_checked_in");
            result = NotificationType.USER_CHECK_IN;
        }
        else if(string.equals("image_liked")){
            Log.d("ENUM", "image_liked");
            result = NotificationType.IMAGE_LIKED;
        }
        else if(string.equals("image_added")){
            Log.d("ENUM", "image_added");
            result = NotificationType.IMAGE_ADDED;
        }
        else if(string.equals("image_tagged")){
            Log.d("ENUM", "image_tagged");
            result = NotificationType.IMAGE_TAGGED;
        }
        else if(string.equals("event_updated")){
            Log.d("ENUM", "event_updated");
            result = NotificationType.EVENT_UPDATED;
        }
        else if(string.equals("event_canceled")){
            Log.d("ENUM", "event_canceled");
            result = NotificationType.EVENT_CANCELLED;
        }
        else if(string.equals("invited")){
            Log.d("ENUM", "invited");
            result = NotificationType.INVITED;
        }
        else if(string.equals("owner_added")){
            Log.d("ENUM", "owner_added");
            result = NotificationType.OWNER_ADDED;

        }
        else if(string.equals("best_man_added")){
            Log.d("ENUM", "best_man_added");
            result = NotificationType.BEST_MAN_ADDED;

        }
        else if(string.equals("bridesmaid_added")){
            Log.d("ENUM", "bridesmaid_added");
            result = NotificationType.BRIDESMAID_ADDED;

        }
        else if(string.equals("friend_request")){
            Log.d("ENUM", "friend_request");
            result = NotificationType.FRIEND_REQUEST;

        }
        else if(string.equals("friend_added")){
            Log.d("ENUM", "friend_added");
            result = NotificationType.FRIEND_ADDED;



        }
        else if(string.equals("friend_suggest")){
            Log.d("ENUM", "friend_suggest");
            result = NotificationType.FRIEND_SUGGEST;

        }
        else if(string.equals("friend_accept")){
            Log.d("ENUM", "friend_accept");
            result = NotificationType.FRIEND_ACCEPT;

        }
        else if(string.equals("friend_reject")){
            Log.d("ENUM", "friend_reject");
            result = NotificationType.FRIEND_REJECT;

        }
        else if(string.equals("join_request")){
            Log.d("ENUM", "join_request");
            result = NotificationType.JOIN_REQUEST;

        }
        else if(string.equals("user_joined")){
            Log.d("ENUM", "user_joined");
            result = NotificationType.USER_JOINED;

        }
        else if(string.equals("pending_rsvp")){
            Log.d("ENUM", "pending_rsvp");
            result = NotificationType.PENDING_RSVP;

        }
        else if (string.equals("remember_to_check_in")){
            Log.d("ENUM", "remember_to_check_in");
            result = NotificationType.REMEMBER_TO_CHECK_IN;
        }
        return result;
    }

    public static ArrayList<Notification> loadFromPreferences(Context context)
    {
        ArrayList<Notification> result;
        SharedPreferences preferences = context.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE);
        // When nothing has been saved yet, an empty list is returned rather than null.
        String json = preferences.getString("notifications", null);
        if (json == null)
        {
            return new ArrayList<>();
        }
        try
        {
            // A stored string that is not an object with a "notifications" array is logged and
            // also yields an empty list.
            result = fromJsonArray(new JSONObject(json).getJSONArray("notifications"));
        }
        catch (JSONException e)
        {
            Logger.logException(e, true);
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * These fields keep their defaults, null or 0, when the matching key is absent.
     */
    User actor;
    String action;
    EventUpdate update;
    NotificationType notificationType;
    /**
     * Public, and set only for JOIN_REQUEST notifications that have extras; it stays 0 otherwise.
     */
    public long joinRequestId;
    Event event;
    long id;

    public User getActor()
    {
        return actor;
    }

    public String getAction()
    {
        return action;
    }

    public EventUpdate getUpdate()
    {
        return update;
    }

    public NotificationType getNotificationType()
    {
        return notificationType;
    }

    public Event getEvent()
    {
        return event;
    }
}
