/*
 * Turns album JSON into Album2 objects, with the image list parsed by AlbumImage. Two lookup
 * methods then pick one image source URL from that list by width and height.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album2 {
	public String id;
	public String name;
	public String link;
	public String coverPhoto;
	public ArrayList<AlbumImage> images;

	/**
	 * Returns null if any read throws JSONException, discarding fields already read; absent or
	 * null keys just leave their field null.
	 */
	public static Album2 fromJson(JSONObject json){

		Album2 album = new Album2();
		try {
			if(!json.isNull("id")){
				album.id = json.getString("id");
			}
			if(!json.isNull("name")){
				album.name = json.getString("name");
			}
			if(!json.isNull("link")){
				album.link = json.getString("link");
			}
			if(!json.isNull("cover_photo")){
				album.coverPhoto = json.getString("cover_photo");
			}
			if(!json.isNull("images")){
				album.images = AlbumImage.fromJsonArray(json.getJSONArray("images"));
			}

		} catch (JSONException e) {
			Logger.logException(e, true);
			album = null;
		}
		return album;

	}

	public static ArrayList<Album2> fromJsonArray(JSONArray array) {
		ArrayList<Album2> arr = new ArrayList();
		for(int i =0; i<array.length(); i++) {
			try {
				JSONObject obj = array.getJSONObject(i);
				Album2 album = Album2.fromJson(obj);
				if (album != null) {
					arr.add(album);
				}
			} catch (JSONException e) {
				Logger.logException(e, true);
			}
		}
		return arr;
	}

	/**
	 * Keeps the first image and replaces it only with one that is strictly wider and taller. After
	 * a 100x200 image, a 150x150 one is not chosen. Returns null for an empty list.
	 */
	public String getLargestImageSource(){
		String source = null;
		AlbumImage biggestImage = null;
		for(AlbumImage img : images){
			if(biggestImage == null){
				biggestImage = img;
			}else{
				if(biggestImage.width < img.width && biggestImage.height < img.height){
					biggestImage = img;
				}
			}
		}
		if(biggestImage != null){
			source = biggestImage.source;
		}
		return source;
	}

	public String getImageSourceForSize(int width, int height){
		String source = null;
		for(AlbumImage img : images){
			// Later matches overwrite earlier ones. For 50x50, 200x200 and 120x120 with a 100x100
			// request, the 120x120 source wins.
			if(img.width>width && img.height > height){
				source = img.source;
			}
		}

		// With no match, falls back to the first image, so the result stays null only for an empty
		// list.
		if(source == null && images.size() > 0){
			source = images.get(0).source;
		}
		return source;
	}
}
