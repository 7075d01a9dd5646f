/*
 * Shows a User passed in the intent under the "user" extra: name, email, event and friend counts
 * and the avatar. It then starts a profile request for that user's id. refreshCounts redraws
 * counts and avatar from the held user, a layout listener on the camera frame is registered for
 * sizing, and onDestroy cancels the request.
 */
package com.dalderel.shebang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

public class UserProfileActivity extends ShebangMenuBaseActivity {


    UserProfileRequest loadTask;
    /**
     * Taken from the "user" extra, which must be present: every later read dereferences it without
     * a null check.
     */
    User user;
    @BindView(R.id.friends_count)
    TextView friendsCount;
    @BindView(R.id.events_count)
    TextView eventsCount;
    @BindView(R.id.options)
    ImageView options;
    @BindView(R.id.user_image)
    ImageView userIV;
    @BindView(R.id.camera_frame)
    ImageView cameraFrame;


    @Override
    protected void setupViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView firstName = (TextView)findViewById(R.id.first_name);
        user  = (User) getIntent().getSerializableExtra("user");
        TextView lastName = (TextView)findViewById(R.id.last_name);
        TextView email = (TextView)findViewById(R.id.email);
        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
        email.setText(user.getEmail());


        // Sizing is deferred to a layout listener because view sizes are unknown until layout
        // completes.
        cameraFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ProfileLayoutListener2(this));

        refreshCounts();

        // A grey fill is shown first so the image area is not empty while the avatar downloads or
        // when there is none.
        userIV.setImageResource(R.color.greyish);

        userIV.setVisibility(View.VISIBLE);
        if (user.getAvatar() != null) {
            Picasso.with(getContext()).load(user.getAvatar().getUrl()).centerCrop().fit().placeholder(R.color.greyish).error(R.color.greyish).into(userIV);
        }

        loadTask = new UserProfileRequest(this,getContext(),user.getId());

        loadTask.execute();
    }


    /**
     * Passes the avatar and camera frame to ScreenUtils.applyRatios with fixed ratios; it is
     * final, so subclasses cannot change the sizing.
     */
    final void applyLayoutRatios(){

        ScreenUtils.applyRatios(userIV, cameraFrame, 0.4487534626038781, 0.4005681818181818,
                0.07756232686980609, 0.1534090909090909, this);
    }


    @Override
    protected void onDestroy() {
        // Cancels the pending profile request when the screen is destroyed; loadTask is only null
        // if onCreate never reached its creation.
        if (null != loadTask) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Redraws everything from the current user object, so it can be called again after that object
     * is updated.
     */
    public void refreshCounts() {


        eventsCount.setText(String.valueOf(user.getEventsCount()));
        friendsCount.setText(String.valueOf(user.getFriendsCount()));
        options.setVisibility(View.GONE);

        userIV.setImageResource(R.color.greyish);
        if (user.getAvatar() != null) {
            Picasso.with(getContext()).load(user.getAvatar().getUrl()).centerCrop().fit().placeholder(R.color.greyish).error(R.color.greyish).into(userIV);
        }
    }
}
