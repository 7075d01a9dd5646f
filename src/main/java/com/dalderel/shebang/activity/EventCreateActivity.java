/*
 * Drives a single-screen form for creating an event. The user fills in the name, owners, type,
 * cover photo, date and time, venue, dress code, gift stores, guests and an invitation template,
 * and each choice is stored in fields of this activity. Most choices come from picker activities
 * started with numbered request codes and are read back in onActivityResult, while date, time and
 * dress code come through dialog callbacks. The later fields start disabled and are unlocked in a
 * chain: the time unlocks the venue, the venue unlocks the dress code, and the dress code unlocks
 * stores, invitation and guests. publishEvent checks the whole form before it shows the publish
 * dialog, and the SMS and email invitation senders hand off to openCreatedEvent through request
 * codes 11 and 12.
 */
package com.dalderel.shebang.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.dalderel.shebang.R;
import com.dalderel.shebang.activity.pickers.InvitationPickerActivity;
import com.dalderel.shebang.activity.pickers.StorePickerActivity;
import com.dalderel.shebang.activity.pickers.VenuePickerActivity;
import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.dialogs.DatePickerFragment;
import com.dalderel.shebang.dialogs.SuperDialog;
import com.dalderel.shebang.dialogs.TimePickerFragment;
import com.dalderel.shebang.model.AuthMethod;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.ItemList;
import com.dalderel.shebang.model.Store;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.model.Venue;
import com.dalderel.shebang.picker.DressCodePickerFragment;
import com.dalderel.shebang.picker.SelectionListener;
import com.dalderel.shebang.service.ImageProcessingService;
import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.DialogFactory;
import com.dalderel.shebang.utils.ImageCompressor;
import com.dalderel.shebang.utils.ImagePickerHelper;
import com.dalderel.shebang.utils.ImageResultCallback;
import com.dalderel.shebang.utils.InvitationImageFactory;
import com.dalderel.shebang.utils.Logger;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own listener for the date and time dialogs, the dress code picker
 * (SelectionListener) and the image helper (ImageResultCallback), so those components report back
 * into this activity's fields.
 */
public class EventCreateActivity extends ShebangMenuBaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, SelectionListener, ImageResultCallback {


    @BindView(R.id.create_event_owners_wraper)
    View eventOwnersWraper;

    @BindView(R.id.create_event_type_wraper)
    View eventTypeWraper;

    @BindView(R.id.create_event_picture_wraper)
    RelativeLayout eventPicture;


    @BindView(R.id.create_event_image_iv)
    ImageView imageIV;



    @BindView(R.id.create_event_first_owner_tv)
    TextView eventFirstOwner;

    @BindView(R.id.create_event_second_owner_tv)
    TextView eventSecondOwner;

    @BindView(R.id.create_event_name_et)
    EditText eventNameET;

    /**
     * Registered in onResume and unregistered in onPause, so it receives broadcasts only while the
     * screen is in the foreground and each register call is matched by one unregister call.
     */
    private BroadcastReceiver imageProcessedReceiver = new ImageCaptureReceiver(this);

    @OnEditorAction(R.id.create_event_name_et)
    boolean onCreateEventNameETChange(int actionId) {
        // Only editor action id 6 is handled, and true consumes it; any other action returns false
        // so the default editor handling still runs.
        if (actionId == 6) {
            eventNameET.setVisibility(View.GONE);
            // An empty name leaves the placeholder labels showing, so the final label is never set
            // to an empty string.
            if (!eventNameET.getText().toString().isEmpty()) {
                eventNameFinal.setVisibility(View.VISIBLE);
                eventNameLeft.setVisibility(View.GONE);
                eventNameRight.setVisibility(View.GONE);
                eventNameFinal.setText(eventNameET.getText().toString());
            }
            // The keyboard is hidden explicitly because hiding the EditText does not dismiss a
            // soft keyboard that is still attached to its window.
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(eventNameET.getWindowToken(), 0);

            return true;

        }
        return false;
    }

    @OnFocusChange(R.id.create_event_name_et)
    void onFocusChanged(boolean focused) {
        // Losing focus copies the name in the same way as the done action, but it leaves the
        // EditText visible; the accordion methods are what hide it.
        if (!focused) {
            if (!eventNameET.getText().toString().isEmpty()) {
                eventNameFinal.setVisibility(View.VISIBLE);
                eventNameLeft.setVisibility(View.GONE);
                eventNameRight.setVisibility(View.GONE);
                eventNameFinal.setText(eventNameET.getText().toString());
            }
        }
    }



    @BindView(R.id.create_event_type_final_tv)
    TextView eventTypeFinal;



    @BindView(R.id.create_event_name_first_tv)
    TextView eventNameLeft;

    @BindView(R.id.create_event_name_second_tv)
    TextView eventNameRight;

    @BindView(R.id.create_event_name_final_tv)
    TextView eventNameFinal;


    @BindView(R.id.create_event_type_first_tv)
    TextView eventTypeLeft;

    @BindView(R.id.create_event_type_second_tv)
    TextView eventTypeRight;


    @BindView(R.id.gift_list_text)
    TextView eventStore;

    @BindView(R.id.invitations_text)
    TextView eventVenue;

    @BindView(R.id.create_event_name_iv)
    ImageView nameIV;

    @BindView(R.id.event_date)
    TextView eventDate;

    @BindView(R.id.invitation_text)
    TextView eventInvitation;

    @BindView(R.id.create_event_owners_iv)
    ImageView ownersIV;

    @BindView(R.id.dress_code_text)
    TextView eventDressCode;

    @BindView(R.id.create_event_type_iv)
    ImageView typeIV;

    @BindView(R.id.event_camera)
    ImageView eventCamera;

