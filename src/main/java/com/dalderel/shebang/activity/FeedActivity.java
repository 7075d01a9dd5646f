/*
 * Shows an activity feed in a SuperRecyclerView and keeps it filled through background tasks.
 * setupViews attaches the adapter and a vertical list, registers for push notifications, and runs
 * the invited-events startup task. onStart, and a successful return from request code 12, each
 * cancel the three feed tasks and start a new FeedMode.ALL load. enableLoadMore switches on paging
 * separately. The helper task and listener classes receive this activity, so they can reach its
 * package-private fields, and onDestroy cancels every task it holds.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import bolts.AppLinks;

import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.ActivityFeedAdapter;
import com.dalderel.shebang.adapter.CombinedAdapterCallbacks;
import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.model.FeedItem;
import com.dalderel.shebang.pushnotifications.RegistrationIntentService;
import com.dalderel.shebang.utils.DialogFactory;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.contactsutils.SyncContactsService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity represents feed activity.
 */
public class FeedActivity extends ShebangMenuBaseActivity {

    @BindView(R.id.list)
    SuperRecyclerView mSuperRecyclerView;
    long oldestId;
    long newestId;
    /**
     * The three feed tasks are always cancelled together, in onStart, onActivityResult and
     * onDestroy, so only the newest load can deliver results.
     */
    FeedLoader feedLoadTask;
    FeedLoader feedRefreshTask;
    FeedLoader feedMoreTask;
    /**
     * Started once per setupViews call and cancelled only in onDestroy.
     */
    InvitedEventsTask startupTask;
    CombinedAdapterCallbacks feedItemListener;
    ActivityFeedAdapter adapter;
    /**
     * Holds the DeletePhotoTask started by deletePhoto. Its status decides whether another delete
     * may begin.
     */
    DeletePhotoTask inviteTask;
    ReportPhotoTask reportTask;
    boolean hasMore = true;

    public FeedActivity() {
        // Built in the constructor so that the listener already exists when setupViews hands it to
        // the adapter.
        feedItemListener = new FeedItemClickListener(FeedActivity.this);
    }

    @Override
    protected void setupViews() {
        setActivityTitle(R.string.title_activity_feed);
        RegistrationIntentService.startRegistration(FeedActivity.this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FeedActivity.this);
        adapter = new ActivityFeedAdapter(FeedActivity.this, feedItemListener);

        mSuperRecyclerView.setAdapter(adapter);
        mSuperRecyclerView.setLayoutManager(linearLayoutManager);
        // A refresh listener is attached, but the swipe gesture stays off, so pulling does nothing
        // until something enables it again.
        mSuperRecyclerView.getSwipeToRefresh().setEnabled(false);
        mSuperRecyclerView.getSwipeToRefresh().setOnRefreshListener(new FeedRefreshListener(FeedActivity.this));

        startupTask = new InvitedEventsTask(FeedActivity.this, FeedActivity.this);
        startupTask.execute();

        // The App Links target URL from the launching intent is only logged. A null result means
        // the intent carried no link.
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(FeedActivity.this, getIntent());
        if (targetUrl != null) {
            Log.i("Activity", "App Link Target URL: " + targetUrl.toString());
        }
    }

    void enableLoadMore() {
        // A threshold of 1 makes the view call FeedScrollListener when one item remains before the
        // end. Before this runs, no more-listener is set and no paging happens.
        mSuperRecyclerView.setNumberBeforeMoreIsCalled(1);
        mSuperRecyclerView.setOnMoreListener(new FeedScrollListener(FeedActivity.this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Runs on every creation, after the base class has finished its own setup.
        SyncContactsService.requestContactsPermission(FeedActivity.this);
    }

    @Override
    protected void onStart() {

        if (feedLoadTask != null) {
            feedLoadTask.cancel(true);
        }

        if (feedRefreshTask != null) {
            feedRefreshTask.cancel(true);
        }

        if (feedMoreTask != null) {
            feedMoreTask.cancel(true);
        }

        // A new full load starts only when there is no load task or the previous one is not
        // RUNNING or has been cancelled.
        if (feedLoadTask == null || feedLoadTask.isCancelled() || (feedLoadTask != null && feedLoadTask.getStatus() != AsyncTask.Status.RUNNING)) {

            // Any earlier load task was cancelled just above, so this check passes every time
            // onStart runs. Each start therefore begins a fresh full load.
            feedLoadTask = new FeedLoader(FeedActivity.this, getContext(), FeedMode.ALL);
            feedLoadTask.execute();
        }

        // The base onStart runs after the load has already been queued.
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 12 with RESULT_OK shows the toast and reloads. Other codes and results
        // go no further than super.
        if (requestCode == 12) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(getContext(), "You have successfully joined the event!",
                        Toast.LENGTH_LONG).show();
                if (feedLoadTask != null) {
                    feedLoadTask.cancel(true);
                }

                if (feedRefreshTask != null) {
                    feedRefreshTask.cancel(true);
                }

                if (feedMoreTask != null) {
                    feedMoreTask.cancel(true);
                }

                // As in onStart, the cancel just above makes this check pass, so a successful join
                // always triggers a fresh full load.
                if (feedLoadTask == null || feedLoadTask.isCancelled() || (feedLoadTask != null && feedLoadTask.getStatus() != AsyncTask.Status.RUNNING)) {

                    feedLoadTask = new FeedLoader(FeedActivity.this, getContext(), FeedMode.ALL);
                    feedLoadTask.execute();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.feed, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {

            case R.id.action_create:
                //create event
                final com.afollestad.materialdialogs.MaterialDialog.Builder eventDialog = DialogFactory.createEventDialog(FeedActivity.this);
                // Taps on the dialog's items are handled by FeedMenuClickListener.
                eventDialog.itemsCallback(new FeedMenuClickListener(FeedActivity.this));
                showDialog(eventDialog.build());
                break;

            default:
                // Other ids are handled by the base class, and its answer is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onDestroy() {

        if (feedLoadTask != null) {
            feedLoadTask.cancel(true);
        }

        if (feedRefreshTask != null) {
            feedRefreshTask.cancel(true);
        }

        if (feedMoreTask != null) {
            feedMoreTask.cancel(true);
        }

        if (startupTask != null) {
            startupTask.cancel(true);
        }

        super.onDestroy();
    }

    /**
     * Only one delete runs at a time. A call made while one is RUNNING is dropped without notice.
     */
    public void deletePhoto(FeedItem feedEvent, int eventPosition) {

        if (inviteTask == null || (inviteTask != null && inviteTask.getStatus() != AsyncTask.Status.RUNNING)) {

            // An AsyncTask instance cannot be executed twice, so each delete needs a new one.
            // Finished or never-started tasks are simply replaced.
            inviteTask = new DeletePhotoTask(this, FeedActivity.this, feedEvent, eventPosition);
            inviteTask.execute();
        }
    }

    public void reportPhoto(FeedItem feedItem) {

        // Same single-task gate as deletePhoto: a report requested while another is RUNNING is
        // ignored.
        if (reportTask == null || (reportTask != null && reportTask.getStatus() != AsyncTask.Status.RUNNING)) {

            try {

                JSONObject payload = new JSONObject();
                JSONObject reportObj = new JSONObject();
                reportObj.put("reason", "");
                // The request body has the shape {"report": {"reason": ...}}.
                payload.put("report", reportObj);

                reportTask = new ReportPhotoTask(this,FeedActivity.this, payload, feedItem);
                reportTask.execute();
            } catch (JSONException e) {
                // JSONException can only come from the put calls. It is logged and no task starts.
                Logger.logError(e, true);
            }

        }
    }
}
