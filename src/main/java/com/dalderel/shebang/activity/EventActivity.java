/*
 * Shows one event, passed in the launching intent's "event" extra, as a feed list with an arc menu
 * of actions. Owners and creators can edit the date, venue, stores, dress code, guests and cover
 * photo, while other viewers get read-only screens. setupViews starts the event, feed and image
 * AsyncTasks, and each picker comes back through onActivityResult by request code: 6 stores, 7
 * venue, 10 images, 14 camera, 15 invitation, 20 special guests, 21 guests, 22 SMS, plus the UCrop
 * request. Results that span calls are kept in fields: the picked date waits in year, month and
 * dayOfMonth between onDateSet and onTimeSet, imageUri waits for the crop result, and
 * selectedGuests feeds the SMS and email senders. Image-processing broadcasts are received only
 * between onResume and onPause, and onDestroy cancels the tasks the activity still holds.
 */
package com.dalderel.shebang.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.capricorn.ArcMenu;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalderel.shebang.R;
import com.dalderel.shebang.activity.pickers.StorePickerActivity;
import com.dalderel.shebang.activity.pickers.VenuePickerActivity;
import com.dalderel.shebang.adapter.CombinedAdapterCallbacks;
import com.dalderel.shebang.adapter.EventFeedAdapter;
import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.dialogs.ConfirmationDialog;
import com.dalderel.shebang.dialogs.DatePickerFragment;
import com.dalderel.shebang.dialogs.SuperDialog;
import com.dalderel.shebang.dialogs.TimePickerFragment;
import com.dalderel.shebang.picker.DressCodePickerFragment;
import com.dalderel.shebang.picker.GuestPickerDialog;
import com.dalderel.shebang.picker.SelectionListener;
import com.dalderel.shebang.model.AuthMethod;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.FeedItem;
import com.dalderel.shebang.model.ItemList;
import com.dalderel.shebang.model.Photo;
import com.dalderel.shebang.model.Store;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.model.Venue;
import com.dalderel.shebang.service.ImageProcessingService;
import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.DialogFactory;
import com.dalderel.shebang.utils.ImagePickerHelper;
import com.dalderel.shebang.utils.ImageResultCallback;
import com.dalderel.shebang.utils.InvitationImageFactory;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ScreenUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The date and time listener interfaces let one instance chain the date picker into the time
 * picker. SelectionListener receives the dress code choice, and ImageResultCallback receives
 * images from ImagePickerHelper.
 */
public class EventActivity extends ShebangMenuBaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,SelectionListener, ImageResultCallback {
    /**
     * Drops the final character, which turns "111;222;" into "111;222". An empty string would make
     * substring(0,-1) throw, so the caller only calls it after appending at least one number.
     */
    private static String trimLastChar(String str){
        return str.substring(0,str.length()-1);
    }

    /**
     * These task references let later calls check whether a task is still running before starting
     * another, and let onDestroy cancel most of them.
     */
    StoreUpdateTask updateStoresTask;
    EventUpdateTask updateDateTask;
    DressCodeUpdateTask updateDressCodeTask;
    Dialog dialog;
    DeletePhotoTask itemTask;
    ImageReportTask reportTask;
    CoverPhotoUploadTask coverPhotoUploadTask;

    @Override
    public void onImageSelected(String path,int what) {
        // Code 13 is the cover photo request from coverPhotoHandler. The crop writes over its own
        // source URI at a 23:14 aspect ratio, and its output returns to onActivityResult as
        // UCrop.REQUEST_CROP.
        if(what==13) {
            imageUri = Uri.fromFile(new File(path));
            UCrop.of(imageUri, imageUri).withAspectRatio(23.0F, 14.0F).start(this);
        }
        else if(what==12){
            Logger.log("onImageChosen",path);
            runOnUiThread(new CaptionDialogRunnable(EventActivity.this,path));
        }
    }
    @Override
    public void onImageFailed(String path,int what) {

    }

    ImagePickerHelper imagePickerHelper;
    File photoFile;
    /**
     * Set in onImageSelected and read again when the crop or request 14 returns, so it must
     * survive between those calls.
     */
    Uri imageUri;

    /**
     * processImage stores the caption here, for the upload of the processed image.
     */
    String imageCaption = "";


    long newestItemId;
    long oldestItemId;
    Event event;
    /**
     * Holds the store ids read back from preferences after the store picker returns.
     * hasStoresChanged reads each entry as a long.
     */
    JSONArray storesJson;
    ProgressBar uploadProgressBar;



    ArrayList<Photo> photos;

    /**
     * Keeps the picked date from onDateSet until onTimeSet adds the time. DatePicker months are
     * zero-based, like Calendar.set, so the value is passed through unchanged.
     */
    int year;
    int month;
    int dayOfMonth;

