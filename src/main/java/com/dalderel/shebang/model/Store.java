/*
 * Parses stores from JSON and keeps a one-shot list of picked stores in shared preferences.
 * fromJsonArray unwraps a "store" object from each array element for fromJson. saveToPreferences
 * writes a JSONArray under "picked_stores", and loadFromPreferences returns it once and removes
 * it. A second load without a new save gets an empty array.
 */
package com.dalderel.shebang.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalderel.shebang.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store implements Serializable
{
    public static Store fromJson(JSONObject object)
    {
        Store store = new Store();

        try
        {
            // The name is read first and without a null check, so a payload that lacks it throws
            // and returns a store with every field at its default.
            store.name = object.getString("name");
            if (!object.isNull("address"))
            {
                store.address = object.getString("address");
            }
            // Coordinates use the keys "long" and "lat" and stay 0.0 when absent.
            if (!object.isNull("long"))
            {
                store.longitude = object.getDouble("long");
            }
            if (!object.isNull("lat"))
            {
                store.latitude = object.getDouble("lat");
            }
            if (!object.isNull("created_by_current_user"))
            {
                store.createdByCurrentUser = object.getBoolean("created_by_current_user");
            }
            if (!object.isNull("store_url"))
            {
                store.storeUrl = object.getString("store_url");
            }
            if (!object.isNull("id"))
            {
                store.id = object.getLong("id");
            }
            if (!object.isNull("image"))
            {
                store.image = PhotoSizes2.fromJson(object.getJSONObject("image"));
            }
        }
        catch (JSONException e)
        {
            Logger.logException(e, true);
        }
        return store;
    }

    public static ArrayList<Store> fromJsonArray(JSONArray array)
    {
        ArrayList<Store> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
        {
            try
            {
                // An element without a "store" object is logged and skipped, and the loop goes on
                // with the next element.
                Store store = Store.fromJson(array.getJSONObject(i).getJSONObject("store"));
                if (store != null)
                {
                    result.add(store);
                }

            }
            catch (JSONException e)
            {
                Logger.logException(e, true);
            }
        }
        return result;
    }

    public static void saveToPreferences(Context context, JSONArray array)
    {
        SharedPreferences preferences = context.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("picked_stores");
        editor.putString("picked_stores", array.toString());
        Logger.log("SAVED LIST",array.toString());
        // commit writes synchronously before returning, unlike the apply used in
        // loadFromPreferences.
        editor.commit();
    }


    // Reads the picked stores once and clears them from the preferences
    public static JSONArray loadFromPreferences(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE);
        JSONArray result = new JSONArray();
        try
        {
            String stBack = preferences.getString("picked_stores", null);

            // Logs "null " when no list was saved.
            Logger.log("GET LIST",stBack + " ");
            if(stBack != null){
                // An unparseable value is logged below and an empty array is returned; the key is
                // still removed after the try, so the bad value is dropped.
                result = new JSONArray(stBack);
            }

        }
        catch (JSONException e)
        {
            Logger.logException(e, true);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("picked_stores");
        editor.apply();
        return result;
    }

    /**
     * Numbers and the flag keep their defaults (0, 0.0, false) and strings stay null when a key is
     * absent.
     */
    String name;
    String address;
    double longitude;
    double latitude;
    boolean createdByCurrentUser;
    String storeUrl;
    long id;
    PhotoSizes2 image;

    public String getName()
    {
        return name;
    }

    public PhotoSizes2 getImage()
    {
        return image;
    }

    public String getAddress()
    {
        return address;
    }

    public boolean isCreatedByCurrentUser()
    {
        return createdByCurrentUser;
    }

    public long getId()
    {
        return id;
    }

    /**
     * Returns the name, which is null if it was missing from the JSON.
     */
    @Override
    public String toString()
    {
        return getName();
    }


}
