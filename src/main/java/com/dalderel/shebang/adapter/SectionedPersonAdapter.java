/*
 * Builds rows and section headers for a list of Users kept by BaseItemAdapter2. Each row shows the
 * display name, the email and the avatar, with "(me)" appended for the current account. A check
 * mark and the row's opacity are derived from the selected, pending and unselected collections.
 * Headers show the first letter of the display name, and getHeaderId derives a numeric id from the
 * first letter of the section key.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseItemAdapter2;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SectionedPersonAdapter extends BaseItemAdapter2<User> {



    public SectionedPersonAdapter(Activity activity, List<User> listData) {
        super(activity, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final User item = getItem(position);

        Logger.log("getView"+position, getSectionKey(item));
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.expandable_list_picker_item, parent, false);
            ScreenUtils.scaleToScreen(
                    convertView
                            .findViewById(R.id.item_icon_expandable_list_item),
                    (Activity) getContext());
        }
        TextView headerTv = (TextView) convertView
                .findViewById(R.id.item_name_expandable_list_item);
        if(User.isSameAccount(User.getCurrent(getContext()),item)) {
            headerTv.setText(item.getDisplayName()+"(me)");
        } else {
            headerTv.setText(item.getDisplayName());
        }
        TextView detailTv = (TextView) convertView
                .findViewById(R.id.item_detail_expandable_list_item);
        detailTv.setText(item.getEmail());
        ImageView itempic = (ImageView) convertView
                .findViewById(R.id.item_icon_expandable_list_item);

        // Loading a null path first cancels any request still pending for this recycled ImageView
        // and shows the placeholder. The avatar request below then replaces it, and users without
        // an avatar keep the placeholder.
        Picasso.with(convertView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(itempic);
        if(item.getAvatar() != null) {
            Picasso.with(convertView.getContext()).load(item.getAvatar().getUrl()).placeholder(R.drawable.rounded_rectangle_pic)
                    .error(R.drawable.rounded_rectangle_pic).fit().into(itempic);
        }

        ImageView checkMark = (ImageView)convertView.findViewById(R.id.check_mark_picker_item);
        // The mark shows for a selected user, or for a pending user who is not also unselected. A
        // user who is both pending and unselected gets no mark but is still dimmed below.
        // Membership is tested with User.containsAccount.
        if (User.containsAccount(getItem(position),getSelectedItems()) || (User.containsAccount(getItem(position),getPendingItems())&&!User.containsAccount(getItem(position),getUnSelectedItems()))) {
            checkMark.setVisibility(View.VISIBLE);
        } else {
            checkMark.setVisibility(View.INVISIBLE);
        }

        // fillAfter keeps the zero-length animation's alpha on the row; the opaque branch clears
        // dimming left by a previous user.
        if (User.containsAccount(getItem(position),getPendingItems())){
            AlphaAnimation anim = new AlphaAnimation(0.5f, 0.5f);
            anim.setDuration(0);
            anim.setFillAfter(true);
            convertView.startAnimation(anim);

        } else {
            AlphaAnimation anim = new AlphaAnimation(1.0f, 1.0f);
            anim.setDuration(0);
            anim.setFillAfter(true);
            convertView.startAnimation(anim);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        User item = getItem(position);

        Logger.log("getHeaderView"+position, getSectionKey(item));
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_list_event_group, parent, false);
        }

        //set header text as first char in name
        String headerText = item.getDisplayName().substring(0, 1).toUpperCase();
        // The letter above comes from the display name, while getHeaderId uses the section key. An
        // empty display name makes substring(0, 1) throw.
        TextView headerVi = (TextView) convertView.findViewById(R.id.expandable_list_group_header);

        headerVi.setText(headerText);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the first character of the upper-cased key, widened to long. For example, the
        // keys "anna" and "Alex" both give 'A', so both get id 65. An empty key makes subSequence
        // throw.
        return getSectionKey(getItem(position)).toUpperCase().subSequence(0, 1).charAt(0);
    }
}