    /**
     * Rebuilt on every time pick from the three date fields above.
     */
    Calendar startDate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }




    /**
     * Wires the feed list and starts the first loads for the event in the launching intent.
     */
    @Override
    protected void setupViews() {
        // The whole activity depends on this extra. Without it, event.getId() a few lines below
        // throws.
        event = (Event) getIntent().getSerializableExtra("event");

        // Swipe-to-refresh is turned off, so a refresh only happens through the refresh menu item,
        // which sets the spinner by hand.
        superRecyclerView.getSwipeToRefresh().setEnabled(false);
        superRecyclerView.getSwipeToRefresh().setOnRefreshListener(new RefreshListener(this));
        // Asks for more items once the list is within one item of its end.
        superRecyclerView.setNumberBeforeMoreIsCalled(1);
        superRecyclerView.setOnMoreListener(new LoadMoreListener(this));
        adapter = new EventFeedAdapter(event, this, adapterCallbacks);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        superRecyclerView.setAdapter(adapter);
        uploadProgressBar = (ProgressBar) findViewById(R.id.create_event_progress);
        // Each of these status checks stops a second copy of a task from starting while the first
        // is still running. Only the event fetch opens a progress dialog, and updateEventViews
        // closes it through dismissDialog.
        if (fetchEventTask == null || fetchEventTask.getStatus() != AsyncTask.Status.RUNNING) {
            showDialog(DialogFactory.createProgress(getContext(), "Loading Event Details").build());
            fetchEventTask = new FetchEventTask(this,getContext(),event.getId());
            fetchEventTask.execute();
        }
        if (feedTask == null || feedTask.getStatus() != AsyncTask.Status.RUNNING) {
            feedTask = new FeedLoadTask(this, getContext(), LoadType.ALL, event.getId());
            feedTask.execute();
        }
        if (imagesLoadTask == null || imagesLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
            imagesLoadTask = new ImagesLoadTask(this, getContext());
            imagesLoadTask.execute();
        }
        // The arc menu is set up once its layout has happened, through this listener.
        menu.getViewTreeObserver().addOnGlobalLayoutListener(new MenuLayoutListener(this));
        // Must exist before any picker result arrives, because onActivityResult hands every result
        // to it first.
        imagePickerHelper = new ImagePickerHelper(this,this);
    }




    /**
     * Listens for the image-processing broadcast. It is registered in onResume and unregistered in
     * onPause, so broadcasts sent while the activity is paused are not received here.
     */
    private BroadcastReceiver imageReceiver = new ImageResultReceiver(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(imageReceiver, new IntentFilter("com.robusta.shebang.utils.ImageProcessingService"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(imageReceiver);
    }



    @BindView(R.id.list)
    SuperRecyclerView superRecyclerView;

    FetchEventTask fetchEventTask;
    ImagesLoadTask imagesLoadTask;
    /**
     * These three feed tasks are cancelled together on refresh and in onDestroy, so a stale page
     * cannot land after a full reload.
     */
    FeedLoadTask feedTask;
    FeedLoadTask feedLoadTask;
    FeedLoadTask oldFeedTask;
    EventFeedAdapter adapter;
    DeleteEventTask deleteEventTask;
    EventImageUploadTask imageUploadTask;
    ClearStoresTask removeStoresTask;
    ClearSpecialGuestsTask removeGuestsTask;
    /**
     * The guests that sendSmsInvitations and sendEmailInvitations read. The email-only branch of
     * request 21 replaces it with the picked contacts.
     */
    List<User> selectedGuests = new LinkedList<>();
    AssignSpecialGuestsTask updateGuestsTask;
    GuestInviteTask inviteGuestsTask;
    VenueUpdateTask updateVenueTask;

    boolean hasMoreItems = true;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(event.isOwnedByCurrentUser()||event.isCreatedByCurrentUser()){
            getMenuInflater().inflate(R.menu.event_owner, menu);
        }else {
            getMenuInflater().inflate(R.menu.event, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two ids handled here. Other ids take the superclass answer.
        boolean consumed = true;
        switch (item.getItemId()) {
            // Cancels every feed load, reloads the whole feed with LoadType.ALL, and fetches the
            // event again. The spinner is set by hand because swipe refresh is disabled.
            case R.id.refresh:
                superRecyclerView.getSwipeToRefresh().setRefreshing(true);

                if (feedTask != null) {
                    feedTask.cancel(true);
                }
                if (feedLoadTask != null) {
                    feedLoadTask.cancel(true);
                }
                if (oldFeedTask != null) {
                    oldFeedTask.cancel(true);
                }

                feedTask = new FeedLoadTask(this, getContext(), LoadType.ALL, event.getId());
                feedTask.execute();
                if (fetchEventTask != null) {
                    fetchEventTask.cancel(true);
                }
                fetchEventTask = new FetchEventTask(this,getContext(),event.getId());
                fetchEventTask.execute();


                break;

            case R.id.cancel:
                // The event is cancelled only through the listener given to the confirmation
                // dialog. Dismissing the dialog does nothing.
                dialog = ConfirmationDialog.showConfirmation(getContext(), "Attention", "Are you sure you want to cancel the event?", new DeleteEventClickListener(this));
                dialog.show();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * Code 13 returns through onImageSelected, which starts the 23:14 crop.
     */
    public void coverPhotoHandler(View view) {
        imagePickerHelper.pickFromCamera(13);
    }

    /**
     * Shows the event once it is fetched: the loading dialog closes and the arc menu is set up for
     * the viewer.
     */
    void updateEventViews() {
        dismissDialog();
        setupArcMenu();
    }

    /**
     * Adds the bubbles only once, guarded by menuInitialized. Uninvited viewers get a hidden menu,
     * and the flag stays false, so a later call after a new fetch can still show it. Owners and
     * creators get four bubbles and guests three, and the index i given to each listener is that
     * bubble's position in its array.
     */
    public void setupArcMenu() {



        if (!menuInitialized) {
            if(event.isNotInvited()){
                Logger.logFlagged("ARC MENU", "NOT GUEST", true);
                menu.setVisibility(View.INVISIBLE);
            }else {
                menu.setVisibility(View.VISIBLE);
                menuInitialized = true;


                if (event.isOwnedByCurrentUser() || event.isCreatedByCurrentUser()) {
                    int itemCount = ownerMenuBubbles.length;
                    for (int i = 0; i < itemCount; i++) {
                        ImageView item = new ImageView(this);
                        item.setImageResource(ownerMenuBubbles[i]);
                        menu.addItem(item, new EventMenuClickListener(this, i));
                    }
                } else {
                    int itemCount = guestMenuBubbles.length;
                    for (int i = 0; i < itemCount; i++) {
                        ImageView item = new ImageView(this);
                        item.setImageResource(guestMenuBubbles[i]);
                        menu.addItem(item, new EventActionClickListener(this, i));
                    }
                }


                menu = (ArcMenu) findViewById(R.id.arc_menu_2);
                // A measure spec of 0 means UNSPECIFIED with no size, which gives the menu's
                // natural size for the margin maths below.
                menu.measure(0, 0);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) menu.getLayoutParams();
                Logger.log("PARAMS", menu.getMeasuredWidth()+", "+menu.getMeasuredHeight());
                Logger.log("PARAMS", layoutParams.rightMargin + ", " + layoutParams.bottomMargin);
                // Place the menu's centre a tenth of the screen width away from the corner
                int tenPercent = ScreenUtils.getScreenWidth(this)/10;
                // With a 1080-pixel-wide screen, tenPercent is 108. For a 200×200 menu, the left
                // and bottom margins become 108−100=8. The margins go negative once the menu is
                // more than twice tenPercent.
                layoutParams.setMargins(tenPercent-(menu.getMeasuredWidth()/2), 0, 0, tenPercent-(menu.getMeasuredHeight()/2));
                menu.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Other viewers open the venue display only when a venue is set. Owners pick a new venue with
     * request 7.
     */
    public void showVenue(View view) {
        if(!event.isOwnedByCurrentUser()&&!event.isCreatedByCurrentUser()){
            if(event.getVenue()!=null) {
                Intent intent = new Intent(getContext(), VenueDisplayActivity.class);
                intent.putExtra("venue", event.getVenue());
                startActivity(intent);
            }
        } else {
            startActivityForResult(new Intent(getContext(), VenuePickerActivity.class), 7);
        }
    }

    /**
     * For owners, the date picker leads to onDateSet, which opens the time picker. The event is
     * only updated in onTimeSet.
     */
    public void showCalendar(View view) {
        if(!event.isOwnedByCurrentUser()&&!event.isCreatedByCurrentUser()) {
            startActivity(new Intent(getContext(), CalendarActivity.class));
        }else{
            DatePickerFragment datePickerFragment = new DatePickerFragment(this);
            datePickerFragment.show(getSupportFragmentManager(), "datePicker");
        }
    }

    /**
     * Owners get the store picker with the current stores preselected, and the result returns as
     * request 6.
     */
    public void showStores(View view) {

        if(!event.isOwnedByCurrentUser()&&!event.isCreatedByCurrentUser()) {
            Intent storesActivity = new Intent(this, StoresActivity.class);
            storesActivity.putExtra("event", event);
            this.startActivity(storesActivity);
        }else{
            Intent intent = new Intent(this, StorePickerActivity.class);
            intent.putExtra("stores",new ItemList(event.getStores()));
            intent.putExtra("request_already_selected", "request_already_selected");
            startActivityForResult(intent, 6);
        }
    }

    public void showJoinRequests(View view) {
        Intent intent = new Intent(this, JoinsRequestsActivity.class);
        intent.putExtra("event", event);
        startActivity(intent);
    }

    /**
     * Request 20 edits special guests, starting from the current special guests. For other viewers
     * it does nothing.
     */
    public void showContactPicker() {
        if(event.isOwnedByCurrentUser()||event.isCreatedByCurrentUser()) {
            Intent intent = new Intent(getContext(), ContactsPicker3.class);
            intent.putExtra("already_selected_shebang", new ItemList(event.getSpecialGuests()));
            startActivityForResult(intent, 20);
        }
    }

    /**
     * Owners edit the guest list with request 21, including mobile and email contacts. Other
     * viewers get a read-only guest dialog.
     */
    public void showGuests(View view) {
        if(event.isOwnedByCurrentUser()||event.isCreatedByCurrentUser()) {
            Intent intent = new Intent(getContext(), ContactsPicker3.class);
            intent.putExtra("already_selected_shebang", new ItemList(event.getGuests()));
            intent.putExtra("show_mobile_and_email", true);
            startActivityForResult(intent, 21);
        }else{
            android.support.v4.app.DialogFragment dialogFragment = GuestPickerDialog.newInstance();
            ((GuestPickerDialog) dialogFragment).setGuests(event.getGuests());
            dialogFragment.show(getSupportFragmentManager(), "showGuests");
        }
    }

    /**
     * A RESULT_OK return for request 15 reloads the event and the feed.
     */
    public void showInvitation(View view) {
        Intent intent = new Intent(getContext(), InvitationDisplayActivity.class);
        intent.putExtra("event", event);
        intent.putExtra("coming_from_event_activity",true);
        startActivityForResult(intent, 15);
    }

    public void showPhotos(View view) {
        Intent intent = new Intent(getContext(), PhotoAlbumDetailsActivity.class);
        intent.putExtra("event", event);
        startActivity(intent);
        // The unseen count is cleared locally as soon as the album opens, and the badge is redrawn
        // to match.
        event.setUnseenEventImagesCount(0);
        adapter.updateNotificationBadge();
    }

    public void toggleDate(View view) {
        adapter.toggleCountdownView();
    }

    /**
     * The picked value comes back through onSelected.
     */
    public void showDressCodes(View view) {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        DressCodePickerFragment pickerFragment = DressCodePickerFragment.newInstance(this);
        pickerFragment.show(fragmentManager, "pickDressCode");
    }




    /**
     * When above zero, a return from the SMS composer (request 22) leads straight to the email
     * prompt, so SMS invitations are sent first and email second.
     */
    int emailGuestCount=0;
    int mobileGuestCount = 0;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the picker helper first. The independent if blocks below then check
        // each request code on its own.
        imagePickerHelper.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code is, because the SMS app's result is not checked.
        if(requestCode==22&&emailGuestCount>0 ){
            askEmailInvitation();
        }
        if(requestCode==15 && resultCode==RESULT_OK){
            // The event and feed are only fetched again when no earlier fetch is still running.
            if(fetchEventTask==null||(fetchEventTask!=null&&fetchEventTask.getStatus()!= AsyncTask.Status.RUNNING)){
                fetchEventTask = new FetchEventTask(this,getContext(),event.getId());
                fetchEventTask.execute();
            }
            if(feedTask==null||((feedTask!=null&&feedTask.getStatus()!= AsyncTask.Status.RUNNING))){
                feedTask = new FeedLoadTask(this, getContext(), LoadType.ALL, event.getId());
                feedTask.execute();
            }
        }

        // Request 21 returns six ItemList extras: picked, already picked and unpicked, each for
        // app friends and for phone contacts.
        if(requestCode==21&&resultCode==RESULT_OK){
            List<User> selectedShebang = ((ItemList)data.getSerializableExtra("selected_shebang")).getItems();
            List<User> alreadySelectedShebang = ((ItemList)data.getSerializableExtra("already_selected_shebang")).getItems();
            List<User> unSelectedShebangFriends = ((ItemList)data.getSerializableExtra("un_selected_shebang")).getItems();
            List<User> selectedMobile = ((ItemList)data.getSerializableExtra("selected_mobile")).getItems();
            List<User> alreadySelectedMobile = ((ItemList)data.getSerializableExtra("already_selected_mobile")).getItems();
            List<User> unselectedMobile = ((ItemList)data.getSerializableExtra("un_selected_mobile")).getItems();
            for(User user:selectedShebang )
                Logger.logFlagged(className,"SELECTED SHEBANG GUEST: "+user.getDisplayName()+", "+user.getId()+", "+user.getFacebookId(), isActive);
            for(User user:selectedMobile )
                Logger.logFlagged(className,"SELECTED MOBILE GUEST: "+user.getUsername()+","+user.getMobileNumber()+","+user.getEmail(), isActive);

            for(User user:unSelectedShebangFriends )
                Logger.logFlagged(className,"UNSELECTED SHEBANG GUEST: "+user.getDisplayName()+", "+user.getId()+", "+user.getFacebookId(), isActive);
            for(User user:unselectedMobile )
                Logger.logFlagged(className,"UNSELECTED MOBILE GUEST: "+user.getUsername()+","+user.getMobileNumber()+","+user.getEmail(), isActive);


            for(User user:alreadySelectedShebang )
                Logger.logFlagged(className, "ALREADY SELECTED SHEBANG GUEST: "+user.getDisplayName()+", "+user.getId()+", "+user.getFacebookId(), isActive);
            for(User user:alreadySelectedMobile )
                Logger.logFlagged(className,"ALREADY SELECTED MOBILE GUEST: "+user.getUsername()+","+user.getMobileNumber()+","+user.getEmail(), isActive);

            if(selectedMobile!=null){

                // Counts the picked contacts whose account type is MOBILE. Contacts of any other
                // type are left for the email prompt.
                int mobileCount  = 0;
                for(User user:selectedMobile){
                    if(user.getAccountType()==AuthMethod.MOBILE) {
                        mobileCount++;
                    }
                }

                Logger.log(className,"MOBILE COUNT " + mobileCount);
                // Mobile guests or changed Shebang friends or contacts go to the server; email-only selections only get the email prompt
                if(!selectedMobile.isEmpty()&&mobileCount>0||!selectedShebang.isEmpty()||!unSelectedShebangFriends.isEmpty()||!unselectedMobile.isEmpty()){
                    Logger.log(className,"INVITE MOBILE"+(!selectedMobile.isEmpty()&&mobileCount>0) );
                    // Unpicked phone contacts are merged into the unpicked friends list, so the
                    // invite task gets one list of removals. This changes the list taken from the
                    // extra.
                    unSelectedShebangFriends.addAll(unselectedMobile);
                    inviteGuestsTask = new GuestInviteTask(this,getContext(),event.getId(),selectedShebang,selectedMobile,unSelectedShebangFriends);
                    inviteGuestsTask.execute();
                }
                else{
                    Logger.log(className,"NOTHING CHANGED");
                    if(!selectedMobile.isEmpty()&&mobileCount == 0){
                        Logger.log(className,"INVITE EMAIL ONLY");
                        // Replaced so that sendEmailInvitations reads these contacts when the
                        // prompt is confirmed.
                        selectedGuests = selectedMobile;
                        askEmailInvitation();
                    }

                }
                Logger.logFlagged(className, "setUsersPicked nothing changed", isActive);

            }

        }
        // Request 20 edits special guests and returns the same six lists as request 21.
        if(requestCode==20&&resultCode==RESULT_OK){
            List<User> selectedShebang = ((ItemList)data.getSerializableExtra("selected_shebang")).getItems();
            List<User> alreadySelectedShebang = ((ItemList)data.getSerializableExtra("already_selected_shebang")).getItems();
            List<User> unSelectedShebangFriends = ((ItemList)data.getSerializableExtra("un_selected_shebang")).getItems();
            List<User> selectedMobile = ((ItemList)data.getSerializableExtra("selected_mobile")).getItems();
            List<User> alreadySelectedMobile = ((ItemList)data.getSerializableExtra("already_selected_mobile")).getItems();
            List<User> unselectedMobile = ((ItemList)data.getSerializableExtra("un_selected_mobile")).getItems();


            for(User user:selectedShebang )
                Logger.logFlagged(className,"SELECTED SHEBANG GUEST: "+user.getDisplayName()+", "+user.getId()+", "+user.getFacebookId(), isActive);
            for(User user:selectedMobile )
                Logger.logFlagged(className,"SELECTED MOBILE GUEST: "+user.getUsername()+","+user.getMobileNumber()+","+user.getEmail(), isActive);

            for(User user:unSelectedShebangFriends )
                Logger.logFlagged(className,"UNSELECTED SHEBANG GUEST: "+user.getDisplayName()+", "+user.getId()+", "+user.getFacebookId(), isActive);
            for(User user:unselectedMobile )
                Logger.logFlagged(className,"UNSELECTED MOBILE GUEST: "+user.getUsername()+","+user.getMobileNumber()+","+user.getEmail(), isActive);


            for(User user:alreadySelectedShebang )
                Logger.logFlagged(className, "ALREADY SELECTED SHEBANG GUEST: "+user.getDisplayName()+", "+user.getId()+", "+user.getFacebookId(), isActive);
            for(User user:alreadySelectedMobile )
                Logger.logFlagged(className,"ALREADY SELECTED MOBILE GUEST: "+user.getUsername()+","+user.getMobileNumber()+","+user.getEmail(), isActive);


            // The arguments are positional, so inside inviteGuests shebangGuests holds the
            // already-picked friends, alreadySelectedShebang the newly picked, and selectedShebang
            // the unpicked. contacts is empty here.
            inviteGuests(alreadySelectedShebang,selectedShebang,unSelectedShebangFriends,alreadySelectedMobile,selectedMobile,unselectedMobile,new ArrayList<User>());
        }
        // Builds {"images":[{"remote_image_url":url,"caption":""},...]}, with one entry per
        // returned URL, each with an empty caption.
        if(requestCode == 10 && resultCode == RESULT_OK){
            ArrayList<String> images = data.getStringArrayListExtra("images");
            JSONObject imagesPayload = new JSONObject();
            try {
                JSONArray imagesArray = new JSONArray();
                for(String image:images){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("remote_image_url",image);
                    jsonObject.put("caption", "");
                    imagesArray.put(jsonObject);
                }
                imagesPayload.put("images",imagesArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new PhotoAddTask(this,getContext(),event.getId(),imagesPayload).execute();
        }
        // The cropped file goes to ImageProcessingService, and a progress message shows meanwhile.
        if((resultCode == RESULT_OK) && (requestCode == UCrop.REQUEST_CROP)){
            Uri resultUri = UCrop.getOutput(data);
            imagePickerHelper.showProgress("Processing Image");
            ImageProcessingService.start(getContext(),new File(resultUri.getPath()),1);
        } else if(resultCode == UCrop.RESULT_ERROR){
            UCrop.getError(data);
            Toast.makeText(getContext(), "Could not crop the image", Toast.LENGTH_SHORT).show();

        }
        // Request 14 processes the image at imageUri straight away, without cropping.
        if(requestCode==14&&resultCode==RESULT_OK){
            imagePickerHelper.showProgress("Processing Image");
            ImageProcessingService.start(getContext(), new File(imageUri.getPath()), 1);
        }
        if(requestCode==6&& resultCode==RESULT_OK){
            // The picked stores are read back from preferences, not from the result intent.
            storesJson = Store.loadFromPreferences(getContext());
            if(hasStoresChanged(storesJson)) {
                if(storesJson!=null) {
                    // A non-empty set cancels any earlier store update before starting a new one.
                    // An empty or missing set clears the event's stores.
                    if (storesJson.length() > 0) {
                    if(updateStoresTask!=null)
                        updateStoresTask.cancel(true);
                        updateStoresTask = new StoreUpdateTask(this, this, event.getId(), storesJson, false, "Stores Updated Successfully!");
                        updateStoresTask.execute();
                    }
                    else {

                        removeStoresTask = new ClearStoresTask(this, getContext(), event.getId());
                        removeStoresTask.execute();
                    }
                }
                else{
                    removeStoresTask = new ClearStoresTask(this, getContext(), event.getId());
                    removeStoresTask.execute();
                }

            }
        }
        // The picked venue is sent in one update task, without checking whether it changed.
        if(requestCode==7&& resultCode==RESULT_OK){
            Venue venue = (Venue) data.getSerializableExtra("venue");

            updateVenueTask = new VenueUpdateTask(this,this,event.getId(),venue,true,"Venue Updated Successfully!");
            updateVenueTask.execute();

        }
    }

    /**
     * Returns true at the first id that is not among the event's stores, and otherwise compares
     * counts. Old {1,2}: new [1,2,3] gives true because 3 is missing, [1] gives true because the
     * counts differ, [2,1] gives false because order is ignored, and [1,1] gives false because
     * both ids are found and the counts match. Entries that are not numbers are logged and
     * skipped.
     */
    public boolean hasStoresChanged(JSONArray newStores){
        boolean found = false;
        boolean hasChanged = false;

        for(int i = 0;i<newStores.length();++i){
            try {
                long storeId = newStores.getLong(i);
                for (Store oldStore : event.getStores()) {
                    if (oldStore.getId() == storeId) {
                        found = true;
                        Logger.logFlagged("STORE", "found: " + oldStore.getId(), true);
                        break;
                    }
                }
                if(!found){
                    Logger.logFlagged("SPECIAL GUESTS", " not found: " + storeId, true);
                    return true;
                }
                else {
                    // Reset so the next id starts its search fresh.
                    found = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.logFlagged("SPECIAL GUESTS", " sizes"+newStores.length()+","+event.getStores().size(), true);
        hasChanged = (newStores.length()!=event.getStores().size())||hasChanged;

        return hasChanged;
    }



    @Override
    protected void onDestroy() {
        // The countdown is stopped before the tasks are cancelled. cancel(true) also interrupts a
        // task's background thread.
        adapter.cancelCountdown();

        if(fetchEventTask!=null)fetchEventTask.cancel(true);
        if(imagesLoadTask!=null)imagesLoadTask.cancel(true);
        if(feedTask!=null)feedTask.cancel(true);
        if(feedLoadTask!=null)feedLoadTask.cancel(true);
        if(oldFeedTask!=null)oldFeedTask.cancel(true);
        if(deleteEventTask!=null)deleteEventTask.cancel(true);
        if(imageUploadTask!=null)imageUploadTask.cancel(true);
        if(updateGuestsTask!=null)updateGuestsTask.cancel(true);
        if(inviteGuestsTask!=null)inviteGuestsTask.cancel(true);
        if(updateVenueTask!=null)updateVenueTask.cancel(true);
        if(updateStoresTask!=null)updateStoresTask.cancel(true);
        if(updateDressCodeTask!=null)updateDressCodeTask.cancel(true);
        if(removeGuestsTask!=null)removeGuestsTask.cancel(true);
        if(removeStoresTask!=null)removeStoresTask.cancel(true);
        if(itemTask!=null)itemTask.cancel(true);
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @TargetApi(11)
    public void onClickCopy(View v) {
        // Copies only a non-empty invitation code. Otherwise the tap does nothing.
        if(event!=null&&event.getInvitationCode()!=null&&!event.getInvitationCode().isEmpty()) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Text Label", event.getInvitationCode());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
        }
    }

    public void startItemTask(FeedItem feedItem, int position) {
        // Only one delete runs at a time. Taps during a running delete are ignored.
        if(itemTask==null||itemTask.getStatus()!= AsyncTask.Status.RUNNING) {
            itemTask = new DeletePhotoTask(this,this,feedItem,position);
            itemTask.execute();
        }
    }

    public void reportItem(FeedItem feedItem) {
        if(reportTask==null||reportTask.getStatus()!= AsyncTask.Status.RUNNING) {
            try {
                // The report is sent as {"report":{"reason":""}}, with one report at a time.
                JSONObject reportPayload = new JSONObject();
                JSONObject reportObject = new JSONObject();
                reportObject.put("reason","");
                reportPayload.put("report",reportObject);
                reportTask = new ImageReportTask(this,this,reportPayload,feedItem);
                reportTask.execute();
            } catch (JSONException e) {
                Logger.logException(e,true);
            }
        }
    }

    /**
     * Builds the special_guests_attributes array from three sources. The first is shebangGuests
     * without any user in selectedShebang or unselectedMobile. The second is contacts. The third
     * is alreadySelectedShebang with selectedMobile appended. Each entry gets special_guest
     * "best_man" when the gender is exactly "male", and "bridesmaid" otherwise. A request is sent
     * only when hasGuestsChanged says so.
     */
    public void inviteGuests(List<User> shebangGuests, List<User> alreadySelectedShebang, List<User> selectedShebang, List<User> alreadySelectedMobile, List<User> selectedMobile, List<User> unselectedMobile, List<User> contacts) {

        Logger.log("SIZES", shebangGuests.size() + ", " + alreadySelectedShebang.size() + ", " + selectedShebang.size() + ", " + alreadySelectedMobile.size() + ", " + selectedMobile.size() + ", " + unselectedMobile.size()+", ");

        for(User user:selectedShebang){
            User matchingUser = null;
            for(User user2:shebangGuests){
                if(User.isSameAccount(user, user2)){
                    matchingUser = user2;
                    break;
                }
            }
            // Removes both the object itself, by equals, and the first same-account match. When
            // there is no match, remove(null) just returns false.
            Logger.log("setBridesMaidBestMenPicked", "unselectedShebangFriends remove" + shebangGuests.remove(user));
            Logger.log("setBridesMaidBestMenPicked","unselectedShebangFriends remove"+ shebangGuests.remove(matchingUser));
        }
        for(User user:unselectedMobile){
            User matchingUser = null;
            for(User user2:shebangGuests){
                if(User.isSameAccount(user,user2)){
                    matchingUser=user2;
                    break;
                }
            }
            Logger.log("setBridesMaidBestMenPicked","alreadySelectedFacebook remove"+shebangGuests.remove(user));
            Logger.log("setBridesMaidBestMenPicked","alreadySelectedFacebook remove"+shebangGuests.remove(matchingUser));
        }

        Logger.log("SIZES", shebangGuests.size() + ", " + alreadySelectedShebang.size() + ", " + selectedShebang.size() + ", " + alreadySelectedMobile.size() + ", " + selectedMobile.size() + ", " + unselectedMobile.size()+", ");
        // Appends the picked phone contacts, so the third loop writes them with their mobile
        // numbers.
        alreadySelectedShebang.addAll(selectedMobile);
        Logger.log("SIZES",shebangGuests.size()+", "+alreadySelectedShebang.size()+", "+selectedShebang.size()+", "+alreadySelectedMobile.size()+", "+selectedMobile.size()+", "+unselectedMobile.size()+", ");



        JSONArray uiGuests = new JSONArray();
        for(User user:shebangGuests){
            JSONObject guest = new JSONObject();
            try {
                // Mobile accounts are identified only by mobile_number. Other accounts send their
                // id and names.
                if(user.getAccountType()== AuthMethod.MOBILE){
                    guest.put("mobile_number",user.getMobileNumber());
                } else{
                    guest.put("id",user.getId());
                    guest.put("first_name",user.getFirstName());
                    guest.put("last_name",user.getLastName());
                }
                // The match is case-sensitive, so "Male" or any other value becomes bridesmaid.
                if(user.getGender().equals("male")){
                    guest.put("special_guest","best_man");
                }else{
                    guest.put("special_guest","bridesmaid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            uiGuests.put(guest);
        }
        for(User user:contacts){
            JSONObject guest = new JSONObject();
            try {
                // Contacts send fb_id when they have one, and otherwise their id.
                if(user.hasFacebookId()){
                    guest.put("fb_id", user.getFacebookId());
                }else {
                    guest.put("id", user.getId());
                }
                guest.put("first_name", user.getFirstName());
                guest.put("last_name", user.getLastName());
                if(user.getGender().equals("male")){
                    guest.put("special_guest","best_man");
                }else{
                    guest.put("special_guest","bridesmaid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            uiGuests.put(guest);
        }
        for(User user:alreadySelectedShebang){
            JSONObject guest = new JSONObject();
            try {

                if(user.getAccountType()==AuthMethod.MOBILE){
                    guest.put("mobile_number",user.getMobileNumber());
                    // Mobile users have their username sent as first_name.
                    guest.put("first_name",user.getUsername());


                } else{
                    guest.put("id",user.getId());
                    guest.put("first_name",user.getFirstName());
                    guest.put("last_name",user.getLastName());
                }
                if(user.getGender().equals("male")){
                    guest.put("special_guest","best_man");
                }else{
                    guest.put("special_guest","bridesmaid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            uiGuests.put(guest);
        }


        if(hasGuestsChanged(uiGuests)) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("special_guests_attributes", uiGuests);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty list clears all special guests. A non-empty list replaces them through the
            // assign task.
            if (uiGuests.length() != 0) {
                updateGuestsTask = new AssignSpecialGuestsTask(this, getContext(), event.getId(), payload);
                updateGuestsTask.execute();
            } else {
                removeGuestsTask = new ClearSpecialGuestsTask(this, getContext(), event.getId());
                removeGuestsTask.execute();
            }

        }
    }

    /**
     * Only entries with an "id" are matched against the current special guests. Entries with
     * mobile_number or fb_id only count through the size check. Old ids {5,6}:
     * [{"id":5},{"mobile_number":...}] finds 5 and then compares 2 with 2, so it returns false.
     * [{"id":7}] returns true right away.
     */
    public boolean hasGuestsChanged(JSONArray newGuests){
        boolean found = false;
        boolean hasChanged = false;

        for(int i = 0;i<newGuests.length();++i){
            try {
                JSONObject newGuest = newGuests.getJSONObject(i);
                if (newGuest.has("id")) {
                    for (User oldGuest : event.getSpecialGuests()) {
                        if (oldGuest.getId() == newGuest.getLong("id")) {
                            found = true;
                            Logger.logFlagged("SPECIAL GUESTS", "found: " + oldGuest.getDisplayName(), true);
                            break;
                        }
                    }
                    if(!found){
                        Logger.logFlagged("SPECIAL GUESTS", " not found: " + newGuest.toString(), true);
                        return true;
                    }
                    else {
                        // Reset so the next entry starts its search fresh.
                        found = false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.logFlagged("SPECIAL GUESTS", " sizes"+newGuests.length()+","+event.getSpecialGuests().size(), true);
        hasChanged = (newGuests.length()!=event.getSpecialGuests().size())||hasChanged;

        return hasChanged;
    }

    @Override
    public void onSelected(String label, String dressCode, boolean isOther) {
        // Sends the picked value to the server, along with whether it came from the free-text
        // "other" option.
        updateDressCodeTask = new DressCodeUpdateTask(this,getContext(),event.getId(),dressCode,"Dress Code updated successfully!",isOther);
        updateDressCodeTask.execute();
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.dayOfMonth = dayOfMonth;

        TimePickerFragment timePickerFragment = new TimePickerFragment(EventActivity.this);

        timePickerFragment.show(getSupportFragmentManager(), "timePicker");


    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Calendar.set with five fields does not touch seconds or milliseconds, so those keep the
        // current clock's values.
        startDate = Calendar.getInstance();
        startDate.set(year,month,dayOfMonth,hourOfDay,minute);
        // The date is passed on through DateFormatter.saveEventDate. The update task receives only
        // the event id and a message.
        DateFormatter.saveEventDate(startDate);

        updateDateTask = new EventUpdateTask(this,getContext(), event.getId(),true,"Date and Time Updated Successfully!");
        updateDateTask.execute();
    }



    /**
     * Order matters, because each bubble's index is the action code given to its listener. Owners
     * share the first three positions and add a fourth.
     */
    private static final int[] guestMenuBubbles = {
            R.drawable.event_activity_takepicture_bubbles, R.drawable.event_activity_checkin_bubbles, R.drawable.event_activity_comment_bubbles};

    private static final int[] ownerMenuBubbles = {
            R.drawable.event_activity_takepicture_bubbles, R.drawable.event_activity_checkin_bubbles, R.drawable.event_activity_comment_bubbles, R.drawable.event_activity_appoint_bubbles};


    @BindView(R.id.arc_menu_2)
    ArcMenu menu;

    /**
     * Handles clicks from the feed adapter, with this activity passed in.
     */
    CombinedAdapterCallbacks adapterCallbacks = new EventItemClickListener(this);


    /**
     * Becomes true only after the visible menu has been filled, and it prevents bubbles from being
     * added twice.
     */
    boolean menuInitialized = false;
    /**
     * A read-only page offers none of the owner's changes.
     */
    boolean isReadOnly;
    /**
     * "Ok" and "No" go to separate listeners, and only the "No" listener receives guestCount.
     */
    public void askSendInvitations( int guestCount) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setMessage("You have selected users that are not currently using shebang would you like to send them invitations as well?");
        builder.setPositiveButton("Ok", new EventConfirmClickListener(this));
        builder.setNegativeButton("No", new EventCountDialogListener(this, guestCount));
        builder.show();

    }

    /**
     * Offers email invitations after the guest picks. "Ok" is handled by EventDialogListener.
     */
    public void askEmailInvitation(){
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setMessage("Do you also want to send an email invitation to your email guests?");
        builder.setPositiveButton("Ok", new EventDialogListener(this));
        builder.setNegativeButton("No", new NoOpDialogListener(this));
        builder.show();
    }
    /**
     * Takes the MOBILE guests from selectedGuests and joins their numbers with ';', giving for
     * example "smsto:111;222". It uses request 22, so the return can lead on to the email prompt.
     * With no mobile guests, nothing is sent.
     */
    void sendSmsInvitations(){
        ArrayList<User> selectedMobileGuests = new ArrayList<>();
        for(User user:selectedGuests){
            if(user.getAccountType()== AuthMethod.MOBILE){
                selectedMobileGuests.add(user);
            }
        }
        if(!selectedMobileGuests.isEmpty()) {
            String numbers = "";
            for (User user : selectedMobileGuests)
                numbers = numbers + user.getMobileNumber() + ";";


            Uri sms_uri = Uri.parse("smsto:" + trimLastChar(numbers));
            Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
            // Pick the English ordinal suffix for the day of the month
            int day = event.getStartsAt().get(Calendar.DAY_OF_MONTH);
            SimpleDateFormat dateFormat;
            // 1, 21 and 31 give "st", 2 and 22 "nd", 3 and 23 "rd", and 11, 12 and 13 fall through
            // to "th". The quoted text in the pattern is copied as written.
            if (day % 10 == 1 && day != 11) {
                dateFormat = new SimpleDateFormat(" d'st of' MMMM, yyyy");
            } else if (day % 10 == 2 && day != 12) {
                dateFormat = new SimpleDateFormat(" d'nd of' MMMM, yyyy");
            } else if (day % 10 == 3 && day != 13) {
                dateFormat = new SimpleDateFormat(" d'rd of' MMMM, yyyy");
            } else {
                dateFormat = new SimpleDateFormat(" d'th of' MMMM, yyyy");
            }
            String eventDate = dateFormat.format(event.getStartsAt().getTime());
            // Needs at least one owner. A second owner is joined with " & ", and any owners after
            // two are left out.
            String hostNames = event.getOwners().get(0).getDisplayName();
            if (event.getOwners().size() > 1) {
                hostNames = hostNames + " & " + event.getOwners().get(1).getDisplayName();
            }
            // Needs a venue, because its title goes into the message body.
            sms_intent.putExtra("sms_body", "You have been invited to " + hostNames + "'s " + event.getEventTypeLabel() + " on the" + eventDate + " at " + event.getVenue().getTitle() + ",\nInvitation Code: " + event.getInvitationCode() + "\nto share the full experience with us and get the latest updates Download shebang App\n http://download.app.example/");
            startActivityForResult(sms_intent, 22);
        }
    }

    /**
     * Email contacts in selectedGuests are put in BCC, and the generated invitation image is
     * attached.
     */
    final void sendEmailInvitations() {
        Logger.log("sendEmailToEmailContacts", "ENTERED");
        Intent email = new Intent(Intent.ACTION_SEND);

        email.setType("text/html");
        email.putExtra(Intent.EXTRA_SUBJECT, "Join us at " + event.getName());
        // The second setType replaces the first, so the intent's type is message/rfc822.
        email.setType("message/rfc822");
        ArrayList<String> emailRecipients = new ArrayList<>();

        Logger.log("sendEmailToEmailContacts", "selectedMobileGuests " + selectedGuests.size());
        for (User contact : selectedGuests) {
            if(contact.getAccountType()==AuthMethod.EMAIL)
                emailRecipients.add(contact.getEmail());
        }

        Logger.log("sendEmailToEmailContacts", "email_recipients " + emailRecipients.size());

        // Sized to the recipient list, so toArray fills this array rather than creating a new one.
        String[] emailRecipientsArray = new String[emailRecipients.size()];

        Logger.log("sendEmailToEmailContacts", "Intent.EXTRA_BCC" + Arrays.toString(emailRecipients.toArray(emailRecipientsArray)));
        email.putExtra(Intent.EXTRA_BCC, emailRecipients.toArray(emailRecipientsArray));


        // Pick the English ordinal suffix for the day of the month
        int day = event.getStartsAt().get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat dateFormat;
        if (day % 10 == 1 && day != 11) {
            dateFormat = new SimpleDateFormat(" d'st of' MMMM, yyyy");
        } else if (day % 10 == 2&&day!=12) {
            dateFormat = new SimpleDateFormat(" d'nd of' MMMM, yyyy");
        } else if (day % 10 == 3&&day != 13) {
            dateFormat = new SimpleDateFormat(" d'rd of' MMMM, yyyy");
        } else {
            dateFormat = new SimpleDateFormat(" d'th of' MMMM, yyyy");
        }
        // Adds a 12-hour time with an AM/PM marker after the ordinal date.
        String eventDate = dateFormat.format(event.getStartsAt().getTime())+" "+ DateFormat.format("hh:mm aa",event.getStartsAt());
        String hostNames = event.getOwners().get(0).getDisplayName();
        if(event.getOwners().size() > 1){
            hostNames = hostNames+" & "+event.getOwners().get(1).getDisplayName();
        }
        // Html.fromHtml turns the <br> tags and the anchor into a styled body with line breaks and
        // a link.
        email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("You have been invited to "+hostNames+"'s "+event.getEventTypeLabel()+" on the"+eventDate+" at "+ event.getVenue().getTitle()+",<br>" +
                "Invitation Code: "+event.getInvitationCode()+
                "<br>to share the full experience with us and get the latest updates Download shebang App<br>"+
                "<a href=\"http://download.app.example/\">Download Shebang App.</a>"));

        // The image is inserted into the shared MediaStore, and the URI string returned is
        // attached as the stream.
        Bitmap image = InvitationImageFactory.create(this, (int) event.getTemplateId(), event.getOwners(), event.getEventType());
        String path = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), image, "sharingImage", null);

        Logger.logValue(getClass().getName(),path);

        Uri imageUri = Uri.parse(path);

        email.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivityForResult(Intent.createChooser(email, "Choose an Email client"), 23);

    }
    final void showPhotoChooser() {
        // The picked option is handled by EventOptionsListener.
        MaterialDialog.Builder builder = DialogFactory.createPhotoChooser(getContext());
        builder.itemsCallback(new EventOptionsListener(this));
        showDialog(builder.build());
    }

    /**
     * The file goes to the dialog's listener, and the caption is kept on the activity for the
     * later upload.
     */
    void processImage(String caption, File imageFile) {
        this.imageCaption = caption;
        MaterialDialog.Builder builder = DialogFactory.createCaptionDialog(getContext());
        builder.itemsCallback(new ImageProcessDialogListener(this, imageFile));
        showDialog(builder.build());
    }

    final void checkIn() {
        // Check-in is only offered when a start date exists and falls on today. Otherwise a
        // message explains the rule.
        if (event.getStartsAt() != null && DateFormatter.isToday(event.getStartsAt())) {
            showDialog(DialogFactory.createCheckInDialog(getContext()).onPositive(new CheckInDialogListener(this)).build());
        } else {
            SuperDialog.show(getContext(),"You can only check-in on the day of the event");
        }
    }

}
