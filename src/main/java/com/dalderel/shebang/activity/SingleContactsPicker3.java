/*
 * Guest picker screen that loads friends at once and loads device contacts too when the starting
 * intent asks for both mobile and email. Typing runs a user search against the server that cancels
 * any earlier search, and section and filter callbacks rebuild the side-index adapters. The Done
 * menu item closes the screen with RESULT_OK.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseContactsPicker3Activity;
import com.dalderel.shebang.model.User;

public class SingleContactsPicker3 extends ShebangBaseContactsPicker3Activity<User, User> {

    private EditText searchField;

    private TextView cancelButton;

    /**
     * Latest search request; it is kept so the next query can cancel it before starting.
     */
    UserSearchRequest searchTask;

    FriendsLoadTask contactsTask;

    /**
     * Created only when show_mobile_and_email is true, so it stays null otherwise.
     */
    LoadContactsTask mobileTask;

    /**
     * Read from the "add_me" extra, defaulting to false.
     */
    boolean addMe = false;

    boolean showMobileAndEmail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTitle("Pick Guests");

        searchField = (EditText) findViewById(R.id.search_friends_field);

        searchField.setTextSize(12);
        searchField.setHint("Search");
        cancelButton = (TextView) findViewById(R.id.cancel_button);

        addMe = getIntent().getBooleanExtra("add_me", false);

        showMobileAndEmail = getIntent().getBooleanExtra("show_mobile_and_email", false);

        contactsTask = new FriendsLoadTask(this, this);

        contactsTask.execute();

        // The device-contacts load runs alongside the friends load rather than after it.
        if (showMobileAndEmail) {
            mobileTask = new LoadContactsTask(this);
            mobileTask.execute();
        }
    }

    @Override
    public void onSectionSelected(int position) {

        setShebangFilter(new NameSectionedContactsAdapter(this, (Activity) getContext(), getSideIndex(), getShebangListView(), getSelectedIndexTextView()));

        getShebangListView().getViewTreeObserver().addOnGlobalLayoutListener(new NameContactsLayoutListener(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stores_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ){

        switch ( item.getItemId() ) {
            case R.id.done:
                Intent intent = new Intent();
                // The result intent carries no extras.
                setResult(RESULT_OK, intent);

                finish();

                break;

        }
        // Done also falls through to the superclass handler after finishing.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getItemText(User item) {
        return item.getUsername();
    }

    @Override
    public void applyFilter() {

        // The previous request is cancelled so results from an older query cannot overwrite those
        // of the newest one.
        if (searchTask!= null) {
            searchTask.cancel(true);
        }

        searchTask = new UserSearchRequest(this, this);

        // Spaces are encoded by hand, so "john doe" is sent as "john%20doe"; other characters are
        // left as typed.
        searchTask.putParam("q",searchField.getText().toString().replaceAll(" ","%20"));

        searchTask.execute();
    }

    @Override
    public void onFilterComplete(int count) {

        setAllContactsFilter(new FirstNameSectionedContactsAdapter(this, (Activity) getContext(), getSideIndex2(), getAllContactsListView(), getSelectedIndexTextView()));

        getAllContactsListView().getViewTreeObserver().addOnGlobalLayoutListener(new FirstNameContactsLayoutListener(this));
    }
}
