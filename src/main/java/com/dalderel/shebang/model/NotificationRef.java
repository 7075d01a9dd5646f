/*
 * Reads a flat reference to a notification's subjects from JSON: the event, actor and image ids,
 * plus the type, which goes through Notification.parseType.
 */
package com.dalderel.shebang.model;

import android.util.Log;

import com.dalderel.shebang.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRef
{
    public static NotificationRef fromJson(JSONObject object)
    {
        NotificationRef ref = new NotificationRef();
        try
        {

            if (!object.isNull("event_id"))
            {
                ref.eventId = object.getLong("event_id");
            }
            if (!object.isNull("actor_id"))
            {
                ref.actorId = object.getLong("actor_id");
            }
            if (!object.isNull("image_id"))
            {
                ref.imageId = object.getLong("image_id");
            }

            if (!object.isNull("type"))
            {
                Log.d("NOTIFICATION", "NOTIFICATION_TYPE");

                // An unrecognised type string leaves type null.
                ref.type = Notification.parseType(object.getString("type"));

            }
        }
        catch (JSONException e)
        {
            // A wrongly typed value stops reading at that key and keeps the ids already read.
            Logger.logException(e, true);
        }
        return ref;
    }

    /**
     * The event and image ids default to -1 when their keys are absent or null, while actorId
     * defaults to 0.
     */
    long eventId = -1;
    long imageId = -1;
    long actorId;
    NotificationType type;

    public long getEventId()
    {
        return eventId;
    }

    public long getImageId()
    {
        return imageId;
    }

    public long getActorId()
    {
        return actorId;
    }

    public NotificationType getType()
    {
        return type;
    }
}
