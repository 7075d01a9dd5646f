package com.dalderel.shebang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseContactsPicker3Activity;
import com.dalderel.shebang.base.adapter.BaseItemAdapter2;
import com.dalderel.shebang.model.AuthMethod;
import com.dalderel.shebang.model.ItemList;
import com.dalderel.shebang.model.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Picker of several people: friends on Shebang in the first list (the search field looks up other
 * users) and, with "show_mobile_and_email", the phone's contacts in the second. People in the
 * "already_selected_*" extras show checked and dimmed, and unchecking one marks it unselected;
 * those in "selected_*" show checked. Given people whom the lists don't hold are added to them,
 * those without a server id to the contacts when these are shown. Done returns the ItemList extras
 * selected_, already_selected_ and un_selected_ of "shebang" (first list) and "mobile" (second
 * list).
 */
public class ContactsPicker3 extends ShebangBaseContactsPicker3Activity<User, User> {

    List<User> alreadySelectedShebangGuests;
    List<User> selectedShebangGuests;
    List<User> alreadySelectedMobileGuests;
    List<User> selectedMobileGuests;

    FriendsFetcher friendsTask;
    ContactsLoadTask contactsTask;
    UserSearchTask searchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle("Pick Guests");
        alreadySelectedShebangGuests = guests("already_selected_shebang");
        selectedShebangGuests = guests("selected_shebang");
        alreadySelectedMobileGuests = guests("already_selected_mobile");
        selectedMobileGuests = guests("selected_mobile");

        if (getIntent().getBooleanExtra("show_mobile_and_email", false)) {
            moveToContacts(alreadySelectedShebangGuests, alreadySelectedMobileGuests);
            moveToContacts(selectedShebangGuests, selectedMobileGuests);
        }

        friendsTask = new FriendsFetcher(this, this);
        friendsTask.execute();
        if (getIntent().getBooleanExtra("show_mobile_and_email", false)) {
            contactsTask = new ContactsLoadTask(this);
            // Its loadContacts takes Void[], and a raw execute() would hand it an Object[].
            contactsTask.execute(new Void[0]);
        }
    }

    /**
     * The people of the extra, or none when it is absent.
     */
    private List<User> guests(String extra) {
        ItemList<User> list = (ItemList<User>) getIntent().getSerializableExtra(extra);
        return list != null && list.getItems() != null ? list.getItems() : new ArrayList<User>();
    }

    /**
     * Moves the people without a server id, who were invited by phone number, to the contacts'
     * lists.
     */
    private static void moveToContacts(List<User> from, List<User> to) {
        for (Iterator<User> it = from.iterator(); it.hasNext(); ) {
            User user = it.next();
            if (user.getId() == 0) {
                user.setAccountType(AuthMethod.MOBILE);
                to.add(user);
                it.remove();
            }
        }
    }

    /**
     * Adds each given person whom the list doesn't hold (a user found by a search, a number not
     * in the phone book) to the list and to the chosen ones, so that they show ticked.
     */
    static void addMissing(List<User> given, List<User> list, List<User> chosen) {
        for (User user : given) {
            if (!User.containsAccount(user, list)) {
                list.add(user);
                chosen.add(user);
            }
        }
    }

    /**
     * The search text was cleared and the friends are listed again: their side index is rebuilt.
     */
    @Override
    public void onSectionSelected(int section) {
        setShebangFilter(new ContactsNamePickerAdapter(this, this, getSideIndex(), getShebangListView(), getSelectedIndexTextView()));
        getShebangListView().getViewTreeObserver().addOnGlobalLayoutListener(new ContactNameLayoutListener(this));
    }

    /**
     * Looks the typed text up among all users; only the latest search stays pending.
     */
    @Override
    public void applyFilter() {
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new UserSearchTask(this, this);
        searchTask.putParam("q", ((EditText) findViewById(R.id.search_friends_field)).getText().toString().replaceAll(" ", "%20"));
        searchTask.execute();
    }

    /**
     * The contacts were filtered by the search text: their side index is rebuilt.
     */
    @Override
    public void onFilterComplete(int count) {
        setAllContactsFilter(new ContactsFieldPickerAdapter(this, this, getSideIndex2(), getAllContactsListView(), getSelectedIndexTextView()));
        getAllContactsListView().getViewTreeObserver().addOnGlobalLayoutListener(new ContactFieldLayoutListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stores_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            Intent data = new Intent();
            putChoices(data, "shebang", getShebangAdapter());
            putChoices(data, "mobile", getAllContactsAdapter());
            setResult(RESULT_OK, data);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The list's choices under selected_, already_selected_ and un_selected_ + kind; empty while
     * the list has not loaded.
     */
    private static void putChoices(Intent data, String kind, BaseItemAdapter2<User> adapter) {
        data.putExtra("selected_" + kind, new ItemList<User>(new ArrayList<User>(adapter != null ? adapter.getSelectedItems() : new ArrayList<User>())));
        data.putExtra("already_selected_" + kind, new ItemList<User>(new ArrayList<User>(adapter != null ? adapter.getPendingItems() : new ArrayList<User>())));
        data.putExtra("un_selected_" + kind, new ItemList<User>(new ArrayList<User>(adapter != null ? adapter.getUnSelectedItems() : new ArrayList<User>())));
    }
}
