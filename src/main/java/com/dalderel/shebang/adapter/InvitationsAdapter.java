/*
 * Lays out invitations in a RecyclerView as two sections, past then upcoming, each under a text
 * header that spans the full width of the staggered grid. Positions map to a header or an event
 * through the sizes of the two lists, and setInvitations replaces both lists together before
 * refreshing. Invitation rows bind through InvitationView and open the invitation screen on click
 * via InvitationClickListener.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.ui.InvitationView;
import com.dalderel.shebang.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InvitationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held weakly so the adapter does not keep the activity alive; row creation and click handling
     * read it through get().
     */
    WeakReference<Activity> activityRef;
    ArrayList<Event> pastInvitations;
    ArrayList<Event> upcomingInvitations;
    /**
     * Read only when an InvitationView is created, so a change affects rows built afterwards and
     * not rows that already exist.
     */
    int displayMode;

    public InvitationsAdapter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        pastInvitations = new ArrayList<>();
        upcomingInvitations = new ArrayList<>();
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getItemCount() {
        // Two header rows are always counted: 3 past and 2 upcoming events give 7 positions, and
        // two empty lists still give the 2 headers.
        return pastInvitations.size() + 2 + upcomingInvitations.size();
    }

    /**
     * Returns null at either header position. With 3 past events, position 0 is the past header,
     * positions 1 to 3 are past events 0 to 2, position 4 is the upcoming header, and position 5
     * maps to upcoming index 5 - 2 - 3 = 0.
     */
    public Event getInvitation(int position) {
        Event data = null;
        if (position == 0) {
        } else {
            if (position - 1 < pastInvitations.size()) {
                data = pastInvitations.get(position - 1);
            } else if (position - 1 == pastInvitations.size()) {

            } else {
                data = upcomingInvitations.get(position - 2 - pastInvitations.size());
            }
        }
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder h = null;
        switch (viewType) {
            case 0: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invitations_header, parent, false);
                // The cast holds only when the RecyclerView uses a StaggeredGridLayoutManager;
                // full span makes the header cross all columns.
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) v.getLayoutParams();
                lp.setFullSpan(true);
                return new InvitationsHeaderViewHolder(this, v);
            }
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitaion, parent, false);
                h = new InvitationView(v, activityRef.get(), getDisplayMode());
            }
        }
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Logger.debug(getClass().getName(), "onBindViewHolder");
        switch (getItemViewType(position)) {
            case 0:
                // Type 0 covers both headers, so the position decides which title is shown: 0 is
                // always the past header.
                if (position == 0)
                    ((TextView) holder.itemView).setText("Past events");
                else
                    ((TextView) holder.itemView).setText("Upcoming events");
                break;
            case 1:
                final Event curr = getInvitation(position);
                ((InvitationView) holder).bindInvitation(curr);
                // A new listener is set on every bind because a recycled row would otherwise still
                // open the event it showed before.
                holder.itemView.setOnClickListener(new InvitationClickListener(this, curr));
                break;
        }
    }

    // 0 for a section header, 1 for an invitation row
    @Override
    public int getItemViewType(int position) {

        // Picks the same two header positions that getInvitation maps to null, so the two methods
        // must change together.
        if (position == 0 || position - 1 == pastInvitations.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setInvitations(ArrayList<Event> upcomingInvitations, ArrayList<Event> pastInvitations) {
        // Clears and then copies both lists, so the adapter keeps its own lists and later changes
        // to the caller's lists are not seen until the next call.
        this.upcomingInvitations.clear();
        this.pastInvitations.clear();
        this.upcomingInvitations.addAll(upcomingInvitations);
        this.pastInvitations.addAll(pastInvitations);
        notifyDataSetChanged();
    }
}
