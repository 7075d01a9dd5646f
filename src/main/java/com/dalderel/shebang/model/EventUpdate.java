/*
 * Turns the "updates" object of an event-change payload into an EventUpdate and renders it for
 * display. fromJson fills only the fields whose keys are present. The three getters then test
 * those fields in the same order: dress code value first, then end time, then venue address. So an
 * update that carries several changes is reported as the first one found.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.Logger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventUpdate implements Serializable
{
    public static EventUpdate fromJson(JSONObject object)
    {
        EventUpdate update = new EventUpdate();
        try
        {
            JSONObject updates = object.getJSONObject("updates");


            if (!updates.isNull("dress_code"))
            {
                JSONArray dressCode = updates.getJSONArray("dress_code");
                // The dress_code array pairs a type at index 0 with a value at index 1, and only
                // the value is tested by the getters.
                update.dressCodeType = dressCode.getString(0);
                update.dressCodeValue = dressCode.getString(1);
            }

            if (!updates.isNull("other_dress_code"))
            {
                update.otherDressCode = updates.getString("other_dress_code");
            }

            if (!updates.isNull("venue_name"))
            {
                JSONArray array = updates.getJSONArray("venue_name");
                // venue_name pairs the name at index 0 with the address at index 1, and the
                // getters key off the address.
                update.venueName = array.getString(0);
                update.venueAddress = array.getString(1);
            }

            if (!updates.isNull("starts_at"))
            {
                // starts_at pairs the start at index 0 with the end at index 1; a null start is
                // skipped, but the end is parsed either way, and the end is what selects the date
                // case below.
                JSONArray array=updates.getJSONArray("starts_at");
                if(!array.isNull(0)) {
                    update.startsAt = DateFormatter.parse(array.getString(0), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");

                }
                update.endsAt = DateFormatter.parse(array.getString(1), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");

            }

        }
        catch (JSONException e)
        {
            // A missing key or a wrong type stops parsing at that point, but the partly filled
            // update is still returned; with no "updates" key every field stays null, so
            // getUpdateType gives null and getDescription gives "Event has been Updated".
            Logger.logException(e, true);
        }
        return update;
    }

    /**
     * Each field stays null unless fromJson found its key.
     */
    String venueName;
    String venueAddress;
    String dressCodeType;
    String dressCodeValue;
    String otherDressCode;
    Calendar startsAt;
    Calendar endsAt;


    /**
     * Returns null when none of the three fields is set.
     */
    public EventUpdateType getUpdateType() {
        EventUpdateType type=null;
        if(dressCodeValue!=null){
            type=EventUpdateType.DRESS_CODE;
        }
        else if(endsAt!=null){
            type=EventUpdateType.STARTS_AT;
        }
        else if(venueAddress!=null)
        type=EventUpdateType.VENUE;

        return type;
    }

    public String getDescription() {
        String description=null;
        if(dressCodeValue!=null){
            description="DressCode has been changed";
        }
        else if(endsAt!=null){
            description="Date and Time are now";
        }
        else if(venueAddress!=null){
            description="Venue has been changed";

        }else {
            description="Event has been Updated";
        }
        return description;
    }


    /**
     * Maps raw dress code values to labels, for example "semi_formal" to "Semi Formal"; for
     * "other" it returns the free text from other_dress_code, which is null if that key was
     * absent.
     */
    public String getDisplayText() {
        if(dressCodeValue!=null) {
            if(dressCodeValue.equals("other")){
                return otherDressCode;
            }
            else if(dressCodeValue.equals("formal")){
                return "Formal";
            }
            else if(dressCodeValue.equals("semi_formal")){
                return "Semi Formal";
            }
            else if(dressCodeValue.equals("costume")){
                return "Costume";
            }
            else if(dressCodeValue.equals("casual")){
                return "Casual";
            }
            else if(dressCodeValue.equals("beach_wear")){
                return "Beach Wear";
            }
        }
        // Unknown dress codes fall through to the date or venue text
        if(endsAt!=null) {
            // Minutes are zero-padded, so 7:05 in the evening renders as "7.05 PM" in an
            // English locale.
            return new SimpleDateFormat("dd MMMM yyyy @ h.mm a", Locale.getDefault()).format(endsAt.getTime());
        }else if(venueAddress!=null){
            return venueAddress;

        }
        return "";
    }





}
