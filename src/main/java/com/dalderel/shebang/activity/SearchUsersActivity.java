/*
 * Lets the user search for other users. Text in the search field filters the FriendPickerAdapter
 * locally, and when that filter leaves the list empty while text is present, SearchUsersTask
 * queries with that text. The screen also hosts a ShebangSlidingMenu drawer, built in onStart and
 * used by the home button, the back key and the navigation methods; each navigation method closes
 * the drawer before starting its activity. Since onStart runs before onResume, the drawer exists
 * by the time onResume refreshes its user header.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.FriendPickerAdapter;
import com.dalderel.shebang.base.ShebangSlidingMenu;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.base.adapter.BaseItemAdapter;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

public class SearchUsersActivity extends ShebangBaseActivity implements TextWatcher, Filter.FilterListener {

    /**
     * Null until the first onStart, then kept for the life of the activity.
     */
    protected ShebangSlidingMenu slidingMenu;

    @BindView(R.id.cancel_button)
    TextView cancelTextView;

    @BindView(R.id.search_friends_field)
    EditText searchField;

    @BindView(R.id.list)
    ListView listView;

    @BindView(R.id.progress_bar_wrapper)
    RelativeLayout progressBarWrapper;

    /**
     * Only the latest search runs, because onFilterComplete cancels this task before replacing it.
     */
    SearchUsersTask searchTask;
    FriendPickerAdapter userAdapter;

    @OnClick(R.id.cancel_button)
    void onCancelButtonClicked(){
        this.cancelFilter(null);
    }

    @Override
    protected void setupViews() {

        this.listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitleText("Search");

        // The adapter starts empty, so the first local filter finds nothing and any typed text
        // goes to the remote search.
        this.setUserAdapter(new FriendPickerAdapter(this, new ArrayList<User>()));
        this.getListView().setOnItemClickListener(new SearchUsersItemClickListener(this));


        this.showSearchBar();

        this.showList();
        this.hideProgress();

        // The text watcher is registered after the adapter exists, so onTextChanged finds a
        // non-null adapter.
        this.setupSearchField();

    }

    protected void setupSearchField(){
        this.searchField.addTextChangedListener(this);
        this.searchField.setVisibility(View.VISIBLE);
        this.cancelTextView.setVisibility(View.VISIBLE);
    }

    protected void setTitleText(String title) {
        this.setActivityTitleText(title);
    }

    /**
     * Clearing the field fires onTextChanged, which filters with empty text and turns the cancel
     * label black.
     */
    public void cancelFilter(View view){
        this.searchField.setText("");
        this.showList();
        this.hideProgress();
    }

    /**
     * Returned as BaseItemAdapter<User>, while setUserAdapter accepts only a FriendPickerAdapter.
     */
    public BaseItemAdapter<User> getUserAdapter() {
        return this.userAdapter;
    }

    /**
     * Keeps the field and the list view's adapter pointing to the same object.
     */
    public void setUserAdapter(FriendPickerAdapter userAdapter) {
        this.userAdapter = userAdapter;
        this.listView.setAdapter(this.userAdapter);
    }

    protected void showList() {

        this.listView.setVisibility(View.VISIBLE);
    }

    protected void showSearchBar() {
        this.cancelTextView.setVisibility(View.VISIBLE);
        this.searchField.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no adapter, the text change is only logged.
        if (this.userAdapter != null) {
            Logger.verbose(getClass().getName(), "SEARCH ADAPTER NOT NULL");
            if (s.length() == 0){
                Logger.verbose(getClass().getName(), "sequence length 0");
                // The cancel label is black for an empty query and holo blue once something is
                // typed.
                this.cancelTextView.setTextColor(getResources().getColor(android.R.color.black));
            }
            else{
                Logger.verbose(getClass().getName(), "sequence length not 0");
                this.cancelTextView.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                Logger.verbose(getClass().getName(), "filter with " + s);
            }

            // Filtering runs asynchronously, and onFilterComplete is called on this activity when
            // it ends.
            this.userAdapter.getFilter().filter(s, this);
        } else {
            Logger.verbose(getClass().getName(), "SEARCH ADAPTER NULL");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button opens or closes the drawer rather than navigating up.
                this.slidingMenu.toggleDrawer();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume(){
        // Refreshes the drawer's user header before the super call.
        this.slidingMenu.updateUserHeader();

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.slidingMenu == null)
            this.slidingMenu = new ShebangSlidingMenu(this, (DrawerLayout)this.findViewById(R.id.drawer_layout));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and leaves the activity only when the drawer is
        // already closed.
        if (this.slidingMenu.isDrawerOpen()) {
            this.slidingMenu.toggleDrawer();
        } else {
            super.onBackPressed();
        }
    }

    public void showProfileSettings(View v) {
        this.slidingMenu.toggleDrawer();
        com.a.a.c.h.f().a("INVITE FRIENDS SIDE MENU: user is null: " + (User.getCurrent(getContext()) == null));
        Intent intent = new Intent(getContext(), MyProfileActivity.class);
        // The current user is passed to MyProfileActivity under the "user" extra.
        intent.putExtra("user", User.getCurrent(this.getContext()));
        this.getContext().startActivity(intent);
    }

    public void showEventsFeed(View v) {
        this.slidingMenu.toggleDrawer();
        Intent intent = new Intent(getContext(), FeedActivity.class);
        this.getContext().startActivity(intent);
    }

    public void showUpcomingEvents(View v) {
        this.slidingMenu.toggleDrawer();
        this.getContext().startActivity(new Intent(getContext(), InvitationsActivity.class));
    }

    public void showPhotoAlbums(View v) {
        this.slidingMenu.toggleDrawer();
        this.getContext().startActivity(new Intent(getContext(), PhotoAlbumsActivity.class));
    }

    /**
     * Starts a new instance of this same activity.
     */
    public void showFriends(View v) {
        this.slidingMenu.toggleDrawer();
        Intent intent = new Intent(getContext(), SearchUsersActivity.class);
        this.getContext().startActivity(intent);
    }

    protected ListView getListView() {
        return this.listView;
    }

    public void showCreateNewEvent(View v) {

        this.slidingMenu.toggleDrawer();
        Intent intent = new Intent(getContext(), EventCreateActivity.class);
        this.getContext().startActivity(intent);

    }

    public void showAllNotifications(View v) {

        this.slidingMenu.toggleDrawer();

        Intent intent = new Intent(getContext(), NotificationsActivity.class);
        this.getContext().startActivity(intent);
    }

    protected void hideList() {
        this.listView.setVisibility(View.GONE);
    }

    protected void hideProgress() {
        this.progressBarWrapper.setVisibility(View.GONE);
    }

    protected void showProgress() {
        this.progressBarWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFilterComplete(int count) {
        Logger.verbose(getClass().getName(), "on filter complete");
        // The remote search runs only when the local filter found nothing and the field has text.
        // It checks the adapter rather than the count argument.
        if (this.userAdapter.isEmpty() && !(searchField.getText().toString().isEmpty())) {
            Logger.verbose(getClass().getName(), "empty search adapter");
            if(this.searchTask != null)
                this.searchTask.cancel(true);
            this.searchTask = new SearchUsersTask(SearchUsersActivity.this, getContext());
            // Spaces become %20 and nothing else is encoded, so "ann lee" is sent as "ann%20lee".
            this.searchTask.putParam("q", this.searchField.getText().toString().replaceAll(" ", "%20"));
            this.searchTask.execute();
        }

    }
}
