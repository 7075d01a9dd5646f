/*
 * Fills user search results into picker rows that show name, email, avatar and an add control.
 * Users found in the invited or pending lists show a progress indicator in place of the add
 * button, while all other users hide both. The two lists start empty and getView tests them with
 * contains, so a match depends on User equality.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseItemAdapter;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsAdapter extends BaseItemAdapter<User> {
    /**
     * Visible within the package so that code there can fill the invited and pending lists, which
     * getView reads on each bind.
     */
    ArrayList<User> invitedFriends = new ArrayList<>();
    ArrayList<User> pendingFriends = new ArrayList<>();

    public SearchFriendsAdapter(Activity activity, List<User> objects) {
        super(activity, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        User item = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_picker_search_friends_expandable_list, parent, false);
            ScreenUtils.scaleView(convertView.findViewById(R.id.item_icon_expandable_list_item), (Activity) getContext());
        }
        ((TextView) convertView
                .findViewById(R.id.item_name_expandable_list_item)).setText(item.getDisplayName());
        ((TextView) convertView
                .findViewById(R.id.item_detail_expandable_list_item)).setText(item.getEmail());
        ImageView icon = ((ImageView) convertView.findViewById(R.id.item_icon_expandable_list_item));
        // Resetting to the default image first clears the previous user's picture from a recycled
        // row.
        icon.setImageResource(R.drawable.rounded_rectangle_pic);
        // Checked on every bind, and both branches set the progress indicator's visibility, so a
        // recycled row never keeps the state of the user it showed before.
        if (invitedFriends.contains(item) || pendingFriends.contains(item)) {
            convertView.findViewById(R.id.add_user_button_item).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.add_user_progress).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.add_user_progress).setVisibility(View.INVISIBLE);
            // Clearing the listener drops any click handler left on a recycled row.
            convertView.findViewById(R.id.add_user_button_item).setOnClickListener(null);
            convertView.findViewById(R.id.add_user_button_item).setVisibility(View.INVISIBLE);
        }

        // Users without an avatar keep the default image set above.
        if (item.getAvatar() != null) {
            Picasso.with(convertView.getContext()).load(item.getAvatar().getUrl()).fit().placeholder(R.drawable.rounded_rectangle_pic).error(R.drawable.rounded_rectangle_pic).into(icon);
        }
        return convertView;
    }
}