    @BindView(R.id.event_camera_small)
    ImageView eventCameraSmall;

    @BindView(R.id.event_image)
    ImageView eventImage;

    @BindView(R.id.create_event_progress)
    ProgressBar createEventProgress;

    /**
     * Both guest lists are sent to the contacts picker and replaced as a whole when it returns
     * under request code 10. The mobile list holds contacts of more than one account type, which
     * the SMS and email senders later split by AuthMethod.
     */
    List<User> selectedShebangGuests = new LinkedList<User>();
    List<User> selectedMobileGuests = new LinkedList<User>();
    /**
     * Sent to the store picker and replaced by the list it returns under request code 6.
     */
    List<Store> selectedStores = new LinkedList<Store>();
    /**
     * Null until the venue picker returns; showInvitations and publishEvent both refuse to
     * continue while it is null.
     */
    Venue venue = null;
    /**
     * Null until onTimeSet runs. The invitation texts read its day of month, so they rely on
     * publishEvent having checked it.
     */
    Calendar eventDateTime;
    User firstOwner;
    User secondOwner;
    /**
     * These strings start empty and the validation checks test for that emptiness. eventType holds
     * the displayed label, while eventTypeKey holds the fixed key chosen in chooseEventType.
     */
    String eventType = "";
    String dressCode = "";
    String eventTypeKey = "";
    String invitationCode = "";
    int pickedDay, pickedMonth, pickedYear;
    /**
     * -1 means no invitation template has been chosen. It is replaced by the template_id extra
     * from request code 5, and publishEvent rejects -1.
     */
    int templateId = -1;
    /**
     * Both owner pickers use request code 9, so this flag records which owner slot the next result
     * belongs to.
     */
    boolean firstOwnerSelected;
    boolean dressCodeFlag;

    /**
     * Passed to EventActivity by openCreatedEvent; it is assigned outside this file.
     */
    Event createdEvent = null;

    /**
     * Kept so that onDestroy can cancel an upload that is still running when the activity goes
     * away.
     */
    EventCreateTask uploadTask;
    ImagePickerHelper photoPicker;
    File imageFile;
    Uri croppedImageUri;
    /**
     * Read when the SMS composer returns: a positive count shows the retry dialog instead of
     * opening the event.
     */
    int pendingPaymentCount = 0;
    int retryCount = 0;
    Animation showAnimation;
    Animation hideAnimation;
    InvitationCodeTask progressTask;


    /**
     * Drops the final character; callers must pass a non-empty string. For example, "111;222;"
     * becomes "111;222".
     */
    private static String trimLastChar(String s) {
        return s.substring(0,s.length()-1);
    }

