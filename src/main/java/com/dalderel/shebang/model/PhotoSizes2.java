/*
 * Parses the original and thumbnail URLs and dimensions of one photo from JSON, turning relative
 * URLs into absolute ones.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoSizes2 implements Serializable
{
	String thumbUrl;
	String originalUrl;
	int thumbHeight;
	int thumbWidth;
	int originalWidth;
	int originalHeight;

	/**
	 * Does not return null: on a JSONException it logs and returns the object with whatever fields
	 * were read before the failure.
	 */
	public static PhotoSizes2 fromJson(JSONObject json)
	{
		PhotoSizes2 imageSizes = new PhotoSizes2();

		try {

			if(!json.isNull("original")){
				JSONObject original = json.getJSONObject("original");
				if(!original.isNull("url")){
					// Prefixes the fixed service base address, so a relative url "/p/1.jpg"
					// becomes that base followed by "/p/1.jpg".
					imageSizes.originalUrl = "http://api.events-service.example" +  original.getString("url");
				}
				if(!original.isNull("width")){
					imageSizes.originalWidth = original.getInt("width");
				}
				if(!original.isNull("height")){
					imageSizes.originalHeight =original.getInt("height");
				}
			}

			if(!json.isNull("thumb")){
				JSONObject thumb = json.getJSONObject("thumb");
				if(!thumb.isNull("url")){
					imageSizes.thumbUrl = "http://api.events-service.example" +  thumb.getString("url");
				}
				if(!thumb.isNull("width")){
					imageSizes.thumbWidth = thumb.getInt("width");
				}
				if(!thumb.isNull("height")){
					imageSizes.thumbHeight = thumb.getInt("height");
				}
			}

		} catch (JSONException e){
			Logger.logException(e, true);
		}

		return imageSizes;
	}

	public String getUrl() {
		return originalUrl;
	}

	public String getThumbnailUrl() {
		return thumbUrl;
	}

	/**
	 * Width and height report the original image, not the thumbnail.
	 */
	public int getWidth() {
		return originalWidth;
	}

	public int getHeight() {
		return originalHeight;
	}
}
