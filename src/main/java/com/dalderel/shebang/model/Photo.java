/*
 * Parses photo JSON into Photo objects carrying like state, caption, uploader, tagged users and
 * the image sizes parsed by PhotoSizes2. It also keeps a JSON list of stored photos in the app's
 * private shared preferences, where loadStoredPhotos reads back the text that saveStoredPhotos
 * wrote under images_stored.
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

public class Photo implements Serializable {
	long id;
	int likesCount;
	boolean likedByCurrentUser;
	boolean uploadedByCurrentUser;
	PhotoSizes2 image;
	String caption;
	User uploader;
	/**
	 * Starts empty and is replaced only when tagged_users is present and non-null.
	 */
	ArrayList<User> taggedUsers = new ArrayList<>();

    boolean coverPhoto;


	/**
	 * Returns null if any read throws, discarding fields already read.
	 */
	public static Photo fromJson(JSONObject json) {
		Photo photo = new Photo();

		try {
			if (!json.isNull("id")) {
				photo.id = json.getLong("id");
			}

			// optInt does not throw here: a missing or non-numeric count becomes 0.
			photo.likesCount = json.optInt("likes_count",0);

			if (!json.isNull("caption")) {
				photo.caption = json.getString("caption");
			}

			if (!json.isNull("uploaded_by_current_user")) {
				photo.uploadedByCurrentUser = json.getBoolean("uploaded_by_current_user");
			}

			if (!json.isNull("image")) {
				photo.image = PhotoSizes2.fromJson(json.getJSONObject("image"));
			}

			if (!json.isNull("liked_by_current_user")) {
				photo.likedByCurrentUser = json.getBoolean("liked_by_current_user");
			}

			if (!json.isNull("cover_photo")) {
				photo.coverPhoto = json.getBoolean("cover_photo");
			}

			if (!json.isNull("tagged_users")) {
				photo.taggedUsers = User.fromJsonArray(json.getJSONArray("tagged_users"), "tagged_user");
			}

            // Requires an object, so a non-object uploader value is ignored instead of nulling the
            // photo.
            if (!json.isNull("uploader") && json.optJSONObject("uploader") != null) {
                photo.uploader = User.fromJson(json.getJSONObject("uploader"));
            }

		} catch (JSONException e) {
			Logger.logException(e, true);
			photo = null;
		}

		return photo;
	}

	public static ArrayList<Photo> fromJsonArray(JSONArray array) {
		ArrayList<Photo> arr = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			try {
				// Each array element wraps the photo under an "image" key. Elements without it are
				// logged and skipped.
				JSONObject obj = array.getJSONObject(i).getJSONObject("image");
				Photo photo = Photo.fromJson(obj);
				if(photo != null) {
					arr.add(photo);
				}
			} catch (JSONException e) {
				Logger.logException(e, true);
			}
		}

		return arr;
	}

	public static JSONArray loadStoredPhotos(Context c) {
		SharedPreferences settings = c.getSharedPreferences("SHEBANG_SHARED", android.content.Context.MODE_PRIVATE);
		// Starts as an empty array, so a missing key returns empty and only unparseable stored
		// text returns null. Unlike loadReminders, reading leaves the value stored.
		JSONArray photos = new JSONArray();
		try{
			String stored = settings.getString("images_stored", null);
			Logger.debug("GET LIST", stored + " ");
			if(stored != null) {
				photos = new JSONArray(stored);
			}
		}catch (JSONException e) {
			Logger.logException(e, true);
			photos = null;
		}
		return photos;

	}

	/**
	 * Overwrites the whole stored list with the array's JSON text and logs it before apply writes
	 * asynchronously.
	 */
	public static void saveStoredPhotos(Context c, JSONArray photos) {
		SharedPreferences settings = c.getSharedPreferences("SHEBANG_SHARED", android.content.Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove("images_stored");
		String s  = photos.toString();
		editor.putString("images_stored", s );
		Logger.debug("SAVED LIST",s);
		editor.apply();
	}

	public long getId() {
		return id;
	}

	public PhotoSizes2 getImageSizes() {
		return image;
	}

	public int getLikesCount() {
		return likesCount;
	}

	public void setLikesCount(int likesCount) {
		this.likesCount = likesCount;
	}

	/**
	 * The owner is the uploader user.
	 */
	public User getOwner() {
		return uploader;
	}

	public ArrayList<User> getTaggedUsers() {
		return taggedUsers;
	}

	public String getCaption() {
		return caption;
	}

	public void setLikedByCurrentUser(boolean likedByCurrentUser) {
		this.likedByCurrentUser = likedByCurrentUser;
	}

	public boolean isLikedByCurrentUser() {
		return likedByCurrentUser;
	}

	/**
	 * Ownership means the server's uploaded_by_current_user flag.
	 */
	public boolean isOwnedByCurrentUser() {
		return uploadedByCurrentUser;
	}
}
