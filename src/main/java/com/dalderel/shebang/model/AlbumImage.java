/*
 * Parses one album image's width, height and source URL from JSON, singly or from an array, for
 * Album2's size lookups.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AlbumImage {

	/**
	 * Width and height stay 0 when their keys are absent or null, which makes such images lose
	 * strict size comparisons in Album2.
	 */
	int height;
	int width;
	String source;

	static AlbumImage fromJson(JSONObject json){

		AlbumImage albumImage = new AlbumImage();
		try {
			if(!json.isNull("height")){
				albumImage.height = json.getInt("height");
			}
			if(!json.isNull("width")){
				albumImage.width = json.getInt("width");
			}
			if(!json.isNull("source")){
				albumImage.source = json.getString("source");
			}

		} catch (JSONException e) {
			Logger.logException(e, true);
			albumImage = null;
		}
		return albumImage;

	}

	/**
	 * Elements that are not objects, or that fail in fromJson, are logged and skipped, so the list
	 * may be shorter than the array.
	 */
	public static ArrayList<AlbumImage> fromJsonArray(JSONArray array) {
		ArrayList<AlbumImage> arr = new ArrayList();
		for(int i =0; i<array.length(); i++) {
			try {
				JSONObject obj = array.getJSONObject(i);
				AlbumImage albumImage = AlbumImage.fromJson(obj);
				if (albumImage != null) {
					arr.add(albumImage);
				}
			} catch (JSONException e) {
				Logger.logException(e, true);
			}
		}
		return arr;
	}

}
