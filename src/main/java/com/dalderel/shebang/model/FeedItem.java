/*
 * Parses one activity-feed entry from JSON: its type, event, timestamp and actors, plus a payload
 * that depends on the type. parseType turns the type string into a FeedItemType. The switch on
 * that value decides whether acted_upon is read as a Comment or a Photo, or extras as an
 * EventUpdate. fromJsonArray unwraps each list entry and keeps only items with a known type.
 */
package com.dalderel.shebang.model;

import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedItem {

	long id;
	FeedItemType type;
	Event event;
	Calendar timestamp;
	ArrayList<User> actors;//if plural
	User actor;//if singular

	// One of these for each type
	EventUpdate extras;
	Comment comment;
	Photo photo;



	/**
	 * Declared to throw JSONException, yet catches it itself and returns null instead. A nested
	 * event that parses to null does not fail the item.
	 */
	public static FeedItem fromJson(JSONObject feedItemObject) throws JSONException{
		FeedItem feedItem = new FeedItem();

		try {
			if(!feedItemObject.isNull("id")){
				feedItem.id = feedItemObject.getLong("id");
			}
			if(!feedItemObject.isNull("feed_item_type")){
				// An unrecognized string yields a null type, which skips the payload switch below
				// and later drops the item in fromJsonArray.
				feedItem.type =  parseType(feedItemObject.getString("feed_item_type"));
			}
			// Logs the parsed type, null included, on every call.
			Logger.log("USER PARSING", "feed item type: " + feedItem.type,true);
			if(!feedItemObject.isNull("event")){
				feedItem.event = Event.fromJson(feedItemObject.getJSONObject("event"));
			}

			if(!feedItemObject.isNull("timestamp")){
				String time = feedItemObject.getString("timestamp");
				feedItem.timestamp = DateFormatter.parse(time, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			}
			if(!feedItemObject.isNull("actors")){
				// The plural and singular actor keys are read independently, so an item can carry
				// both, either or neither.
				feedItem.actors = User.fromJsonArray(feedItemObject.getJSONArray("actors"), "actor");
			}

			if(!feedItemObject.isNull("actor")){
				feedItem.actor = User.fromJson(feedItemObject.getJSONObject("actor"));
			}

			// Only comment, image and event-update types read a payload. Going, check-in, special
			// guest and event-added items carry nothing beyond the shared fields.
			if (feedItem.type != null) switch (feedItem.type){
				case COMMENT_ADDED:
					if(!feedItemObject.isNull("acted_upon")){
                        feedItem.comment = Comment.parse(feedItemObject.getJSONObject("acted_upon"));
					}
					break;
				case USER_CHECK_IN:
					break;
				case USER_GOING:
					break;
				case SPECIAL_GUEST_ADDED:

					break;
				case PRIVATE_EVENT_ADDED:
					break;
				case PUBlIC_EVENT_ADDED:
					break;
				case IMAGE_ADDED:
					if(!feedItemObject.isNull("acted_upon")){
						feedItem.photo = Photo.fromJson(feedItemObject.getJSONObject("acted_upon"));
					}
					break;
				// Image tagged reads acted_upon as a Photo exactly as image added does.
				case IMAGE_TAGGED:
					if(!feedItemObject.isNull("acted_upon")){
						feedItem.photo = Photo.fromJson(feedItemObject.getJSONObject("acted_upon"));
					}
					break;
				case PRIVATE_EVENT_UPDATED:
					if(!feedItemObject.isNull("extras")){
						feedItem.extras = EventUpdate.fromJson(feedItemObject.getJSONObject("extras"));
					}
					break;
				case PUBLIC_EVENT_UPDATED:
					if(!feedItemObject.isNull("extras")){
						feedItem.extras =EventUpdate.fromJson(feedItemObject.getJSONObject("extras"));
					}
					break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			feedItem = null;
		}

		return feedItem;
	}

	/**
	 * Matches exact lowercase strings: "user_checked_in" gives USER_CHECK_IN, while "User_Going"
	 * or any unknown string gives null.
	 */
	public static FeedItemType parseType(String type){
		return type.equals("comment_added") ? FeedItemType.COMMENT_ADDED :  type.equals("user_going") ? FeedItemType.USER_GOING :
				type.equals("user_checked_in") ? FeedItemType.USER_CHECK_IN : type.equals("special_guest_added") ? FeedItemType.SPECIAL_GUEST_ADDED :
				type.equals("public_event_added") ? FeedItemType.PUBlIC_EVENT_ADDED : type.equals("private_event_added") ? FeedItemType.PRIVATE_EVENT_ADDED :
				type.equals("image_added") ? FeedItemType.IMAGE_ADDED : type.equals("image_tagged") ? FeedItemType.IMAGE_TAGGED :
				type.equals("public_event_updated") ? FeedItemType.PUBLIC_EVENT_UPDATED : type.equals("private_event_updated") ? FeedItemType.PRIVATE_EVENT_UPDATED : null;
	}

	/**
	 * Each element wraps the item under "feed_item". Elements that fail, parse to null or have no
	 * known type are skipped.
	 */
	public static ArrayList<FeedItem> fromJsonArray(JSONArray feedItemsArray) {
		ArrayList<FeedItem> results = new ArrayList();
		for(int i=0; i<feedItemsArray.length(); i++){

			try {
				JSONObject feedItemObj = feedItemsArray.getJSONObject(i).getJSONObject("feed_item");
				FeedItem feedItem = FeedItem.fromJson(feedItemObj);
				// Items with a null type are dropped here even though fromJson returned them.
				if(feedItem != null && feedItem.getType() != null){
					results.add(feedItem);
				}
			} catch (JSONException e) {
				Logger.logException(e,true);
			}

		}
		return results;
	}

	public long getId() {
		return id;
	}

	public Calendar getTimestamp() {
		return timestamp;
	}

	public Event getEvent() {
		return event;
	}

	public FeedItemType getType() {
		return type;
	}

	public ArrayList<User> getActors() {
		return actors;
	}

	public User getActor() {
		return actor;
	}

	public EventUpdate getExtras() {
		return extras;
	}

	public Comment getComment() {
		return comment;
	}

	public Photo getPhoto() {
		return photo;
	}
}