    @Override
    protected void setupViews() {
        // Shared arrow animations for expanding and collapsing sections. The same instance is
        // started on several icons, so each toggle replays it on whichever icon it is applied to.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_90);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_90_reverse);
        // These fields start dimmed and unclickable, and they are unlocked step by step from
        // onTimeSet, the venue result and onSelected.
        disableView(eventVenue);
        disableView(eventDressCode);
        disableView(eventStore);
        disableView(eventInvitation);
        disableView((TextView) findViewById(R.id.guests_text));

        // The helper gets this activity both as context and as the ImageResultCallback that
        // receives onImageSelected.
        photoPicker = new ImagePickerHelper(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens on a fixed action string; it must match the action used by whatever sends the
        // broadcast.
        registerReceiver(imageProcessedReceiver, new IntentFilter("com.robusta.shebang.utils.ImageProcessingService"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the register call in onResume, because unregistering a receiver
        // that was never registered throws.
        unregisterReceiver(imageProcessedReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels with interruption, so an upload started by startUploadTask does not keep running
        // after the activity is destroyed.
        if (uploadTask != null) {
            uploadTask.cancel(true);
        }
    }

    public void coverPhotoHandler(View view) {
        // 13 is passed to the helper as the destination id, and onImageSelected receives the
        // chosen path back.
        photoPicker.pickFromCamera(13);
    }


    /**
     * The four sections (name, owners, type, picture) behave as an accordion. Opening one
     * collapses any that are open and rotates their arrow icons back, and tapping an open section
     * just closes it.
     */
    public void showEventName(View view) {
        if (eventNameET.getVisibility() == View.VISIBLE) {
            eventNameET.setVisibility(View.GONE);
            nameIV.startAnimation(hideAnimation);
        } else {
            eventNameET.setVisibility(View.VISIBLE);
            nameIV.startAnimation(showAnimation);
            eventNameET.requestFocus();
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(eventNameET, InputMethodManager.SHOW_IMPLICIT);
            // Each open section is checked before it is collapsed, so the hide rotation runs only
            // on icons that are currently expanded.
            if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
                eventOwnersWraper.setVisibility(View.GONE);
                ownersIV.startAnimation(hideAnimation);
            }
            if (eventTypeWraper.getVisibility() == View.VISIBLE) {
                eventTypeWraper.setVisibility(View.GONE);
                typeIV.startAnimation(hideAnimation);
            }
            if (eventPicture.getVisibility() == View.VISIBLE) {
                eventPicture.setVisibility(View.GONE);
                imageIV.startAnimation(hideAnimation);
            }
        }
    }

    /**
     * Same accordion behavior as showEventName, but for the owners panel; it opens only after the
     * name field and the other panels are closed.
     */
    public void showEventOwners(View view) {
        if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
            eventOwnersWraper.setVisibility(View.GONE);
            ownersIV.startAnimation(hideAnimation);
        } else {
            if (eventNameET.getVisibility() == View.VISIBLE) {
                nameIV.startAnimation(hideAnimation);
                eventNameET.setVisibility(View.GONE);
            }
            ownersIV.startAnimation(showAnimation);
            eventOwnersWraper.setVisibility(View.VISIBLE);
            if (eventTypeWraper.getVisibility() == View.VISIBLE) {
                typeIV.startAnimation(hideAnimation);
                eventTypeWraper.setVisibility(View.GONE);
            }
            if (eventPicture.getVisibility() == View.VISIBLE) {
                imageIV.startAnimation(hideAnimation);
                eventPicture.setVisibility(View.GONE);
            }
        }
    }

    public void chooseFirstOwner(View view) {
        // Set before the picker starts so that the shared request code 9 result is written to
        // firstOwner.
        firstOwnerSelected = true;
        Intent intent = new Intent(getContext(), SingleContactsPicker3.class);
        // Only the first-owner picker gets the add_me extra. A null user in the result resets the
        // label to the "me" placeholder.
        intent.putExtra("add_me", true);
        startActivityForResult(intent, 9);
    }

    public void chooseSecondOwner(View view) {
        // Cleared so that the request code 9 result is written to secondOwner instead.
        firstOwnerSelected = false;
        Intent intent = new Intent(getContext(), SingleContactsPicker3.class);
        startActivityForResult(intent, 9);
    }

    /**
     * Accordion toggle for the event type list, with the same collapse-the-others rule as the
     * other sections.
     */
    public void showEventType(View view) {
        if (eventTypeWraper.getVisibility() == View.VISIBLE) {
            typeIV.startAnimation(hideAnimation);
            eventTypeWraper.setVisibility(View.GONE);
        } else {
            if (eventNameET.getVisibility() == View.VISIBLE) {
                eventNameET.setVisibility(View.GONE);
                nameIV.startAnimation(hideAnimation);
            }
            if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
                ownersIV.startAnimation(hideAnimation);
                eventOwnersWraper.setVisibility(View.GONE);
            }
            eventTypeWraper.setVisibility(View.VISIBLE);
            typeIV.startAnimation(showAnimation);
            if (eventPicture.getVisibility() == View.VISIBLE) {
                imageIV.startAnimation(hideAnimation);
                eventPicture.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Accordion toggle for the cover picture panel.
     */
    public void showEventImage(View view) {
        if (eventPicture.getVisibility() == View.VISIBLE) {
            eventPicture.setVisibility(View.GONE);
            imageIV.startAnimation(hideAnimation);
        } else {
            if (eventNameET.getVisibility() == View.VISIBLE) {
                nameIV.startAnimation(hideAnimation);
                eventNameET.setVisibility(View.GONE);
            }
            if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
                ownersIV.startAnimation(hideAnimation);
                eventOwnersWraper.setVisibility(View.GONE);
            }
            if (eventTypeWraper.getVisibility() == View.VISIBLE) {
                typeIV.startAnimation(hideAnimation);
                eventTypeWraper.setVisibility(View.GONE);
            }

            imageIV.startAnimation(showAnimation);
            eventPicture.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Reads the tapped option's text as the event type and collapses the list. It then maps the
     * localized text to a fixed key by comparing it against the string resources; for example,
     * text equal to R.string.Wedding gives "wedding".
     */
    public void chooseEventType(View view) {
        eventType = ((TextView) view).getText().toString();
        eventTypeFinal.setText(eventType);
        eventTypeFinal.setVisibility(View.VISIBLE);
        eventTypeRight.setVisibility(View.GONE);
        eventTypeLeft.setVisibility(View.GONE);
        eventTypeWraper.setVisibility(View.GONE);
        // Text that matches none of the resources leaves eventTypeKey unchanged, either at its
        // previous value or at "". The key is later passed to InvitationImageFactory.
        if(eventType.equals(getContext().getString(R.string.Bachelor_Party))){
            eventTypeKey = "bachelor_party";
        }else if (eventType.equals(getContext().getString(R.string.Bachelorette_Party))) {
            eventTypeKey = "bachelorette_party";
        }else if (eventType.equals(getContext().getString(R.string.Wedding))) {
            eventTypeKey = "wedding";
        }else if (eventType.equals(getContext().getString(R.string.Ceremony))) {
            eventTypeKey = "ceremony";
        }else if (eventType.equals(getContext().getString(R.string.Anniversary))) {
            eventTypeKey = "anniversary";
        }else if (eventType.equals(getContext().getString(R.string.Engagement))){
            eventTypeKey = "engagement";
        }else if (eventType.equals(getContext().getString(R.string.Bridal_Shower))){
            eventTypeKey = "bridal_shower";
        }
    }



    /**
     * Closes every open section before leaving for the picker, so the form is collapsed when the
     * user comes back.
     */
    public void showVenues(View view) {
        if (eventNameET.getVisibility() == View.VISIBLE) {
            eventNameET.setVisibility(View.GONE);
            nameIV.startAnimation(hideAnimation);
        }
        if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
            eventOwnersWraper.setVisibility(View.GONE);
            ownersIV.startAnimation(hideAnimation);
        }
        if (eventTypeWraper.getVisibility() == View.VISIBLE) {
            eventTypeWraper.setVisibility(View.GONE);
            typeIV.startAnimation(hideAnimation);
        }
        if (eventPicture.getVisibility() == View.VISIBLE) {
            eventPicture.setVisibility(View.GONE);
            imageIV.startAnimation(hideAnimation);
        }

        Intent intent = new Intent(this, VenuePickerActivity.class);
        // Request code 7; the result branch stores the venue and unlocks the dress code.
        startActivityForResult(intent, 7);
    }
    public void showStores(View view) {
        if (eventNameET.getVisibility() == View.VISIBLE) {
            eventNameET.setVisibility(View.GONE);
            nameIV.startAnimation(hideAnimation);
        }
        if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
            eventOwnersWraper.setVisibility(View.GONE);
            ownersIV.startAnimation(hideAnimation);
        }
        if (eventTypeWraper.getVisibility() == View.VISIBLE) {
            eventTypeWraper.setVisibility(View.GONE);
            typeIV.startAnimation(hideAnimation);
        }
        if (eventPicture.getVisibility() == View.VISIBLE) {
            eventPicture.setVisibility(View.GONE);
            imageIV.startAnimation(hideAnimation);
        }

        Intent intent = new Intent(this, StorePickerActivity.class);
        // The current selection is wrapped in an ItemList so the picker can show it pre-selected;
        // request code 6 returns the new list.
        intent.putExtra("stores", new ItemList<>(selectedStores));
        intent.putExtra("request_create_event", "request_create_event");
        startActivityForResult(intent, 6);
    }

    public void showGuests(View view) {
        if (eventNameET.getVisibility() == View.VISIBLE) {
            eventNameET.setVisibility(View.GONE);
            nameIV.startAnimation(hideAnimation);
        }
        if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
            eventOwnersWraper.setVisibility(View.GONE);
            ownersIV.startAnimation(hideAnimation);
        }
        if (eventTypeWraper.getVisibility() == View.VISIBLE) {
            eventTypeWraper.setVisibility(View.GONE);
            typeIV.startAnimation(hideAnimation);
        }
        if (eventPicture.getVisibility() == View.VISIBLE) {
            eventPicture.setVisibility(View.GONE);
            imageIV.startAnimation(hideAnimation);
        }

        // The picker receives both current guest lists and reports back the new, already selected
        // and unselected sets under request code 10.
        Intent intent = new Intent(getContext(), ContactsPicker3.class);
        intent.putExtra("selected_shebang", new ItemList<User>(selectedShebangGuests));
        intent.putExtra("selected_mobile", new ItemList<User>(selectedMobileGuests));
        intent.putExtra("show_mobile_and_email", true);
        startActivityForResult(intent, 10);
    }

    public void showInvitations(View view) {
        if (eventNameET.getVisibility() == View.VISIBLE) {
            eventNameET.setVisibility(View.GONE);
            nameIV.startAnimation(hideAnimation);
        }
        if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
            eventOwnersWraper.setVisibility(View.GONE);
            ownersIV.startAnimation(hideAnimation);
        }
        if (eventTypeWraper.getVisibility() == View.VISIBLE) {
            eventTypeWraper.setVisibility(View.GONE);
            typeIV.startAnimation(hideAnimation);
        }
        if (eventPicture.getVisibility() == View.VISIBLE) {
            eventPicture.setVisibility(View.GONE);
            imageIV.startAnimation(hideAnimation);
        }

        // Checks the same fields as publishEvent up to the venue, then builds a preview Event so
        // the invitation picker can render templates with real data.
        Intent intent = new Intent(this, InvitationPickerActivity.class);
        if (eventNameFinal.getText().toString().length() == 0) {
            Toast.makeText(this, "Please fill the event name field...", Toast.LENGTH_LONG).show();
        } else if (!eventType.equals(getString(R.string.Bachelor_Party)) && !eventType.equals(getString(R.string.Bachelorette_Party)) && !eventType.equals(getString(R.string.Bridal_Shower)) && secondOwner == null) {
            Toast.makeText(this, "The event must have two owners...", Toast.LENGTH_LONG).show();
        } else if (eventType.length() == 0) {
            Toast.makeText(this, "Please fill the event type field...", Toast.LENGTH_LONG).show();
        } else if (eventDateTime == null) {
            Toast.makeText(this, "Please choose Date and Time...", Toast.LENGTH_LONG).show();
        } else if (venue == null) {
            Toast.makeText(this, "Please choose Venue...", Toast.LENGTH_SHORT).show();
        } else {
            Event event = new Event();
            event.setStartsAt(eventDateTime);
            event.setName(eventNameFinal.getText().toString());
            event.setEventType(eventType);
            // The owners are new User objects carrying only first and last names. Without a picked
            // first owner, the current user fills that slot.
            ArrayList<User> owners = new ArrayList<>();
            User user1 = new User();
            if (firstOwner != null) {
                user1.setFirstName(firstOwner.getFirstName());
                user1.setLastName(firstOwner.getLastName());
            } else {
                user1.setFirstName(User.getCurrent(getContext()).getFirstName());
                user1.setLastName(User.getCurrent(getContext()).getLastName());
            }
            owners.add(user1);

            // The second owner is added only when one was picked, so the list holds either one or
            // two entries.
            if (secondOwner != null) {
                User user2 = new User();
                user2.setFirstName(secondOwner.getFirstName());
                user2.setLastName(secondOwner.getLastName());
                owners.add(user2);
            }
            event.setOwners(owners);
            event.setVenue(venue);
            intent.putExtra("event", event);
            // Request code 5; its result sets templateId and the invitation label.
            startActivityForResult(intent, 5);
        }
    }

    public void showDate(View view) {
        // The static flag stops a second date dialog from opening on a double tap; this class only
        // sets it and never clears it.
        if (!DatePickerFragment.active) {
            DatePickerFragment.active = true;
            if (eventNameET.getVisibility() == View.VISIBLE) {
                eventNameET.setVisibility(View.GONE);
                nameIV.startAnimation(hideAnimation);
            }
            if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
                eventOwnersWraper.setVisibility(View.GONE);
                ownersIV.startAnimation(hideAnimation);
            }
            if (eventTypeWraper.getVisibility() == View.VISIBLE) {
                eventTypeWraper.setVisibility(View.GONE);
                typeIV.startAnimation(hideAnimation);
            }
            if (eventPicture.getVisibility() == View.VISIBLE) {
                eventPicture.setVisibility(View.GONE);
                imageIV.startAnimation(hideAnimation);
            }

            // The fragment reports to onDateSet, which then opens the time picker, so the date and
            // time are always chosen as a pair.
            DatePickerFragment newFragment = new DatePickerFragment(this);
            newFragment.show(getSupportFragmentManager(), "datePicker");
        }
    }

