/*
 * Feed row for an event change: shows the change description, its display text and the event name,
 * and picks an icon by the extras' update type. Dress code, start time and venue each have their
 * own drawable.
 */
package com.dalderel.shebang.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.FeedItem;

public class ChangeView extends ActivityViewHolder {

    @BindView(R.id.change_post_icon)
    ImageView imageView;

    @BindView(R.id.change_text)
    TextView changeText;
    @BindView(R.id.change_text2)
    TextView changeText2;

    @BindView(R.id.event_name)
    TextView eventName;


    public ChangeView(View itemView, Activity activity) {
        super(itemView, activity);
        ButterKnife.bind(this, itemView);
    }

    public void bindEvent(FeedItem feedItem) {

        changeText.setText(feedItem.getExtras().getDescription());
        changeText2.setText(feedItem.getExtras().getDisplayText());

        eventName.setText(feedItem.getEvent().getName());

        // Only these three update types set an icon; any other value leaves the ImageView as it
        // was, since the switch has no default.
        switch(feedItem.getExtras().getUpdateType()){
            case DRESS_CODE:
                imageView.setImageResource(R.drawable.change_post_in_dresscode);
                break;
            case STARTS_AT:
                imageView.setImageResource(R.drawable.change_post_in_datentime);
                break;
            case VENUE:
                imageView.setImageResource(R.drawable.changepost_in_place);
                break;
        }

    }

}
