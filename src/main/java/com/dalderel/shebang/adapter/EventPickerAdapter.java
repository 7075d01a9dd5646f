/*
 * Turns each Store of a picker list into a row showing name, address, icon, check mark and
 * opacity. Rows are inflated and scaled once, then fully rewritten on every call, because a
 * recycled view still shows the previous item's state. The check mark reflects membership in
 * getSelectedItems, and the dimming reflects membership in getPendingItems; both collections are
 * kept by BaseItemAdapter.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.adapter.BaseItemAdapter;
import com.dalderel.shebang.model.Store;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventPickerAdapter extends BaseItemAdapter<Store> {

	public EventPickerAdapter(Activity activity,
			List<Store> listData) {
		super(activity, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Store item = getItem(position);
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
		headerTv.setText(item.getName());
		TextView detailTv = (TextView) convertView
				.findViewById(R.id.item_detail_expandable_list_item);
		detailTv.setText(item.getAddress());
		ImageView checkMark = (ImageView)convertView.findViewById(R.id.check_mark_picker_item);
		if (getSelectedItems().contains(
				getItem(position))) {
			checkMark.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the mark's space, so the text does not shift
			// between checked and unchecked rows.
			checkMark.setVisibility(View.INVISIBLE);
		}
		ImageView itempic = (ImageView) convertView
				.findViewById(R.id.item_icon_expandable_list_item);
		if(item.getImage() != null) {
			Picasso.with(convertView.getContext()).load(item.getImage().getUrl()).fit().placeholder(R.drawable.rounded_rectangle_pic)
					.error(R.drawable.rounded_rectangle_pic).into(itempic);
		} else {
			itempic.setImageResource(R.drawable.rounded_rectangle_pic);
		}
		// A zero-length AlphaAnimation with fillAfter holds the row at 0.5 opacity after it ends.
		// The else branch applies 1.0, so a recycled row that was dimmed for a pending store
		// becomes opaque again.
		if (getPendingItems().contains(
				getItem(position))) {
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


}
