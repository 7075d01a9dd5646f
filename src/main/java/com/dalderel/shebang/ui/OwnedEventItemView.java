/*
 * Holds one row for an event, showing its display title, cover picture and start date. A tap on
 * the owned_events_item view reports the row's adapter position to the ValueListener through
 * onMaxChanged.
 */
package com.dalderel.shebang.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.DateFormatter;
import com.squareup.picasso.Picasso;

public class OwnedEventItemView extends ActivityViewHolder {

  @BindView(R.id.notif_user_image)
  ImageView userImage;
  @BindView(R.id.notif_username)
  TextView eventNameTV;
  @BindView(R.id.notif_event)
  TextView eventDateTV;

  ValueListener listener;

  public OwnedEventItemView(View itemView, Activity activity,ValueListener listener) {
    super(itemView, activity);
    ButterKnife.bind(this, itemView);
    this.listener = listener;
  }

  @OnClick(R.id.owned_events_item)
  void onOwnEventClicked(){
    // The listener may be null, in which case taps do nothing.
    if(listener != null)
      listener.onMaxChanged(getAdapterPosition());
  }

  public void bindEvent(Event event) {
    // Each bind starts from the placeholder, replacing whatever image the reused row last showed
    // before a cover is loaded.
    userImage.setImageResource(R.drawable.rounded_rectangle_pic);
    if(event.getDisplayTitle(getActivity()) != null){
      eventNameTV.setText(event.getDisplayTitle(getActivity()));
    }
    // The cover is loaded only when both the cover photo and its image URL exist.
    if (event.getCoverPhoto() != null && event.getCoverPhoto().getImage().getUrl() != null) {
      Picasso.with(itemView.getContext()).load(event.getCoverPhoto().getImage().getUrl())
          .fit().placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
    }
    // The date is written only when a start time exists, using the pattern in the
    // format_day_full_month string resource.
    if(event.getStartsAt() != null) {
      eventDateTV.setText(
          DateFormatter.format(event.getStartsAt(), itemView.getContext().getResources().getString(R
              .string.format_day_full_month)));
    }
  }
}
