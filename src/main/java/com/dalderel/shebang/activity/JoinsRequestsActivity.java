package com.dalderel.shebang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.internal.Finder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.JoinRequestsAdapter;
import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.EndlessScrollListener;

/**
 * The pending requests to join the event passed as the "event" extra. A tap on a request asks
 * whether to accept or reject it; either answer reloads the list, and so does a pull.
 */
public class JoinsRequestsActivity extends ShebangMenuBaseActivity {

    SuperRecyclerView mSuperRecyclerView;
    JoinRequestsAdapter adapter;
    /**
     * The event whose requests are shown.
     */
    Event eventId;
    JoinRequestsTask joinRequestsTask;
    AcceptJoinRequestTask acceptTask;
    RejectJoinRequestTask rejectTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_requests;
    }

    @Override
    protected void setupViews() {
        // Its binder is named after the screen without the "s", so ButterKnife can't find it.
        new JoinRequestsActivityBinder<>(this, Finder.ACTIVITY, this);
        eventId = (Event) getIntent().getSerializableExtra("event");
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSuperRecyclerView.addOnScrollListener(new EndlessScrollListener(this, new JoinRequestItemClickListener(this)));
        mSuperRecyclerView.getSwipeToRefresh().setOnRefreshListener(new JoinRequestsRefreshListener(this));
        mSuperRecyclerView.showProgress();
        joinRequestsTask = new JoinRequestsTask(this, this, eventId);
        joinRequestsTask.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onDestroy() {
        if (joinRequestsTask != null) joinRequestsTask.cancel(true);
        if (acceptTask != null) acceptTask.cancel(true);
        if (rejectTask != null) rejectTask.cancel(true);
        super.onDestroy();
    }
}
