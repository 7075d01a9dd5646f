/*
 * Builds join requests from JSON: fromJsonArray unwraps the "join_request" object of each array
 * element and passes it, with the caller's event, to fromJson. fromJson reads the requester and id
 * and copies the event's id. An element that fails to unwrap is logged and left out of the list.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinRequest
{
    public static JoinRequest fromJson(JSONObject object, Event event)
    {
        JoinRequest joinRequest = new JoinRequest();
        try
        {
            if (!object.isNull("requester"))
            {
                joinRequest.requester = User.fromJson(object.getJSONObject("requester"));
            }
            if (!object.isNull("id"))
            {
                joinRequest.id = object.getLong("id");
            }

            // This runs after the JSON reads, so a JSONException above leaves eventId at 0; the
            // event must not be null.
            joinRequest.eventId = event.getId();
        }
        catch (JSONException e)
        {
            Logger.logException(e, true);
        }
        return joinRequest;
    }

    public static ArrayList<JoinRequest> fromJsonArray(JSONArray array, Event event)
    {
        ArrayList<JoinRequest> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
        {
            try
            {
                result.add(fromJson(array.getJSONObject(i).getJSONObject("join_request"), event));
            }
            catch (JSONException e)
            {
                Logger.logException(e, true);
            }
        }
        return result;
    }

    /**
     * Stays 0 when the JSON has no id.
     */
    long id;
    User requester;
    long eventId;


    public long getId()
    {
        return id;
    }

    public User getRequester()
    {
        return requester;
    }

    public long getEventId()
    {
        return eventId;
    }
}
