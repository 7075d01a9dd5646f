/*
 * Turns each Venue of a flat list into a row. A row view is inflated from the picker item layout
 * only when no recycled view is offered, and its icon is scaled to the screen at that moment.
 * Every call then rewrites the bold name, the address and the icon. Picasso loads the icon from
 * the venue image URL, or the placeholder drawable is used when there is no image.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseItemAdapter;
import com.dalderel.shebang.model.Venue;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventListAdapter extends BaseItemAdapter<Venue> {


	public EventListAdapter(Activity activity,
			List<Venue> listData) {
		super(activity, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Venue item = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.expandable_list_picker_item, parent, false);
			// This runs only for a freshly inflated row, so a recycled row is never scaled twice.
			// The cast needs the adapter context to be an Activity.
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
			Picasso.with(convertView.getContext()).load(item.getImage().getUrl()).fit().placeholder(R.drawable.rounded_rectangle_pic).into(itempic);
		} else {
			itempic.setImageResource(R.drawable.rounded_rectangle_pic);
		}
		
		
		return convertView;
	}
}