    /**
     * Collapses the open sections and shows the dress code dialog, which calls back into
     * onSelected.
     */
    public void showDressCodes(View view) {
        if (eventNameET.getVisibility() == View.VISIBLE) {
            eventNameET.setVisibility(View.GONE);
            nameIV.startAnimation(hideAnimation);
        }
        if (eventOwnersWraper.getVisibility() == View.VISIBLE) {
            eventOwnersWraper.setVisibility(View.GONE);
            ownersIV.startAnimation(hideAnimation);
        }
        if (eventTypeWraper.getVisibility() == View.VISIBLE) {
            eventTypeWraper.setVisibility(View.GONE);
            typeIV.startAnimation(hideAnimation);
        }
        if (eventPicture.getVisibility() == View.VISIBLE) {
            eventPicture.setVisibility(View.GONE);
            imageIV.startAnimation(hideAnimation);
        }
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        DressCodePickerFragment dressCodePickerFragment = DressCodePickerFragment.newInstance(this);
        dressCodePickerFragment.show(fragmentManager, "pickDressCode");
    }



    /**
     * A new task is created on each call; the field keeps only the most recent one, and that is
     * the one onDestroy cancels.
     */
    public void startUploadTask() {
        uploadTask = new EventCreateTask(this, getContext());
        uploadTask.execute();
    }

