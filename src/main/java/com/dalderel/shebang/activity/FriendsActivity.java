/*
 * Lists the user's friends with a search field and a side drawer. onCreate attaches an empty
 * SearchFriendsAdapter, shows the search controls and starts FriendsListTask; onFriendsLoaded then
 * keeps the result in friends. Each non-empty edit cancels any pending FriendsSearchTask and
 * starts a new one, while an emptied field puts friends back into the adapter. The drawer is
 * created in onStart and used by onResume, the back key and the show… handlers. Each show… handler
 * toggles the drawer and then starts another activity.
 */
package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.SearchFriendsAdapter;
import com.dalderel.shebang.base.ShebangSlidingMenu;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.base.adapter.BaseItemAdapter;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.DialogFactory;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

public class FriendsActivity extends ShebangBaseActivity {

    @BindView(R.id.cancel_button)
    TextView cancelTextView;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.search_friends_field)
    EditText searchField;
    @BindView(R.id.progress_bar_wrapper)
    View progressBarWrapper;

    /**
     * Created in onStart only when null. onResume, onBackPressed and the navigation handlers call
     * it without a null check, relying on onStart running before them.
     */
    protected ShebangSlidingMenu slidingMenu;
    FriendsSearchTask searchTask;
    FriendsListTask loadTask;

    /**
     * Null until onFriendsLoaded runs; an emptied search field puts this list back into the
     * adapter.
     */
    ArrayList<User> friends;
    /** The list the load task last received; it becomes friends once shown. */
    ArrayList<User> users;

    SearchFriendsAdapter friendsAdapter;

    @OnTextChanged(R.id.search_friends_field)
    void onSearchFieldTextChanged(CharSequence s) {

        // Logged on every text change, whatever the adapter's state.
        Logger.logDebug(FriendsActivity.this.getClass().getName(),"SEARCH ADAPTER NOT NULL");
            // An empty field turns the cancel label black and shows friends again. If the load has
            // not finished yet, friends is still null, and null is what gets passed.
            if (s.length() == 0) {
                cancelTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), android.R.color.black));
                FriendsActivity.this.getFriendsAdapter().replaceItems(friends);
            } else {
                cancelTextView.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), android.R.color.holo_blue_light));
                // Do search
                if (searchTask != null) {
                    searchTask.cancel(true);
                }

                searchTask = new FriendsSearchTask(FriendsActivity.this, getContext());
                // Spaces in the query become %20, e.g. "ann lee" is sent as "ann%20lee".
                searchTask.putParam("q", searchField.getText().toString().replaceAll(" ", "%20"));
                searchTask.execute();
            }
        }

    @OnClick(R.id.cancel_button)
    void onCancelButtonClicked() {
            // cancelFilter does not read its argument, so null is passed.
            cancelFilter(null);
        }

    @Override
    protected void setupViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bound views are used right after super.onCreate, so they must be bound by the time it
        // returns.
        listView.setVisibility(View.VISIBLE);

        // setTextSize with a bare number is in scaled pixels, so this is 12sp.
        searchField.setTextSize(12);
        searchField.setHint("Search Shebang Network");

        setActivityTitle("Friends");

        // The adapter starts with an empty list; setFriendsAdapter also attaches it to the
        // ListView.
        setFriendsAdapter(new SearchFriendsAdapter(FriendsActivity.this, new ArrayList<User>()));
        getListView().setOnItemClickListener(new FriendsItemClickListener(FriendsActivity.this));

        showSearchControls();
        showListView();
        hideProgress();

        showSearchBar();

        // Started on every creation. Its result reaches the screen through users and
        // onFriendsLoaded.
        loadTask = new FriendsListTask(FriendsActivity.this, getContext());
        loadTask.execute();
    }

    protected void showSearchBar() {
        searchField.setVisibility(View.VISIBLE);
        cancelTextView.setVisibility(View.VISIBLE);
    }

    protected void setActivityTitle(String s) {
        setActivityTitleText(s);
    }

    public void cancelFilter(View view) {
            // Clearing the text fires onSearchFieldTextChanged with length 0, which restores the
            // friends list.
            searchField.setText("");
            showListView();
            hideProgress();
    }

    /**
     * Keeps the loaded list as the one that an emptied search field puts back.
     */
    void onFriendsLoaded() {
        // This assigns the same list object, not a copy, so both fields refer to one list.
        friends = users;
    }

    /**
     * The field is off while a request runs, so only one list arrives at a time.
     */
    void disableSearchField() {
        searchField.setEnabled(false);
    }

    void enableSearchField() {
        // Re-enables typing once a request has finished.
        searchField.setEnabled(true);
    }

    public BaseItemAdapter<User> getFriendsAdapter() {
        return friendsAdapter;
    }

    public void setFriendsAdapter(SearchFriendsAdapter friendsAdapter) {
        // Storing the adapter and attaching it to the ListView happen together, so the two never
        // drift apart.
        this.friendsAdapter = friendsAdapter;
        listView.setAdapter(this.friendsAdapter);
    }

    protected void showListView() {
        listView.setVisibility(View.VISIBLE);
    }

    protected void showSearchControls() {
        cancelTextView.setVisibility(View.VISIBLE);
        searchField.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.friends_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {

            case android.R.id.home:
                // toggleDrawer opens a closed drawer as well as closing an open one.
                closeSlidingMenu();
                break;
            case R.id.invite:
                final com.afollestad.materialdialogs.MaterialDialog.Builder dialog = DialogFactory.createInviteDialog(FriendsActivity.this);
                // Taps on the invite dialog's items are handled by WhatsAppMenuClickListener.
                dialog.itemsCallback(new WhatsAppMenuClickListener(FriendsActivity.this));
                showDialog(dialog.build());
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    public void onClickWhatsApp(View view) {
        String toSend = "I started using Shebang to create my special events and would love for you to join me! Download Shebang today so I can add you to my events.\nhttp://download.example/";

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Limiting the intent to one app package means resolveActivity returns null when that app
        // is missing. That case shows a toast instead of failing in startActivity.
        share.setPackage("com.whatsapp");
        if (share.resolveActivity(getPackageManager()) != null) {
            share.putExtra(Intent.EXTRA_TEXT, toSend);
            // The text is sent as plain text through a chooser.
            startActivity(Intent.createChooser(share, "Share with"));
        } else {
            Toast.makeText(this, "WhatsApp is not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Uses the drawer created in onStart, which runs before onResume.
        slidingMenu.updateUserHeader();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Created only once; later starts reuse the same drawer object.
        if (slidingMenu == null) {
            slidingMenu = new ShebangSlidingMenu(FriendsActivity.this, (DrawerLayout) findViewById(R.id.drawer_layout));
        }
    }

    public void closeSlidingMenu() {
        slidingMenu.toggleDrawer();
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (slidingMenu.isDrawerOpen()) {
            slidingMenu.toggleDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public void showProfileSettings(View v) {
        slidingMenu.toggleDrawer();

        com.a.a.c.h.f().a("INVITE FRIENDS SIDE MENU: user is null: "+(User.getCurrent(getContext())==null));
        Intent intent = new Intent(getContext(), MyProfileActivity.class);
        intent.putExtra("user", User.getCurrent(getContext()));
        getContext().startActivity(intent);
    }

    public void showEventsFeed(View v) {
        slidingMenu.toggleDrawer();

        // Each of these handlers toggles the drawer before starting the next screen.
        Intent intent = new Intent(getContext(), FeedActivity.class);
        getContext().startActivity(intent);
    }

    public void showUpcomingEvents(View v) {
        slidingMenu.toggleDrawer();

        //Open Invitations Activity
        Intent intent = new Intent(getContext(), InvitationsActivity.class);
        getContext().startActivity(intent);
    }

    public void showPhotoAlbums(View v) {
        slidingMenu.toggleDrawer();

        //Open Photo Albums Activity
        final Intent intent = new Intent(getContext(), PhotoAlbumsActivity.class);
        getContext().startActivity(intent);
    }

    public void onEmptyClicked(View view) {
        String[] list = new String[1];
        list[0] = getString(R.string.msg_invite_from_whatsapp);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.msg_invite_your_friends_to_shebang);
        builder.setCancelable(true);
        // The dialog has a single item, and tapping it is handled by WhatsAppDialogClickListener.
        builder.setItems(list, new WhatsAppDialogClickListener(FriendsActivity.this));
        builder.show();
    }

    public void showFriends(View view) {
        slidingMenu.toggleDrawer();
        // Starts a new instance of this same activity on top of the current one.
        startActivity(new Intent(FriendsActivity.this, FriendsActivity.class));
    }

    protected ListView getListView() {
        return listView;
    }

    protected void hideListView() {
        listView.setVisibility(View.GONE);
    }

    protected void hideProgress() {
        progressBarWrapper.setVisibility(View.GONE);
    }

    protected void showProgress() {
        progressBarWrapper.setVisibility(View.VISIBLE);
    }

    public void showCreateNewEvent(View view) {
        slidingMenu.toggleDrawer();
        Intent intent = new Intent(getContext(), EventCreateActivity.class);

        getContext().startActivity(intent);
    }

    public void showAllNotifications(View view) {
        slidingMenu.toggleDrawer();
        Intent intent = new Intent(getContext(), NotificationsActivity.class);
        getContext().startActivity(intent);
    }
}
