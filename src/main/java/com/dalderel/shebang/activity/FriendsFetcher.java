/*
 * Loads the user's friends with a GET to /friends and fills the contacts picker. getOkBody parses
 * the users array into friends and gives it to the picker. It collects friends matching
 * already-selected guests into selectedFriends and those matching selected guests into
 * suggestedFriends, and passes each list to ContactsPicker3.addMissing. onSuccess installs the
 * click listener, the sectioned adapter, a ContactsHeaderAdapter side index and a layout listener.
 * It then hands both lists to the adapter as pending and selected items, so it relies on getOkBody
 * having filled them.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Context;

import com.dalderel.shebang.adapter.SectionedPersonAdapter;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FriendsFetcher extends ApiTask {
    final ContactsPicker3 picker;
    ArrayList<User> friends = new ArrayList<>();
    ArrayList<User> selectedFriends = new ArrayList<>();
    ArrayList<User> suggestedFriends = new ArrayList<>();

    public FriendsFetcher(ContactsPicker3 contactsPicker3, Context context) {
        super(context, null, true, HttpMethod.GET);
        picker = contactsPicker3;
        path = "/friends";
        // The fb_access_token parameter is sent only when a token exists and has not expired;
        // otherwise the request goes out without it.
        if (picker.getSessionHelper().getAccessToken() != null && !picker.getSessionHelper().getAccessToken().isExpired()) {
            putParam("fb_access_token", picker.getSessionHelper().getAccessToken().getToken());
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        picker.hideAllViews();
        picker.showSearchField();
        picker.showProgress();
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject response = new JSONObject(this.responseBody);
            User friend;
            Iterator guestIterator;
            Iterator friendIterator;
            User guest;
            // friends is replaced, not appended to; ContactsHeaderAdapter.refresh reads it through
            // this fetcher.
            this.friends = User.fromJsonArray(response.getJSONArray("users"), "user");
            this.picker.setShebangItems(this.friends);
            guestIterator = this.picker.alreadySelectedShebangGuests.iterator();
            // Each guest is compared with every friend using User.isSameAccount. A guest matching
            // several friends adds each of them, and a repeated guest adds its friend again.
            while (guestIterator.hasNext()) {
                guest = (User) guestIterator.next();
                friendIterator = this.friends.iterator();
                while (friendIterator.hasNext()) {
                    friend = (User) friendIterator.next();
                    if (User.isSameAccount(guest, friend)) {
                        this.selectedFriends.add(friend);
                    }
                }
            }
            guestIterator = this.picker.selectedShebangGuests.iterator();
            while (guestIterator.hasNext()) {
                guest = (User) guestIterator.next();
                friendIterator = this.friends.iterator();
                while (friendIterator.hasNext()) {
                    friend = (User) friendIterator.next();
                    if (User.isSameAccount(guest, friend)) {
                        this.suggestedFriends.add(friend);
                    }
                }
            }
            ContactsPicker3.addMissing(this.picker.alreadySelectedShebangGuests, this.friends, this.selectedFriends);
            ContactsPicker3.addMissing(this.picker.selectedShebangGuests, this.friends, this.suggestedFriends);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.responseBody;
    }

    @Override
    public void onSuccess(String responseString) {
        picker.hideProgress();
        picker.showSearchField();
        picker.showFirstHeader();
        picker.getShebangListView().setOnItemClickListener(new FriendItemClickListener(this));
        picker.setShebangAdapter(new SectionedPersonAdapter(picker, this.picker.getShebangItems()));
        // getContext() is cast to Activity, so this task must be built with an Activity context.
        picker.setShebangFilter(new ContactsHeaderAdapter(this, (Activity) getContext(), this.picker.getSideIndex(), this.picker.getShebangListView(), this.picker.getSelectedIndexTextView()));
        picker.getShebangListView().getViewTreeObserver().addOnGlobalLayoutListener(new FriendsLayoutListener(this));
        // The adapter installed above must be in place before the pending and selected items are
        // set on it.
        picker.getShebangAdapter().setPendingItems(selectedFriends);
        picker.getShebangAdapter().setSelectedItems((List) suggestedFriends);
    }
}
