/*
 * Renders users grouped under named headers in an expandable list, with the group names and the
 * per-group user lists handed to the base adapter. Group rows show only the group name. Child rows
 * show a user's display name, email and avatar, and reuse a recycled view whenever the list
 * supplies one. Avatars load through Picasso, with a rounded placeholder for a missing or failed
 * image.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseExpandableItemAdapter;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ExpandableFriendPickerAdapter extends BaseExpandableItemAdapter<User> {

    public ExpandableFriendPickerAdapter(Activity mActivity, List<String> mListGroup, Map<String, List<User>> mListChildData) {
        super(mActivity, mListGroup, mListChildData);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        User child = getChild(groupPosition, childPosition);
        // A new row is inflated and its icon scaled only once; a recycled row keeps the scaled
        // icon from its first inflation, so scaling it again on each bind is not needed.
        if (convertView == null) {
            convertView = getInflater().inflate(
                    R.layout.expandable_list_picker_item, parent,
                    false);
            // The cast requires getContext() to return an Activity.
            ScreenUtils.scaleView(convertView.findViewById(R.id.item_icon_expandable_list_item), (Activity) getContext());
        }
        ((TextView) convertView
                .findViewById(R.id.item_name_expandable_list_item)).setText(child.getDisplayName());
        ((TextView) convertView
                .findViewById(R.id.item_detail_expandable_list_item)).setText(child.getEmail());
        ImageView icon = ((ImageView) convertView.findViewById(R.id.item_icon_expandable_list_item));
        //set default avatar first
        icon.setImageResource(R.drawable.rounded_rectangle_pic);
        // A reused row may still show or be loading the previous user's avatar. The load below
        // always targets the icon, so it replaces any pending load; without an avatar it only
        // shows the default.
        Picasso.with(convertView.getContext()).load(child.getAvatar() != null ? child.getAvatar().getUrl() : null).fit().placeholder(R.drawable.rounded_rectangle_pic).error(R.drawable.rounded_rectangle_pic).into(icon);
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = getGroupName(groupPosition);
        // A group row is inflated only when no recycled view is given, but its header text is set
        // on every call so that a reused row shows the right group.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandable_list_event_group, parent,
                    false);
        }
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.expandable_list_group_header);
        lblListHeader.setText(headerTitle);
        return convertView;
    }
}
