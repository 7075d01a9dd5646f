/*
 * Base for screens with a navigation drawer. The drawer layout is bound into mDrawerLayout, and a
 * ShebangSlidingMenu wrapping it is created in onStart. The back key, the home action and each
 * navigation handler toggle that menu. Lifecycle order matters: onStart builds the menu, onResume
 * refreshes its user header and onDestroy cancels its tasks, so the other methods rely on onStart
 * having run. Each show handler toggles the drawer and then starts one activity.
 */
package com.dalderel.shebang.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.debug.tools.log.DebugHelper;
import com.dalderel.shebang.R;
import com.dalderel.shebang.activity.EventCreateActivity;
import com.dalderel.shebang.activity.FeedActivity;
import com.dalderel.shebang.activity.FriendsActivity;
import com.dalderel.shebang.activity.InvitationsActivity;
import com.dalderel.shebang.activity.MyProfileActivity;
import com.dalderel.shebang.activity.NotificationsActivity;
import com.dalderel.shebang.activity.PhotoAlbumsActivity;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.base.ShebangSlidingMenu;
import com.dalderel.shebang.utils.Logger;

@SuppressWarnings("ALL")
public abstract class ShebangMenuBaseActivity extends ShebangBaseActivity {

    /**
     * Filled by MenuUnbinder through the generated view binder. It must be bound before onStart
     * passes it to the sliding menu.
     */
    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    /**
     * Null until the first onStart, then kept for the activity's lifetime.
     */
    protected ShebangSlidingMenu slidingMenu;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        // Refreshes the drawer's user header each time the screen resumes, before the base class's
        // own resume runs.
        slidingMenu.updateUserHeader();

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the menu's tasks before the base class's teardown runs.
        slidingMenu.cancelTasks();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after every onStop. The null check keeps the first menu instead of
        // building a new one around the same drawer layout.
        if (slidingMenu == null)
            slidingMenu = new ShebangSlidingMenu(this, mDrawerLayout);
    }

    /**
     * This toggles rather than closes, so calling it while the drawer is shut opens it.
     * closeMenuIfOpen checks the drawer state first.
     */
    public void closeMenu() {
        slidingMenu.toggleDrawer();
    }

    public void closeMenuIfOpen() {
        if (slidingMenu.isDrawerOpen())
            slidingMenu.toggleDrawer();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. The default back handling runs only when the drawer is
        // already shut.
        if (slidingMenu.isDrawerOpen())
            slidingMenu.toggleDrawer();
        else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.debug("onOptionsItemSelected", "TOGGLE");
        switch (item.getItemId()) {
            // The toolbar's home button toggles the drawer and consumes the event. Every other
            // item falls through to the base class.
            case android.R.id.home:
                Logger.debug("onOptionsItemSelected", "HOME");
                slidingMenu.toggleDrawer();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showProfileSettings(View v) {
        slidingMenu.toggleDrawer();
        DebugHelper.getInstance().debug("SHEBANG MENU BASE ACTIVITY: user is null: " + (User.getCurrent(ShebangMenuBaseActivity.this) == null));
        Intent i = new Intent(ShebangMenuBaseActivity.this, MyProfileActivity.class);
        // The current user is looked up again and sent under the "user" extra. This putExtra
        // overload requires User to be Serializable or Parcelable.
        i.putExtra("user", User.getCurrent(ShebangMenuBaseActivity.this));
        startActivity(i);

    }

    public void showEventsFeed(View v) {
        slidingMenu.toggleDrawer();
        Intent intent = new Intent(this, FeedActivity.class);
        startActivity(intent);
    }

    public void showUpcomingEvents(View v) {
        slidingMenu.toggleDrawer();
        Intent intent = new Intent(this, InvitationsActivity.class);
        startActivity(intent);
    }

    public void showPhotoAlbums(View v) {
        slidingMenu.toggleDrawer();
        Intent intent = new Intent(this, PhotoAlbumsActivity.class);
        startActivity(intent);
    }

    public void showFriends(View v) {
        slidingMenu.toggleDrawer();
        Intent intent = new Intent(this, FriendsActivity.class);
        startActivity(intent);
    }

    public void showCreateNewEvent(View v) {
        slidingMenu.toggleDrawer();
        Intent intent = new Intent(this, EventCreateActivity.class);
        startActivity(intent);
    }

    public void showAllNotifications(View v) {
        slidingMenu.toggleDrawer();
        Intent intent = new Intent(this, NotificationsActivity.class);
        startActivity(intent);
    }
}
