/*
 * Feeds a RecyclerView with a mixed list of FeedItem rows, using one holder class for each kind of
 * item. resolveViewType maps each item's FeedItemType to a code from 0 to 7, and getItemViewType
 * hands that code to the RecyclerView. createViewHolder inflates the layout and holder matching
 * the code, and bindViewHolder recomputes the same code to choose which bind method to call. A
 * null entry in the item list stands for the trailing "no earlier items" row, which gets code 7
 * and has nothing bound to it. The codes in the three switches must stay in step, or a holder is
 * cast to the wrong class.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseRecyclerAdapter;
import com.dalderel.shebang.model.FeedItem;
import com.dalderel.shebang.model.FeedItemType;
import com.dalderel.shebang.ui.AppointmentView;
import com.dalderel.shebang.ui.ChangeView;
import com.dalderel.shebang.ui.CheckInView;
import com.dalderel.shebang.ui.CommentView;
import com.dalderel.shebang.ui.PhotoPostView;
import com.dalderel.shebang.ui.PublicAnnouncementView;
import com.dalderel.shebang.ui.RSVPView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityFeedAdapter extends BaseRecyclerAdapter<FeedItem, RecyclerView.ViewHolder> {
    private long sentinelId = Long.MAX_VALUE;
    LayoutInflater inflater;
    CombinedAdapterCallbacks listener;
    /**
     * Held weakly so the adapter does not keep the activity alive; getActivity returns null once
     * the activity has been collected.
     */
    WeakReference<AppCompatActivity> contextRef;

    public ActivityFeedAdapter(AppCompatActivity context, CombinedAdapterCallbacks listener) {
        contextRef = new WeakReference<AppCompatActivity>(context);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    protected Activity getActivity() {
        return contextRef.get();
    }

    public long getFeedItemId(int position) {
        return getItem(position).getId();
    }

    // View types are the values returned by resolveViewType
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Any code outside 0 to 6 falls to the default branch, so both the null row (code 7) and
        // any FeedItemType not listed in resolveViewType get the plain text row.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.feed_item_comment, parent, false);
                viewHolder = new CommentView(view, getActivity(), listener);
                break;
            case 1:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.feed_item_picture_post, parent, false);
                viewHolder = new PhotoPostView(view, getActivity(), listener);
                break;
            case 2:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.feed_item_public_event, parent, false);
                viewHolder = new PublicAnnouncementView(view, getActivity(), listener);
                break;
            case 3:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.feed_item_appointed, parent, false);
                viewHolder = new AppointmentView(view, getActivity(), listener);
                break;
            case 4:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.feed_item_check_in, parent, false);
                viewHolder = new CheckInView(view, getActivity(), listener);
                break;
            case 5:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.feed_item_rsvp, parent, false);
                viewHolder = new RSVPView(view, getActivity(), listener);
                break;
            case 6:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.feed_item_change_post, parent, false);
                // Unlike the other holders, ChangeView is built without the callbacks listener.
                viewHolder = new ChangeView(view, getActivity());
                break;
            default:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.feed_item_no_earlier_text_view, parent, false);
                viewHolder = new NoEarlierItemViewHolder(this, view);
        }

        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedItem item = getItem(position);
        // Switching on the same code that created the holder is what makes each cast below match;
        // a holder for code N is only ever created for code N.
        switch (resolveViewType(position)) {
            case 0:
                ((CommentView) holder).bindComment(getItem(position));
                break;
            case 1:
                ((PhotoPostView) holder).bindPost(getItem(position),
                        item.getType().equals(FeedItemType.IMAGE_ADDED));
                break;
            case 2:
                ((PublicAnnouncementView) holder).bindAnnouncement(getItem(position));
                break;
            case 3:
                ((AppointmentView) holder).bindEvent(getItem(position));
                break;
            case 4:
                ((CheckInView) holder).bindEvent(getItem(position));
                break;
            case 5:
                ((RSVPView) holder).bindRsvp(getItem(position));
                break;
            case 6:
                ((ChangeView) holder).bindEvent(getItem(position));
                break;
            // Code 7 rows use a static text layout with nothing to bind.
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    public int resolveViewType(int position) {
        // Example: a PUBlIC_EVENT_ADDED item returns 2, which leads to a PublicAnnouncementView,
        // while a type not named in the switch falls through to 7.
        FeedItem item = getItem(position);
        // A null item marks the "no earlier items" row
        if (item == null)
            return 7;

        switch (item.getType()) {
            case COMMENT_ADDED:
                return 0;

            case IMAGE_ADDED:
            case IMAGE_TAGGED:
                return 1;

            case PRIVATE_EVENT_ADDED:
            case PUBlIC_EVENT_ADDED:
                return 2;

            case SPECIAL_GUEST_ADDED:
                return 3;

            case USER_CHECK_IN:
                return 4;

            case USER_GOING:
                return 5;

            case PUBLIC_EVENT_UPDATED:
            case PRIVATE_EVENT_UPDATED:
                return 6;
        }

        return 7;
    }

    public void prependItems(ArrayList<FeedItem> items) {
        // Existing rows shift down by items.size(), so adapter positions taken before this call no
        // longer point at the same items.
        getItems().addAll(0, items);
        notifyItemRangeInserted(0, items.size());

    }

    public void insertItemsAt(ArrayList<FeedItem> items, int pos) {
        getItems().addAll(0, items);
        notifyItemRangeInserted(pos, items.size());
    }

    public void setItems(ArrayList<FeedItem> items) {
        addItems(items);
    }

    public void hideLoadMore() {
        // Appends the null entry that resolveViewType reads as the "no earlier items" row; calling
        // this twice adds two such rows, and the whole list is redrawn rather than one inserted
        // row.
        getItems().add(null);
        notifyDataSetChanged();
    }

}