    /**
     * Only MOBILE-type guests get an SMS. If there are none, nothing is launched, and request code
     * 11 never returns to open the created event.
     */
    void sendSmsInvitations() {
        List<User> mobileList = new ArrayList<>();
        for (User pair : selectedMobileGuests) {
            if (pair.getAccountType() == AuthMethod.MOBILE) {
                mobileList.add(pair);
            }
        }
        if (!mobileList.isEmpty()) {
            Iterator iterator = mobileList.iterator();
            String mobileNumbers = "";
            // Each number is followed by ";", so the trimmed result separates the numbers with
            // semicolons and has no trailing one, which is the format of an smsto URI with several
            // recipients.
            while(iterator.hasNext()){
                User user = (User)iterator.next();
                mobileNumbers = mobileNumbers+user.getMobileNumber()+";";
            }

            mobileNumbers = trimLastChar(mobileNumbers);
            Uri smsUri = Uri.parse("smsto:"+mobileNumbers);
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);

            // day of month with its English ordinal suffix
            String dateString;
            // For example, day 21 gives 21 % 10 == 1 and is not 11, so "21st"; day 11 falls to the
            // last branch as "11th"; day 22 gives "22nd".
            int currentDay = eventDateTime.get(Calendar.DAY_OF_MONTH);
            if (currentDay % 10 == 1 && currentDay != 11) {
                dateString = new SimpleDateFormat(" d'st of' MMMM, yyyy").format(eventDateTime.getTime());
            } else if (currentDay % 10 == 2 && currentDay != 12) {
                dateString = new SimpleDateFormat(" d'nd of' MMMM, yyyy").format(eventDateTime.getTime());
            } else if (currentDay % 10 == 3 && currentDay != 13) {
                dateString = new SimpleDateFormat(" d'rd of' MMMM, yyyy").format(eventDateTime.getTime());
            } else {
                dateString = new SimpleDateFormat(" d'th of' MMMM, yyyy").format(eventDateTime.getTime());
            }

            // The first owner defaults to the current user, matching the owner rules used in
            // showInvitations.
            String creatorName = firstOwner != null ? firstOwner.getDisplayName() : User.getCurrent(getContext()).getDisplayName();
            String eventParticipants = secondOwner != null ? creatorName + " & " + secondOwner.getDisplayName() : creatorName;

            intent.putExtra("sms_body", "You have been invited to " + eventParticipants + "'s " + eventType + " on" +
                    " the" + dateString + " at " + venue.getTitle() + ",\nInvitation Code: " + invitationCode +
                    "\nto share the full experience with us and get the latest updates " +
                    "Download shebang App\n http://download.invites.example/");
            // Request code 11 brings control back to onActivityResult whatever the SMS app
            // returns.
            startActivityForResult(intent, 11);
        }
    }

    @Override
    public void onImageSelected(String path, int destId) {

        try {
            ImageCompressor.prepare(this);

            File file = new File(path);
            croppedImageUri = Uri.fromFile(file);

            // Source and destination are the same URI, so the crop overwrites the captured file in
            // place. If prepare throws IOException, the crop never starts; the exception is
            // logged and a message is shown.
            UCrop.of(croppedImageUri, croppedImageUri)
                    .withAspectRatio(640, 276)
                    .start(this);

        } catch (IOException e) {
            Logger.logException(e, true);
            Toast.makeText(this, "Could not process the photo, please try again...", Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void onImageFailed(String path, int destId) {

    }


    /**
     * Final step after the invitations are sent: it opens the new event and closes this form.
     */
    public void openCreatedEvent() {
        Intent intent = new Intent(getContext(), EventActivity.class);
        intent.putExtra("event", this.createdEvent);
        this.startActivity(intent);
        // The application context is passed because this activity finishes on the next line.
        SuperDialog.show(getApplicationContext(), "Event Created Successfully\nYour Invitation Code is " + invitationCode + "\nuse it to invite other people!!");
        this.finish();
    }

    /**
     * Sends the invitation through a chosen email app: EMAIL-type guests go in BCC, the body is
     * HTML, and a rendered invitation image is attached.
     */
    final void sendEmailInvitations(){
        Logger.debug("sendEmailToEmailContacts", "ENTERED");
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.setType("text/html");
        Email.putExtra(Intent.EXTRA_SUBJECT, "Join us at " + eventNameFinal.getText().toString());
        // The second setType replaces "text/html", so the chooser is filtered by "message/rfc822".
        Email.setType("message/rfc822");
        String dateString;
        ArrayList<String> email_recipients = new ArrayList<String>();
        Logger.debug("sendEmailToEmailContacts", "selectedMobileGuests " + selectedMobileGuests.size());
        for (User user : selectedMobileGuests) {
            if (user.getAccountType() == AuthMethod.EMAIL) {
                email_recipients.add(user.getEmail());
            }
        }
        Logger.debug("sendEmailToEmailContacts", "email_recipients "+email_recipients.size());
        // The array is sized to the recipient count, so toArray fills it in place instead of
        // allocating a new one.
        String[] emailsArray = new String[email_recipients.size()];
        Logger.debug("sendEmailToEmailContacts", "Intent.EXTRA_BCC" + Arrays.toString(email_recipients.toArray(emailsArray)));
        Email.putExtra(Intent.EXTRA_BCC, email_recipients.toArray(emailsArray));

        // Same ordinal day suffix as in the SMS text; for example, day 3 gives "3rd" and day 13
        // gives "13th".
        int currentDay = eventDateTime.get(Calendar.DAY_OF_MONTH);
        if(currentDay % 10 == 1 && currentDay != 11){
            dateString = new SimpleDateFormat(" d'st of' MMMM, yyyy").format(eventDateTime.getTime());
        }else if(currentDay % 10 == 2 && currentDay != 12){
            dateString = new SimpleDateFormat(" d'nd of' MMMM, yyyy").format(eventDateTime.getTime());
        }else if(currentDay % 10 == 3 && currentDay != 13){
            dateString = new SimpleDateFormat(" d'rd of' MMMM, yyyy").format(eventDateTime.getTime());
        }else{
            dateString = new SimpleDateFormat(" d'th of' MMMM, yyyy").format(eventDateTime.getTime());
        }

        String creatorName = firstOwner != null ? firstOwner.getDisplayName() : User.getCurrent(getContext()).getDisplayName();
        String eventParticipants = secondOwner != null ? creatorName + " & " + secondOwner.getDisplayName() : creatorName;

        Email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("You have been invited to " + eventParticipants + "'s " + eventType + " on" +
                " the" + dateString + " at " + venue.getTitle() + ",<br>Invitation Code: " + invitationCode +
                "<br>to share the full experience with us and get the latest updates " +
                "Download shebang App<br><a href=\"http://download.invites.example/\">Download Shebang App.</a>"));


        ArrayList<User> eventOwnersArr = new ArrayList<User>();
        if (firstOwner != null) {
            eventOwnersArr.add(firstOwner);
        } else {
            eventOwnersArr.add(User.getCurrent(getContext()));
        }
        if (secondOwner != null) {
            eventOwnersArr.add(secondOwner);
        }

        // Renders the invitation from the chosen templateId, the one or two owners and
        // eventTypeKey, so it depends on the invitation template and event type being set earlier.
        Bitmap bitmap = InvitationImageFactory.create(this, templateId, eventOwnersArr, eventTypeKey);


        // The bitmap is written to the shared image store so that the email app can read it
        // through the returned content URI string.
        final String path = MediaStore.Images.Media
                .insertImage(getContext().getContentResolver(), bitmap, "sharingImage", null);

        Logger.logInfo(getClass().getName(), path);
        Email.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));


        // Request code 12 opens the created event whatever the result, even if sending was
        // cancelled.
        startActivityForResult(Intent.createChooser(Email, "Choose an Email client"), 12);
    }



    /**
     * Every result passes through here. The request code picks which picker's data is read, and
     * most branches also require RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The image helper sees every result first and decides for itself whether it belongs to
        // it.
        photoPicker.onActivityResult(requestCode, resultCode, data);

        // A successful crop returns the overwritten file's URI. Processing then starts in the
        // background while the helper shows a progress indicator.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);

            photoPicker.showProgress("Processing Image");
            ImageProcessingService.start(this.getContext(), new File(resultUri.getPath()), 1);

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // This branch checks only the result code, so a UCrop error result is reported with a
            // toast whichever request produced it.
            Logger.logInfo(getClass().getName(), String.valueOf(UCrop.getError(data)));
            Toast.makeText(this, "Could not crop the photo, please try again...", Toast.LENGTH_LONG).show();
        }

        // Result codes are ignored for the SMS return, so cancelling the SMS still moves on to the
        // retry dialog or to the event screen.
        if (requestCode == 11) {
            if (pendingPaymentCount > 0) {
                showRetryDialog();
            } else {
                openCreatedEvent();
            }
        }
        if (requestCode == 12) {
            openCreatedEvent();
        }
        // The picker returns three sets per kind, and this branch only logs them before merging.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            List<User> shebangGuests = ((ItemList<User>) data.getSerializableExtra("selected_shebang")).getItems();
            List<User> alreadySelectedShebangGuests = ((ItemList<User>) data.getSerializableExtra("already_selected_shebang")).getItems();
            List<User> unSelectedShebangGuests = ((ItemList<User>) data.getSerializableExtra("un_selected_shebang")).getItems();
            List<User> mobileGuests = ((ItemList<User>) data.getSerializableExtra("selected_mobile")).getItems();
            List<User> alreadySelectedMobileGuests = ((ItemList<User>) data.getSerializableExtra("already_selected_mobile")).getItems();
            List<User> unSelectedMobileGuests = ((ItemList<User>) data.getSerializableExtra("un_selected_mobile")).getItems();
            for (User user : shebangGuests) {
                Logger.trace(className, "SELECTED SHEBANG GUEST: " + user.getDisplayName() + ", " + user.getId() + ", " + user.getFacebookId(), isActive);
            }
            for (User user : mobileGuests) {
                Logger.trace(className, "SELECTED MOBILE GUEST: " + user.getUsername() + "," + user.getMobileNumber() + "," + user.getEmail(), isActive);
            }
            for (User user : unSelectedShebangGuests) {
                Logger.trace(className, "UNSELECTED SHEBANG GUEST: " + user.getDisplayName() + ", " + user.getId() + ", " + user.getFacebookId(), isActive);
            }
            for (User user : unSelectedMobileGuests) {
                Logger.trace(className, "UNSELECTED MOBILE GUEST: " + user.getUsername() + "," + user.getMobileNumber() + "," + user.getEmail(), isActive);
            }
            for (User user : alreadySelectedShebangGuests) {
                Logger.trace(className, "ALREADY SELECTED SHEBANG GUEST: " + user.getDisplayName() + ", " + user.getId() + ", " + user.getFacebookId(), isActive);
            }
            for (User user : alreadySelectedMobileGuests) {
                Logger.trace(className, "ALREADY SELECTED MOBILE GUEST: " + user.getUsername() + "," + user.getMobileNumber() + "," + user.getEmail(), isActive);
            }
            // The final list is the new selections, plus those that were already selected, minus
            // those that were unselected. For example, new {A}, already {B, C}, unselected {C}
            // gives {A, B}. removeAll matches by User.equals.
            shebangGuests.addAll(alreadySelectedShebangGuests);
            shebangGuests.removeAll(unSelectedShebangGuests);
            this.selectedShebangGuests = shebangGuests;
            mobileGuests.addAll(alreadySelectedMobileGuests);
            mobileGuests.removeAll(unSelectedMobileGuests);
            this.selectedMobileGuests = mobileGuests;
            ((TextView) findViewById(R.id.guests_text)).setText(String.valueOf(selectedShebangGuests.size() + selectedMobileGuests.size()) + " Guests");
            for (User user : selectedShebangGuests) {
                Logger.trace(className, "FINAL SHEBANG GUEST: " + user.getDisplayName() + ", " + user.getId() + ", " + user.getFacebookId(), isActive);
            }
            for (User user : selectedMobileGuests) {
                Logger.trace(className, "FINAL MOBILE GUEST: " + user.getDisplayName() + ", " + user.getId() + ", " + user.getFacebookId(), isActive);
            }

        }

        if (requestCode == 9 && resultCode == RESULT_OK) {
            if (firstOwnerSelected) {
                // A null user, or an absent extra, clears the owner and restores the placeholder
                // text.
                firstOwner = (User) data.getSerializableExtra("user");
                if (firstOwner != null) {
                    eventFirstOwner.setText(firstOwner.getDisplayName());
                } else {
                    eventFirstOwner.setText("First owner (me)");
                }
            } else {
                secondOwner = (User) data.getSerializableExtra("user");
                if (secondOwner != null) {
                    eventSecondOwner.setText(secondOwner.getDisplayName());
                } else {
                    eventSecondOwner.setText("Second owner");
                }
            }
        }
        if (requestCode == 5 && resultCode == RESULT_OK) {
            String templateName = "";
            // The picker's template_id is stored as is, and the switch only chooses a label; ids
            // outside 0 to 14 leave the label empty while still counting as chosen for
            // publishEvent.
            templateId = data.getExtras().getInt("template_id");
            switch (templateId) {
                case 0:
                    templateName = "jazz";
                    break;
                case 1:
                    templateName = "grey & pink";
                    break;
                case 2:
                    templateName = "circle of life";
                    break;
                case 3:
                    templateName = "kenzo flower";
                    break;
                case 4:
                    templateName = "floral";
                    break;
                case 5:
                    templateName = "remal";
                    break;
                case 6:
                    templateName = "mono";
                    break;
                case 7:
                    templateName = "cards";
                    break;
                case 8:
                    templateName = "jack in the box";
                    break;
                case 9:
                    templateName = "monopoly";
                    break;
                case 10:
                    templateName = "kissy";
                    break;
                case 11:
                    templateName = "venetian";
                    break;
                case 12:
                    templateName = "bachelorette";
                    break;
                case 13:
                    templateName = "brown";
                    break;
                case 14:
                    templateName = "new black bachelor";
                    break;
            }
            eventInvitation.setText(templateName);
        }

        // Replaces the whole store selection with the picker's list.
        if(requestCode == 6 && resultCode == RESULT_OK) {
            this.selectedStores = ((ItemList<Store>)data.getSerializableExtra("stores")).getItems();
            Logger.logTrace(className, "CONTAINER" + this.selectedStores.size());
        }

        if (requestCode == 7 && resultCode == RESULT_OK) {
            venue = (Venue) data.getSerializableExtra("venue");
            eventVenue.setText(venue.getName());
            // A chosen venue unlocks the dress code, the next step in the unlock chain.
            enableView(eventDressCode);
        }
    }

    /**
     * Dress code picker callback: code is shown on the label, and string is stored as dressCode,
     * which publishEvent requires to be non-empty. It then unlocks stores, invitation and guests.
     */
    @Override
    public void onSelected(String code, String string, boolean flag) {
        eventDressCode.setText(code);
        enableView(eventStore);
        enableView(eventInvitation);
        enableView((TextView) findViewById(R.id.guests_text));
        dressCode = string;
        dressCodeFlag = flag;
    }

    /**
     * Restores full opacity and interaction; it is the counterpart of disableView.
     */
    private void enableView(View view) {
        setViewAlpha(1.0f, view);
        view.setEnabled(true);
        view.setClickable(true);
    }

    /**
     * Dims the view to half opacity and blocks taps, so a step cannot be used before its earlier
     * steps are done.
     */
    private void disableView(View view) {
        setViewAlpha(0.5f, view);
        view.setEnabled(false);
        view.setClickable(false);
    }

    /**
     * A zero-length AlphaAnimation with fillAfter keeps the alpha after it ends. Starting it
     * replaces any animation already running on that view.
     */
    public void setViewAlpha(float alpha, View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    // hides the keyboard unless the touch lands inside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The focus is read once into view, but later checks call getCurrentFocus again; both
        // refer to the same focus during a single dispatch.
        View view = getCurrentFocus();
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            // When any view other than an EditText holds focus, every touch hides the keyboard.
            if (view instanceof EditText) {
                if (!isTouchInsideView(event, view)) {
                    InputMethodManager mgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                InputMethodManager mgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds. The comparisons are
     * strict, so a touch exactly on an edge pixel counts as outside.
     */
    private boolean isTouchInsideView(final MotionEvent ev, final View currentFocus) {
        final int[] loc = new int[2];
        currentFocus.getLocationOnScreen(loc);
        return ev.getRawX() > loc[0] && ev.getRawY() > loc[1] && ev.getRawX() < (loc[0] + currentFocus.getWidth()) && ev.getRawY() < (loc[1] + currentFocus.getHeight());
    }


    /**
     * Checks the form in a fixed order and shows a toast for the first missing field. Only when
     * every check passes does it show the publish dialog, whose positive button runs
     * PublishClickListener.
     */
    public void publishEvent(View view) {


        // The owner check comes before the empty type check, so an empty type with no second owner
        // reports the owner message.
        if (eventNameFinal.getText().toString().length() == 0) {
            Toast.makeText(this, "Please fill the event name field...", Toast.LENGTH_LONG).show();
        } else if (!eventType.equals(getString(R.string.Bachelor_Party)) && !eventType.equals(getString(R.string.Bachelorette_Party)) && !eventType.equals(getString(R.string.Bridal_Shower)) && secondOwner == null) {
            Toast.makeText(this, "The event must have two owners...", Toast.LENGTH_LONG).show();
        } else if (eventType.length() == 0) {
            Toast.makeText(this, "Please fill the event type field...", Toast.LENGTH_LONG).show();
        } else if (eventDateTime == null) {
            Toast.makeText(this, "Please choose Date and Time...", Toast.LENGTH_LONG).show();
        } else if (venue == null) {
            Toast.makeText(this, "Please choose Venue...", Toast.LENGTH_SHORT).show();
        } else if (dressCode.length() == 0) {
            Toast.makeText(this, "Please choose DressCode...", Toast.LENGTH_LONG).show();
        } else if (templateId == -1) {
            Toast.makeText(this, "Please choose Invitation...", Toast.LENGTH_LONG).show();
        } else {
            // The builder comes from DialogFactory, and only the positive action is wired here.
            com.afollestad.materialdialogs.MaterialDialog.Builder builder = DialogFactory.buildPublishDialog(this);
            builder.onPositive(new PublishClickListener(this));
            showDialog(builder.build());
        }
    }

    /**
     * The index i is passed through to ChoiceDialogCallback on the negative button, while the
     * positive button runs CancelClickListener.
     */
    public void showConfirmDialog(int i) {

        com.afollestad.materialdialogs.MaterialDialog.Builder builder = DialogFactory.buildConfirmDialog(this);
        builder.onPositive(new CancelClickListener(this)).onNegative(new ChoiceDialogCallback(this, i));

        showDialog(builder.build());
    }

    /**
     * Shown after the SMS step when payments are still pending: the positive button skips and the
     * negative button retries.
     */
    public void showRetryDialog() {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = DialogFactory.buildRetryDialog(this);
        builder.onPositive(new SkipClickListener(this))
                .onNegative(new RetryClickListener(this));
        showDialog(builder.build());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only stored here; the Calendar is built in onTimeSet, after the time picker that is
        // opened next returns.
        pickedDay = dayOfMonth;
        pickedMonth = monthOfYear;
        pickedYear = year;
        TimePickerFragment newFragment = new TimePickerFragment(this);
        newFragment.show(getSupportFragmentManager(), "timePicker");
    }

    /**
     * Combines the stored date with the chosen time and unlocks the venue step.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        eventDateTime = Calendar.getInstance();
        Logger.logDebug("TIME GMT", pickedYear + "," + pickedMonth + "," + pickedDay + "," + hourOfDay + "," + minute, true);
        // Calendar.set with five fields leaves the seconds and milliseconds taken from
        // getInstance, so the stored time keeps the current second.
        eventDateTime.set(pickedYear, pickedMonth, pickedDay, hourOfDay, minute);
        enableView(eventVenue);
        // Runs after set, so the label built next shows the normalized value.
        DateFormatter.normalize(eventDateTime);
        // Calendar months start at 0, hence the +1 in the label; monthOfYear 2 is shown as 3.
        Logger.debug("TIME GMT", "" + eventDateTime.getTime());
        ((TextView) findViewById(R.id.event_date)).setText(eventDateTime.get(Calendar.DAY_OF_MONTH) + "/" + (eventDateTime.get(Calendar.MONTH) + 1) + "/" + eventDateTime.get(Calendar.YEAR));
    }


}
