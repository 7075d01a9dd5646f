/*
 * Fills a flat list of users into picker rows showing display name, email and avatar, using the
 * same row layout and view ids as the expandable picker.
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

import java.util.List;

public class FriendPickerAdapter extends BaseItemAdapter<User> {
    public FriendPickerAdapter(Activity activity, List<User> objects) {
        super(activity, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        User item = getItem(position);
        // The cast to Activity holds only if the adapter was built with an Activity context, as
        // the constructor requires.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_list_picker_item, parent, false);
            ScreenUtils.scaleView(convertView.findViewById(R.id.item_icon_expandable_list_item), (Activity) getContext());
        }
        ((TextView) convertView
                .findViewById(R.id.item_name_expandable_list_item)).setText(item.getDisplayName());
        ((TextView) convertView
                .findViewById(R.id.item_detail_expandable_list_item)).setText(item.getEmail());
        ImageView icon = ((ImageView) convertView.findViewById(R.id.item_icon_expandable_list_item));
        // Loading a null path starts no request but shows the placeholder and cancels any load
        // still pending for this icon, so a recycled row drops the previous user's avatar.
        Picasso.with(convertView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(icon);
        // Only users with an avatar trigger a real load, which replaces the placeholder or falls
        // back to it on error.
        if (item.getAvatar() != null) {
            Picasso.with(convertView.getContext()).load(item.getAvatar().getUrl()).fit().placeholder(R.drawable.rounded_rectangle_pic).error(R.drawable.rounded_rectangle_pic).into(icon);
        }
        return convertView;
    }
}
