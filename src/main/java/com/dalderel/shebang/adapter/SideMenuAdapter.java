/*
 * Drives the side-menu RecyclerView. It lays out a header, the user's own events, a notifications
 * header, at most five notifications and, when more than five exist, a see-all footer. Position
 * arithmetic in the small getters places these sections. getItemViewType maps a position to one of
 * five codes, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it.
 * Header holders are kept in fields so the public setters can update counts and spinners directly.
 * The setters store the values passed so a later bind can reapply them. Because the setters
 * dereference those fields, the header rows must be created before they are called.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.Notification;
import com.dalderel.shebang.ui.OwnedEventItemView;
import com.dalderel.shebang.ui.SideMenuNotificationItemView;

import java.util.ArrayList;
import java.util.List;

public class SideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	LayoutInflater inflater;
	SideMenuCallbacks callbacks;
	ArrayList<Notification> notifications = new ArrayList<>();
	ArrayList<Event> ownEvents = new ArrayList<>();
	
	public SideMenuAdapter(Activity activity, SideMenuCallbacks callbacks){
		inflater = LayoutInflater.from(activity);
		this.callbacks = callbacks;
	}
	
	int getHeaderPosition(){
		return 0;
	}
	int getOwnEventsStart(){
		return getHeaderPosition() + 1;
	}
	int getOwnEventsEnd(){
		return getHeaderPosition() + ownEvents.size();
	}
	int getNotificationsHeaderPosition(){
		return getOwnEventsEnd() + 1;
	}
	int getNotificationsStart(){
		return getNotificationsHeaderPosition() + 1;
	}
	// at most 5 notifications are shown
	int getNotificationsEnd(){
		// Example: with three events, the notifications header sits at 4. Seven notifications make
		// this return 4 + 5 = 9; no notifications make it return 4, the header itself.
		return getNotificationsHeaderPosition() + Math.min(5, notifications.size());
	}

	public Object getItemAt(int position) {
		Object result = null;
		// The empty branches return null for the header slots. That includes position 1 when there
		// are no events, because position 1 is then the notifications header. Positions past the
		// shown notifications, such as the footer, also fall through to null.
		if (position == getHeaderPosition()) {
		} else if (position == getOwnEventsStart() && ownEvents.isEmpty()) {
		} else if (position <= getOwnEventsEnd() && !ownEvents.isEmpty()) {
			// Subtracting the section start turns a list position into an index: with events at 1
			// to 3, position 2 reads ownEvents.get(1).
			result = ownEvents.get(position - getOwnEventsStart());
		} else if (position == getNotificationsHeaderPosition()) {
		} else if (position == getNotificationsStart() && notifications.isEmpty()) {
		} else if (position <= getNotificationsEnd() && !notifications.isEmpty()) {
			result = notifications.get(position - getNotificationsStart());
		} 
		return result;

	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		View row;
		switch (viewType) {
		case 0: // header
			row = LayoutInflater.from(parent.getContext()).inflate(R.layout.side_menu_header, parent, false);
			// Storing the holder in headerViewHolder gives the setters a target before the first
			// bind; the notifications header and footer are stored the same way.
			holder = headerViewHolder = new SideMenuAdapter$HeaderViewHolder(this, row);
			break;
		case 1: // own events
			row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_owned_event, parent, false);
			holder = new OwnedEventItemView(row, (Activity) parent.getContext(), callbacks);
			break;
		case 2: // notifications header
			row = LayoutInflater.from(parent.getContext()).inflate(R.layout.side_menu_notifications_header, parent, false);
			holder = notificationsHeaderViewHolder = new SideMenuAdapter$NotificationsHeaderViewHolder(this, row);
			break;
		case 3: // Notifications
			row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_side_menu_notification, parent, false);
			holder = new SideMenuNotificationItemView(row, (Activity) parent.getContext(), callbacks);
			break;
		case 4: // footer button
			row = LayoutInflater.from(parent.getContext()).inflate(R.layout.side_menu_footer, parent, false);
			holder = seeAllViewHolder = new SideMenuAdapter$SeeAllViewHolder(this, row);
			break;

		}
		return holder;
	}

	
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Owned-event and notification rows are bound from the lists; header rows get the state
		// last passed to the setters below.
		switch(getItemViewType(position)){
		case 0:
			// The field is reassigned before the setter calls because setInvitationCount and
			// setCreatedEventsLoading write into headerViewHolder; this way they update the holder
			// just bound.
			headerViewHolder = (SideMenuAdapter$HeaderViewHolder) holder;
			if (ownEventsSet) headerViewHolder.sideMenuOwnEventsCount.setText(String.valueOf(ownEvents.size()));
			if (invitationCount != null) setInvitationCount(invitationCount);
			if (createdEventsLoading != null) setCreatedEventsLoading(createdEventsLoading);
			break;
		case 2:
			notificationsHeaderViewHolder = (SideMenuAdapter$NotificationsHeaderViewHolder) holder;
			if (notificationsSet) {
				notificationsHeaderViewHolder.noNotificationsTextView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
				notificationsHeaderViewHolder.sideMenuNotificationsCount.setText(String.valueOf(notifications.size()));
			}
			if (notificationsLoading != null) setNotificationsLoading(notificationsLoading);
			break;
		case 1:
			((OwnedEventItemView)holder).bindEvent((Event)getItemAt(position));
			break;
		case 3:
			((SideMenuNotificationItemView)holder).bindNotification((Notification)getItemAt(position));
			break;
		}
		
	}
	
	@Override
	public int getItemViewType(int position) {
		// Codes must match the cases in onCreateViewHolder. With no owned events, position 1 skips
		// the second branch and becomes the notifications header.
		if (position == getHeaderPosition()) {
			return 0;
		} else if (position <= getOwnEventsEnd() && !ownEvents.isEmpty()) {
			return 1;
		} else if (position == getNotificationsHeaderPosition()) {
			return 2;
		} else if (position <= getNotificationsEnd()) {
			return 3;
		} else {
			return 4;
		}

	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it names a slot rather than an item. When the event
		// list changes length, the same notification gets a different id.
		return position;
	}

	@Override
	public int getItemCount() {
		// Example: three events and seven notifications give 9 + 1 = 10 rows through the last
		// shown notification, plus one footer, so 11. With three events and no notifications the
		// count is 5, ending at the notifications header.
		int resultN =  getNotificationsEnd() + 1;
		if(notifications.size() > 5){
			++resultN;
		}
		return resultN;
	}
	
	/**
	 * Each field holds the last holder created or bound for its type; the setters below write into it.
	 */
	SideMenuAdapter$HeaderViewHolder headerViewHolder;
	/**
	 * Set once the matching list has been supplied. Until then, a bound header leaves its count
	 * text as inflated.
	 */
	boolean ownEventsSet;
	boolean notificationsSet;
	/**
	 * A null wrapper means the value was never set, so onBindViewHolder skips reapplying it.
	 */
	Integer invitationCount;
	Boolean createdEventsLoading;
	Boolean notificationsLoading;
	SideMenuAdapter$NotificationsHeaderViewHolder notificationsHeaderViewHolder;
	SideMenuAdapter$SeeAllViewHolder seeAllViewHolder;
	public void setNotifications(List<Notification> notifications){
		this.notifications.clear();
		this.notifications.addAll(notifications);
		notificationsSet = true;
		if(this.notifications.isEmpty()){
			notificationsHeaderViewHolder.noNotificationsTextView.setVisibility(View.VISIBLE);
		} else {
			notificationsHeaderViewHolder.noNotificationsTextView.setVisibility(View.GONE);
		}
		// The count uses the argument's size, which equals the copied list's size, so it counts
		// all notifications, not only the five shown.
		notificationsHeaderViewHolder.sideMenuNotificationsCount.setText(String.valueOf(notifications.size()));
		notifyDataSetChanged();
	}
	public void setCreatedEvents(List<Event> ownEvents){
		this.ownEvents.clear();
		this.ownEvents.addAll(ownEvents);
		ownEventsSet = true;
		// The count text is written after the change is announced, into the stored header holder.
		// A later rebind writes the same count, because ownEventsSet is now true.
		notifyDataSetChanged();
		headerViewHolder.sideMenuOwnEventsCount.setText(String.valueOf(ownEvents.size()));
	}
	public void setInvitationCount(int invitations){
		invitationCount = invitations;
		headerViewHolder.numberOfInvitations.setText(String.valueOf(invitations));
		// Zero or fewer invitations hide the number with INVISIBLE, which keeps its space in the
		// header layout.
		if(invitations > 0){
			headerViewHolder.numberOfInvitations.setVisibility(View.VISIBLE);
		} else {
			headerViewHolder.numberOfInvitations.setVisibility(View.INVISIBLE);

		}
	}
	public void setCreatedEventsLoading(boolean loading){
		createdEventsLoading = loading;
		if(loading){
			headerViewHolder.notifiLoading.setVisibility(View.VISIBLE);
		} else {
			headerViewHolder.notifiLoading.setVisibility(View.INVISIBLE);
		}
	}
	public void setNotificationsLoading(boolean loading){
		notificationsLoading = loading;
		if(loading){
			notificationsHeaderViewHolder.notificationsLoadingProgressBar.setVisibility(View.VISIBLE);
		} else {
			notificationsHeaderViewHolder.notificationsLoadingProgressBar.setVisibility(View.INVISIBLE);
		}
	}
}
