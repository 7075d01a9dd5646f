/*
 * Holds one join-request row: bindJoinRequest loads the requester's profile picture and writes a
 * sentence naming the requester, after ButterKnife has bound the views in the constructor.
 */
package com.dalderel.shebang.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.JoinRequest;
import com.squareup.picasso.Picasso;

public class JoinRequestItemView extends ActivityViewHolder {

  @BindView(R.id.notif_user_image)
  ImageView userImage;
  @BindView(R.id.notification_event_date)
  TextView notificationActionTV;
  @BindView(R.id.notification_event_change)
  TextView notificationChangeTV;
  @BindView(R.id.notification_event_name)
  TextView eventNameTV;

  public JoinRequestItemView(View itemView, Activity activity) {
    super(itemView, activity);
    ButterKnife.bind(this, itemView);
  }

  public void bindJoinRequest(JoinRequest joinRequest) {
    // The null load shows the placeholder and replaces any request still pending on this
    // ImageView, so a reused row without a picture drops the earlier one.
    Picasso.with(itemView.getContext()).load((String) null).placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
    if (joinRequest.getRequester() != null && joinRequest.getRequester().getProfilePicture() != null) {
      Picasso.with(itemView.getContext()).load(joinRequest.getRequester().getProfilePicture().getUrl())
          .fit().placeholder(R.drawable.rounded_rectangle_pic).into(userImage);
    }
    if (joinRequest.getRequester() != null) {
      notificationActionTV.setText(joinRequest.getRequester().getDisplayName()+ " has requested to join your event");
    } else {
      // Clearing the text keeps a reused row from showing an earlier requester's sentence when
      // this request has no requester.
      notificationActionTV.setText(null);
    }
  }
}
