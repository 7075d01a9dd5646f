/*
 * Backs an ExpandableListView of events grouped under string titles. The groups list fixes the
 * order and title of each group, and the map holds each group's events under that title. Every
 * child lookup first takes the title by position and then the list from the map. getChildView
 * fills each event's name, start date and cover thumbnail and attaches a listener that opens the
 * event, and getGroupView shows the title with its child count.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ExpandableEventListAdapter2 extends BaseExpandableListAdapter {

    /**
     * Package-visible so EventItemClickListener can open the event screen; it is set to the same
     * activity as hostActivity.
     */
    Activity activity;
    private Activity hostActivity;
    private List<String> groups;
    /**
     * Every title in groups must be a key here, because a missing one makes get return null and
     * the child lookups below throw.
     */
    private Map<String, List<Event>> childrenByGroup;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupTitle(groupPosition);
    }

    public ExpandableEventListAdapter2(Activity context, List<String> groups, Map<String, List<Event>> children) {
        activity = context;
        hostActivity = context;
        this.childrenByGroup = children;
        this.groups = groups;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public Event getChildItem(int groupPosition, int childPosition) {
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Event item = getChildItem(groupPosition, childPosition);
        LayoutInflater inflater = hostActivity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_list_event_item, parent, false);
            // Icon scaling happens only on fresh inflation; recycled rows keep their scaled icon.
            ScreenUtils.scaleView(convertView.findViewById(R.id.event_icon_expandable_list_item), activity);
        }

        TextView eventName = (TextView) convertView.findViewById(R.id.event_name_expandable_list_item);
        eventName.setText(item.getDisplayTitle(hostActivity));

        TextView eventStartTime = (TextView) convertView.findViewById(R.id.event_date_expandable_list_item);
        eventStartTime.setText(DateFormatter.formatDate(convertView.getContext(), item.getStartsAt()));

        ImageView imageView = (ImageView) convertView.findViewById(R.id.event_icon_expandable_list_item);
        // Reset first so a recycled row does not keep the previous event's cover, and so an event
        // without a cover photo shows this placeholder.
        imageView.setImageResource(R.drawable.rounded_rectangle_pic);

        if (item.getCoverPhoto() != null)
            Picasso.with(convertView.getContext()).load(item.getCoverPhoto().getImage().getUrl()).fit().
                    placeholder(R.drawable.rounded_rectangle_pic).
                    error(R.drawable.rounded_rectangle_pic).
                    into(imageView);

        // A new listener is attached on every bind so a recycled row opens the event it now shows.
        convertView.setOnClickListener(new EventItemClickListener(this, item));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groups.get(groupPosition)).size();
    }

    public String getGroupTitle(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = getGroupTitle(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandable_list_event_group, parent, false);
        }
        TextView header = (TextView) convertView.findViewById(R.id.expandable_list_group_header);
        // Example: a group titled "Upcoming" with three events reads "Upcoming (3)".
        header.setText(headerTitle + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
