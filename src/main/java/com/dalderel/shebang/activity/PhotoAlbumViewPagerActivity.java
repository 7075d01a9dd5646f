/*
 * Shows a set of photos in a swipeable pager, with an overlay for tags, caption, like count and an
 * "n of m" counter, and lets the user like the current photo or change its tags. onCreate takes
 * one of two paths: it reads the locally stored photos and fills the pager itself, or it hands the
 * intent's photo to PhotoAlbumImagesLoader. The tag actions act on the page held in
 * PhotoAlbumPageListener's position field, which onCreate seeds and the listener then follows.
 * Tagging starts ContactsPicker3 under request code 21, and onActivityResult turns the picked
 * users into a PhotoTagTask. Liking runs PhotoLikeTask on the pager's current item.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.model.ItemList;
import com.dalderel.shebang.model.Photo;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.picker.GuestPickerDialog;
import com.dalderel.shebang.utils.DialogFactory;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAlbumViewPagerActivity extends ShebangBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_view_pager;
    }

    @BindView(R.id.view_overlay)
    View overlayView;

    @BindView(R.id.tagged_friends_names)
    TextView taggedFriendsNames;

    @BindView(R.id.caption_tv)
    TextView caption;

    @BindView(R.id.likes_count_photo_post)
    TextView likesCount;

    @BindView(R.id.image_order)
    TextView imageOrder;

    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * The background tasks are kept in fields so onDestroy can cancel them.
     */
    PhotoAlbumImagesLoader loadTask;
    PhotoTagTask taggedTask;
    PhotoSaveTask likeTask;

    PhotoAlbumPagerAdapter pagerAdapter;

    Photo photo;

    /**
     * Starts as an empty list, so the tag paths see size zero rather than null until onCreate
     * replaces it with the stored photos.
     */
    ArrayList<Photo> photos = new ArrayList<>();

    PhotoAlbumPageListener pageListener;

    /**
     * Set from the "event" extra, or -1 when that extra is missing.
     */
    long eventId;

    /**
     * Joins the display names with ", " by putting the separator before each name and then cutting
     * the first two characters. For Ann and Bo it builds ", Ann, Bo" and returns "Ann, Bo". With
     * no tagged users the string stays empty and is returned as is.
     */
    public static String getTaggedFriendsNames(Photo photo){
        String taggedNames = "";

        for (User user : photo.getTaggedUsers()){
            taggedNames += ", " + user.getDisplayName();
        }

        if(!taggedNames.isEmpty()){
            taggedNames = taggedNames.substring(2);
        }
        return  taggedNames;
    }

    void onPhotoClicked(){
        // Any state other than VISIBLE, including GONE, shows the overlay. Only VISIBLE hides it,
        // and it becomes INVISIBLE, so its layout space is kept.
        if(overlayView.getVisibility() != View.VISIBLE) {
            overlayView.setVisibility(View.VISIBLE);
        } else {
            overlayView.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.tag_button)
    void onTagButtonClicked(){
        // The guard stops photos.get from throwing when no photos are loaded. The index comes from
        // the page listener, not from the pager.
        if(photos != null && !photos.isEmpty()){
            Intent i = new Intent(getContext(), ContactsPicker3.class);
            // The photo's current tags go out under the same key that onActivityResult later reads
            // back.
            i.putExtra("already_selected_shebang", new ItemList(photos.get(this.pageListener.position).getTaggedUsers()));
            i.putExtra("show_mobile_and_email", false);
            // Request code 21 must match the check in onActivityResult, or the picker's result is
            // ignored.
            startActivityForResult(i, 21);
        }

    }

    @OnClick({R.id.likes_count_photo_post, R.id.like_button})
    void onLikeButtonClicked(){

        // Unlike the tag paths, this takes the photo from the adapter's own list at the pager's
        // current item.
        new PhotoLikeTask(this, PhotoAlbumViewPagerActivity.this, (Photo) pagerAdapter.images.get(pager.getCurrentItem())).execute();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the first page when the extra is missing.
        int position = getIntent().getIntExtra("STATE_POSITION", 0);

        pageListener = new PhotoAlbumPageListener(this);

        boolean comingFromPhotoPostView = getIntent().getBooleanExtra("coming_from_photo_post_view", false);

        Logger.debug("COMING_FROM_PHOTO_POST_VIEW", "bool" + comingFromPhotoPostView);
        photo = (Photo) getIntent().getSerializableExtra("image");

        // On recreation, saved state replaces the intent extras. onSaveInstanceState only writes
        // STATE_POSITION, so here the flag keeps its intent value and photo reads back null.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION", 0);
            comingFromPhotoPostView = savedInstanceState.getBoolean("coming_from_photo_post_view", comingFromPhotoPostView);
            photo = (Photo) savedInstanceState.getSerializable("image");
        }

        eventId = getIntent().getLongExtra("event", -1);

        if(!comingFromPhotoPostView) {
            photos = Photo.fromJsonArray(Photo.loadStoredPhotos(getContext()));
            pagerAdapter = new PhotoAlbumPagerAdapter(this, photos);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(position);

            // photos.get throws IndexOutOfBoundsException if the requested position is outside the
            // stored list, so the caller must pass a valid index.
            Photo curPhoto = photos.get(position);
            taggedFriendsNames.setText(getTaggedFriendsNames(curPhoto));
            likesCount.setText(String.valueOf(curPhoto.getLikesCount()));

            // Integer addition runs before the string join, so page index 2 of 5 pages shows as "3
            // of 5".
            imageOrder.setText(pager.getCurrentItem() + 1 + " of " + pagerAdapter.getCount());

            if(curPhoto.isLikedByCurrentUser()){
                likesCount.setBackgroundResource(R.drawable.picture_post_red_heart_shape);
            } else {
                likesCount.setBackgroundResource(R.drawable.picture_post_grey_heart_shape);
            }

            caption.setText(curPhoto.getCaption());
            imageOrder.setText(pager.getCurrentItem() + 1 + " of " + pagerAdapter.getCount());
            // The listener is added after setCurrentItem, so it is not told about the initial
            // page. The next line seeds its position by hand so the tag actions start on the shown
            // photo.
            pager.addOnPageChangeListener(pageListener);
            pageListener.position = position;
        } else {
            // Reads the photo from the intent again, so this path uses the intent value even when
            // saved state has replaced it.
            photo = (Photo)getIntent().getSerializableExtra("image");
            loadTask = new PhotoAlbumImagesLoader(this, PhotoAlbumViewPagerActivity.this, photo);
            loadTask.execute();
        }

    }

    @Override
    protected void setupViews() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button opens a confirm dialog whose item choice goes to
                // PhotoAlbumOptionsListener, instead of navigating up.
                com.afollestad.materialdialogs.MaterialDialog.Builder optionsDialog = DialogFactory.createConfirmDialog(PhotoAlbumViewPagerActivity.this);
                optionsDialog.itemsCallback(new PhotoAlbumOptionsListener(this));
                optionsDialog.show();
                break;
            case R.id.action_done:
                PhotoAlbumViewPagerActivity.this.finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        // The loader is cancelled only while RUNNING. The other two tasks are cancelled whenever
        // they exist, with interruption allowed.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        if(taggedTask != null){
            taggedTask.cancel(true);
        }

        if(likeTask != null){
            likeTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back as the start page after recreation.
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    /**
     * Shows the tagged users of the page at pageListener.position in a GuestPickerDialog under the
     * fragment tag "guestsPicker".
     */
    public void showTagged(View view){

        // Create and show the dialog.
        android.support.v4.app.DialogFragment dialog = GuestPickerDialog.newInstance();
        ((GuestPickerDialog) dialog).setGuests(photos.get(pageListener.position).getTaggedUsers());
        ((GuestPickerDialog) dialog).setHeading("Tagged Guests");

        dialog.show(getSupportFragmentManager(), "guestsPicker");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful result for request 21 is handled here. Every other result goes only to
        // super.
        if(requestCode == 21 && resultCode == RESULT_OK) {


            ItemList userSelectedItems = (ItemList) data.getSerializableExtra("selected_shebang");
            List selectedUsers = userSelectedItems.getItems();

            ItemList userAlreadySelectedItems = (ItemList) data.getSerializableExtra("already_selected_shebang");
            List alreadyselectedUsers = userAlreadySelectedItems.getItems();

            ItemList userUnSelectedItems = (ItemList) data.getSerializableExtra("un_selected_shebang");
            List unselectedUsers = userUnSelectedItems.getItems();

            // Only the selected list is sent, and when nothing is selected no request is made.
            if(selectedUsers.size() != 0) {
                JSONArray taggedUsersAttributes = new JSONArray();
                // Each user becomes an object with first_name, last_name and id. The object is
                // appended only after all three puts, so a JSONException drops that user and the
                // loop goes on.
                for (User user: (List<User>)selectedUsers) {
                    JSONObject taggedUserObj = new JSONObject();
                    try {
                        taggedUserObj.put("first_name", user.getFirstName());
                        taggedUserObj.put("last_name", user.getLastName());
                        taggedUserObj.put("id", user.getId());
                        taggedUsersAttributes.put(taggedUserObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The body sent has the shape {"image": {"tagged_users_attributes": [...]}}.
                JSONObject params = new JSONObject();
                try {
                    JSONObject imageObj = new JSONObject();
                    imageObj.put("tagged_users_attributes", taggedUsersAttributes);

                    params.put("image", imageObj);

                    // The task gets the photo at the listener's position, and that same index is
                    // stored on the task.
                    taggedTask = new PhotoTagTask(PhotoAlbumViewPagerActivity.this, this, photos.get(pageListener.position), params);
                    taggedTask.position = pageListener.position;
                    taggedTask.execute();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
