/*
 * Feeds an expandable list of Venues grouped under string headers. The base class holds the header
 * list and the map from header to children; this class only builds the views. Group rows show the
 * group name. Child rows show the venue name in bold, its address and a circle-cropped picture.
 * Both kinds of row are inflated only when the list offers no recycled view.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseExpandableItemAdapter;
import com.dalderel.shebang.model.Venue;
import com.dalderel.shebang.utils.CircleTransformation;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ExpandableEventListAdapter extends BaseExpandableItemAdapter<Venue> {



	public ExpandableEventListAdapter(Activity activity,
			List<String> listDataHeader, Map<String, List<Venue>> listChildData) {
		super(activity, listDataHeader, listChildData);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final Venue item = getChild(groupPosition, childPosition);
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.expandable_list_picker_item, parent, false);
			ScreenUtils.scaleToScreen(
					convertView
							.findViewById(R.id.item_icon_expandable_list_item),
					(Activity) getContext());
		}
		TextView headerTv = (TextView) convertView.findViewById(R.id.item_name_expandable_list_item);
		headerTv.setText(item.getName());
		headerTv.setTypeface(null, Typeface.BOLD);
		TextView detailTv = (TextView) convertView.findViewById(R.id.item_detail_expandable_list_item);
		detailTv.setText(item.getAddress());
		ImageView itempic = (ImageView) convertView.findViewById(R.id.item_icon_expandable_list_item);
		if(item.getImage() != null) {
			// The error drawable matches the placeholder, so a failed download leaves the same
			// rounded image as a row that is still loading.
			Picasso.with(convertView.getContext()).load(item.getImage().getUrl()).fit().placeholder(R.drawable.rounded_rectangle_pic)
					.error(R.drawable.rounded_rectangle_pic).transform(new CircleTransformation()).into(itempic);
		} else {
			// Loading a null path starts no download. It still cancels any request Picasso had
			// pending for this recycled ImageView and shows the placeholder, so an earlier venue's
			// picture cannot arrive late.
			Picasso.with(convertView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(itempic);
		}

		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// Get header view
		String headerTitle = getGroupName(groupPosition);
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.expandable_list_event_group, parent, false);
		}
		TextView headerVi = (TextView) convertView.findViewById(R.id.expandable_list_group_header);
		headerVi.setText(headerTitle);
		return convertView;
	}
}
