/*
 * Shows the user's invitations in a two-column staggered grid. setupViews builds the grid and its
 * adapter, shows a progress indicator with the list hidden, hooks up swipe-to-refresh and starts
 * LoadInvitationsTask. onDestroy cancels that task. The done menu action opens CalendarActivity.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.adapter.InvitationsAdapter;
import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;

public class InvitationsActivity extends ShebangMenuBaseActivity {

    @BindView(R.id.list)
    SuperRecyclerView superRecyclerView;
    LoadInvitationsTask loadTask;
    InvitationsAdapter invitationsAdapter;

    @Override
    protected void setupViews() {
        // Hides the action bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        superRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Item changes do not resize the RecyclerView, so it can skip a full relayout when
        // contents change.
        superRecyclerView.getRecyclerView().setHasFixedSize(true);

        invitationsAdapter = new InvitationsAdapter(InvitationsActivity.this);
        superRecyclerView.setAdapter(invitationsAdapter);
        // The progress indicator shows and the list stays hidden here; revealing them is left to
        // whatever handles the loaded data.
        superRecyclerView.showProgress();

        superRecyclerView.hideRecycler();
        // Swipe-to-refresh stays enabled here, so pulling calls InvitationsRefreshListener.
        superRecyclerView.getSwipeToRefresh().setOnRefreshListener(new InvitationsRefreshListener(InvitationsActivity.this));

        loadTask = new LoadInvitationsTask(InvitationsActivity.this, getContext());
        // One load starts per setupViews call.
        loadTask.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitations;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.invitations_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {
            case R.id.action_done:

                final Intent intent = new Intent(InvitationsActivity.this, CalendarActivity.class);
                // The done action opens the calendar screen on top of this one.
                startActivity(intent);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }


    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            // Cancelled so the load cannot report to a destroyed activity.
            loadTask.cancel(true);
        }
        super.onDestroy();
    }
}
