package com.dalderel.shebang.activity;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.NotificationsAdapter;
import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.model.Notification;
import com.dalderel.shebang.ui.JoinRequestListener;

/**
 * All notifications of the user, 20 a page: pull to reload from the first page, scroll to the end
 * for the next one. A join request that is accepted or rejected leaves the list.
 */
public class NotificationsActivity extends ShebangMenuBaseActivity implements JoinRequestListener {

    @BindView(R.id.list)
    SuperRecyclerView mSuperRecyclerView;
    NotificationsFetchTask fetchTask;
    NotificationsAdapter paginator;
    boolean allLoaded;

    @Override
    protected void setupViews() {
        setActivityTitleText("Notifications");
        paginator = new NotificationsAdapter();
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSuperRecyclerView.setAdapter(paginator);
        mSuperRecyclerView.showProgress();

        // Pull-to-refresh is turned on by the first fetch's response.
        mSuperRecyclerView.getSwipeToRefresh().setEnabled(false);
        mSuperRecyclerView.getSwipeToRefresh().setOnRefreshListener(new NotificationsRefreshListener(this));
        mSuperRecyclerView.setOnMoreListener(new NotificationsScrollListener(this));

        fetchTask = new NotificationsFetchTask(this, this, true);
        fetchTask.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public void onNotificationUpdated(Notification notification) {
        paginator.removeNotification(notification);
    }

    @Override
    protected void onDestroy() {
        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
        super.onDestroy();
    }
}
