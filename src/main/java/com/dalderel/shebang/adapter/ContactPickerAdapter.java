/*
 * Renders a sectioned list of User contacts for picking, with a letter header above each section.
 * getView fills each row's name, detail text and icon, and shows the picking state kept by the
 * base class. The check mark appears for selected users and for pending users not marked
 * unselected, and pending rows are dimmed to half opacity. getHeaderView and getHeaderId both take
 * the section from the first letter of the username, which is what getSectionKey returns.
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

public class ContactPickerAdapter extends BaseItemAdapter2<User> {
    public ContactPickerAdapter(Activity activity, List<User> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final User item = getItem(position);
        Logger.log("Contact getView" + position, getSectionKey(item));
        ImageView checkMark;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_list_picker_item, parent, false);
            // Scaling runs only on a freshly inflated row; recycled rows keep the icon they were
            // already scaled with.
            ScreenUtils.scaleView(convertView.findViewById(R.id.item_icon_expandable_list_item), (Activity) getContext());
        }

        TextView itemName = (TextView) convertView.findViewById(R.id.item_name_expandable_list_item);
        itemName.setText(item.getUsername());

        TextView itemDetail = (TextView) convertView.findViewById(R.id.item_detail_expandable_list_item);
        itemDetail.setText(item.getEmail());

        checkMark = (ImageView) convertView.findViewById(R.id.check_mark_picker_item);
        // Example: a user in both the pending and the unselected lists shows no check mark, while
        // a user in the selected list shows it whatever the pending state.
        if (User.containsAccount(getItem(position), getSelectedItems()) || (User.containsAccount(getItem(position), getPendingItems()) && !User.containsAccount(getItem(position), getUnSelectedItems())))
            checkMark.setVisibility(View.VISIBLE);
        else
            checkMark.setVisibility(View.INVISIBLE);


        if (User.containsAccount(getItem(position), getPendingItems())) {
            // A zero-length AlphaAnimation with fillAfter pins the row's alpha; the else branch
            // resets it to 1 so a recycled row that was pending does not stay dimmed.
            AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true); // Tell it to persist after the animation ends
            convertView.startAnimation(alpha);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true); // Tell it to persist after the animation ends
            convertView.startAnimation(alpha);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_icon_expandable_list_item);
        // For MOBILE accounts the email set above is replaced by the mobile number; any other
        // account type keeps the email and leaves the icon as the recycled row had it.
        switch (item.getAccountType()) {
            case EMAIL:
                Picasso.with(convertView.getContext()).load(R.drawable.ic_email).fit().into(imageView);
                itemDetail.setText(item.getEmail());
                break;
            case MOBILE:
                Picasso.with(convertView.getContext()).load(R.drawable.ic_contact).fit().into(imageView);
                itemDetail.setText(item.getMobileNumber());
                break;
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final User item = getItem(position);
        Logger.log("Contact getHeaderView" + position, getSectionKey(item));
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_list_event_group, parent, false);
        }

        String sectionKey = getSectionKey(item);
        // Needs a non-empty username, since substring(0, 1) throws on an empty one.
        String headerText = sectionKey.substring(0, 1).toUpperCase();

        TextView header = (TextView) convertView.findViewById(R.id.expandable_list_group_header);
        header.setText(headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        final User item = getItem(position);
        // The id is the character code of the uppercased first letter, so "alice" gives 'A', which
        // is 65, and every username starting with a or A falls under one header.
        return item.getUsername().toUpperCase().subSequence(0, 1).charAt(0);
    }

    @Override
    public String getSectionKey(User t) {
        return t.getUsername();
    }
}
