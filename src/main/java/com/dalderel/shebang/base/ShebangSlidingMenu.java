package com.dalderel.shebang.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.SideMenuAdapter;
import com.dalderel.shebang.adapter.SideMenuCallbacks;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.Notification;
import com.dalderel.shebang.model.NotificationType;
import com.dalderel.shebang.model.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The side drawer of the menu screens: the user's header, and a list of the navigation items, the
 * user's own events and the latest notifications. The lists are fetched when the drawer opens
 * while they are still empty, and on a pull; they are kept in the static fields, shared by the
 * menus of all screens.
 */
public class ShebangSlidingMenu implements SideMenuCallbacks {

    /**
     * The events the user created.
     */
    static ArrayList<Event> friends = new ArrayList<>();
    /**
     * The latest notifications.
     */
    static ArrayList<Notification> sideMenuItems = new ArrayList<>();

    /**
     * Empties the lists when the session ends.
     */
    public static void clearLists() {
        friends.clear();
        sideMenuItems.clear();
    }

    TextView userFullName;
    ImageView userImage;
    SuperRecyclerView sideMenuList;
    SideMenuAdapter adapter;
    NotificationsTask friendsTask;
    CreatedEventsTask notificationsTask;
    InvitationCountTask profileTask;

    final Activity activity;
    final DrawerLayout drawerLayout;

    public ShebangSlidingMenu(Activity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        // The drawer's views are in the activity's layout.
        new SlidingMenuUnbinder<>(this, Finder.ACTIVITY, activity);

        adapter = new SideMenuAdapter(activity, this);
        sideMenuList.setLayoutManager(new LinearLayoutManager(activity));
        sideMenuList.setAdapter(adapter);
        sideMenuList.getSwipeToRefresh().setOnRefreshListener(new MenuRefreshListener(this));
        drawerLayout.setDrawerListener(new MenuDrawerListener(this));
        a(true);
    }

    /**
     * Shows or hides the drawer button in the toolbar.
     */
    public void a(boolean enabled) {
        if (((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * Opens a closed drawer and closes an open one.
     */
    public void toggleDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Shows the signed-in user's name and picture.
     */
    public void updateUserHeader() {
        User user = User.getCurrent(activity);
        if (user == null) {
            return;
        }
        userFullName.setText(user.getDisplayName());
        if (user.getAvatar() != null && user.getAvatar().getThumbnailUrl() != null) {
            Picasso.with(activity).load(user.getAvatar().getThumbnailUrl()).fit().placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
        }
    }

    public void cancelTasks() {
        if (friendsTask != null) {
            friendsTask.cancel(true);
        }
        if (notificationsTask != null) {
            notificationsTask.cancel(true);
        }
        if (profileTask != null) {
            profileTask.cancel(true);
        }
    }

    /**
     * An own event was tapped: opens it.
     */
    @Override
    public void onMaxChanged(int position) {
        toggleDrawer();
        Event.openEventScreen(activity, (Event) adapter.getItemAt(position));
    }

    @Override
    public void onMinChanged(int position) {
    }

    /**
     * A notification was tapped: a join request asks whether to accept it; others open their event,
     * or else the user who caused them.
     */
    @Override
    public void onActionSelected(int position) {
        Notification notification = (Notification) adapter.getItemAt(position);
        if (notification.getNotificationType() == NotificationType.JOIN_REQUEST) {
            new AlertDialog.Builder(activity).setMessage("Accept Join Request").setCancelable(false)
                    .setPositiveButton("ok", new AcceptClickListener(this, notification))
                    .setNegativeButton("cancel", new RejectClickListener(this, notification)).create().show();
        } else if (notification.getEvent() != null) {
            toggleDrawer();
            Event.openEventScreen(activity, notification.getEvent());
        } else {
            toggleDrawer();
            User.openProfile(activity, notification.getActor());
        }
    }
}
