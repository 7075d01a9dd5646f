/*
 * Builds the views of an expandable Store picker, with stores grouped under string headers held by
 * BaseExpandableItemAdapter. Each child row shows name, address and a circle-cropped picture. The
 * store gets a check mark if it is in getSelectedItems and is dimmed to half opacity if it is in
 * getPendingItems. Every property is set on every call, because the list hands back recycled rows
 * that still carry the previous child's image, mark and opacity.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseExpandableItemAdapter;
import com.dalderel.shebang.model.Store;
import com.dalderel.shebang.utils.CircleTransformation;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ExpandableEventPickerAdapter extends BaseExpandableItemAdapter<Store> {


	public ExpandableEventPickerAdapter(Activity activity,
			List<String> listDataHeader, Map<String, List<Store>> listChildData) {
		super(activity, listDataHeader, listChildData);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final Store item = getChild(groupPosition, childPosition);
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.expandable_list_picker_item, parent, false);
			// Scaling happens only when the row is first inflated. The cast assumes the adapter
			// context is an Activity, as passed to the constructor.
			ScreenUtils.scaleToScreen(
					convertView
							.findViewById(R.id.item_icon_expandable_list_item),
					(Activity) getContext());
		}
		TextView headerTv = (TextView) convertView
				.findViewById(R.id.item_name_expandable_list_item);
		headerTv.setText(item.getName());
		TextView detailTv = (TextView) convertView
				.findViewById(R.id.item_detail_expandable_list_item);
		detailTv.setText(item.getAddress());
		ImageView itempic = (ImageView) convertView
				.findViewById(R.id.item_icon_expandable_list_item);
		if(item.getImage() != null) {
			Picasso.with(convertView.getContext()).load(item.getImage().getUrl()).fit().transform(new CircleTransformation())
					.placeholder(R.drawable.rounded_rectangle_pic).error(R.drawable.rounded_rectangle_pic).into(itempic);
		} else {
			// A null path cancels any download still pending for this recycled ImageView and shows
			// the placeholder, so a store without an image never receives another store's picture.
			Picasso.with(convertView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(itempic);
		}
		
		ImageView checkMark = (ImageView)convertView.findViewById(R.id.check_mark_picker_item);
		if (getSelectedItems().contains(
				getChild(groupPosition, childPosition))) {
			checkMark.setVisibility(View.VISIBLE);
		} else {
			checkMark.setVisibility(View.INVISIBLE);
		}
		
		// Both alpha branches are needed. fillAfter keeps the last alpha on the view, so without
		// the 1.0 branch a row reused after a pending store would stay dimmed.
		if (getPendingItems().contains(
				getChild(groupPosition, childPosition))) {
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// Get header view
		String headerTitle = getGroupName(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.expandable_list_event_group, parent, false);
		}
		TextView headerVi = (TextView) convertView.findViewById(R.id.expandable_list_group_header);
		headerVi.setText(headerTitle);
		return convertView;
	}
}
