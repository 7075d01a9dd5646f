/*
 * Connects the event-creation layout to its activity. The constructor looks up each required view
 * by id, stores it in the matching activity field, and attaches an editor-action listener and a
 * focus listener to the event-name field; both listeners forward into the activity. unbind
 * reverses this: it clears every field it set and detaches both listeners. The views must already
 * be present in source when the binding is built.
 */
package com.dalderel.shebang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.MenuUnbinder;

/**
 * T lets one binding serve EventCreateActivity or a subclass. MenuUnbinder receives the same
 * activity, finder and source first, so whatever it binds is set up before these fields.
 */
public class EventCreateActivityBinding<T extends EventCreateActivity> extends MenuUnbinder<T>
{

    /**
     * Kept apart from activity.eventNameET because unbind clears that field before it detaches the
     * listeners, and it still needs the view to do so.
     */
    private View eventNameView;

    public EventCreateActivityBinding(T activity, Finder finder, Object source) {
        super(activity, finder, source);

        // Each findRequiredViewAsType call fails with an error naming the quoted field if the id
        // is absent from source or the view is not of the given class. A layout change that drops
        // or retypes one of these views therefore stops binding here instead of leaving a null
        // field.
        activity.eventVenue = finder.findRequiredViewAsType(source, R.id.invitations_text, "field 'eventVenue'", TextView.class);
        activity.eventStore = finder.findRequiredViewAsType(source, R.id.gift_list_text, "field 'eventStore'", TextView.class);
        activity.eventDressCode = finder.findRequiredViewAsType(source, R.id.dress_code_text, "field 'eventDressCode'", TextView.class);
        activity.eventDate = finder.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
        activity.eventInvitation = finder.findRequiredViewAsType(source, R.id.invitation_text, "field 'eventInvitation'", TextView.class);
        // The two wrapper views are stored as plain View, so no type check is made for them.
        activity.eventOwnersWraper = finder.findRequiredView(source, R.id.create_event_owners_wraper, "field 'eventOwnersWraper'");
        activity.eventFirstOwner = finder.findRequiredViewAsType(source, R.id.create_event_first_owner_tv, "field 'eventFirstOwner'", TextView.class);
        activity.eventSecondOwner = finder.findRequiredViewAsType(source, R.id.create_event_second_owner_tv, "field 'eventSecondOwner'", TextView.class);
        activity.eventTypeWraper = finder.findRequiredView(source, R.id.create_event_type_wraper, "field 'eventTypeWraper'");
        activity.eventTypeLeft = finder.findRequiredViewAsType(source, R.id.create_event_type_first_tv, "field 'eventTypeLeft'", TextView.class);
        activity.eventTypeRight = finder.findRequiredViewAsType(source, R.id.create_event_type_second_tv, "field 'eventTypeRight'", TextView.class);
        activity.eventTypeFinal = finder.findRequiredViewAsType(source, R.id.create_event_type_final_tv, "field 'eventTypeFinal'", TextView.class);
        activity.eventNameLeft = finder.findRequiredViewAsType(source, R.id.create_event_name_first_tv, "field 'eventNameLeft'", TextView.class);
        activity.eventNameRight = finder.findRequiredViewAsType(source, R.id.create_event_name_second_tv, "field 'eventNameRight'", TextView.class);
        activity.eventNameFinal = finder.findRequiredViewAsType(source, R.id.create_event_name_final_tv, "field 'eventNameFinal'", TextView.class);
        // The name field is found once as a plain View, cast for the activity field, and reused
        // for both listeners. The description names the field and both methods, so a missing-id
        // error mentions all three uses.
        View view = finder.findRequiredView(source, R.id.create_event_name_et, "field 'eventNameET', method 'onCreateEventNameETChange', and method 'onFocusChanged'");
        activity.eventNameET = finder.castView(view, R.id.create_event_name_et, "field 'eventNameET'", EditText.class);
        eventNameView = view;
        ((TextView) view).setOnEditorActionListener(new EventNameEditorActionListener(this, activity));
        view.setOnFocusChangeListener(new EventNameFocusListener(this, activity));
        activity.eventCamera = finder.findRequiredViewAsType(source, R.id.event_camera, "field 'eventCamera'", ImageView.class);
        activity.eventCameraSmall = finder.findRequiredViewAsType(source, R.id.event_camera_small, "field 'eventCameraSmall'", ImageView.class);
        activity.eventImage = finder.findRequiredViewAsType(source, R.id.event_image, "field 'eventImage'", ImageView.class);
        activity.nameIV = finder.findRequiredViewAsType(source, R.id.create_event_name_iv, "field 'nameIV'", ImageView.class);
        activity.ownersIV = finder.findRequiredViewAsType(source, R.id.create_event_owners_iv, "field 'ownersIV'", ImageView.class);
        activity.typeIV = finder.findRequiredViewAsType(source, R.id.create_event_type_iv, "field 'typeIV'", ImageView.class);
        activity.imageIV = finder.findRequiredViewAsType(source, R.id.create_event_image_iv, "field 'imageIV'", ImageView.class);
        activity.eventPicture = finder.findRequiredViewAsType(source, R.id.create_event_picture_wraper, "field 'eventPicture'", RelativeLayout.class);
        activity.createEventProgress = finder.findRequiredViewAsType(source, R.id.create_event_progress, "field 'createEventProgress'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        // Captured before super.unbind, so the steps below use this reference whatever the base
        // unbind does with this.activity.
        EventCreateActivity activity = (EventCreateActivity) this.activity;

        super.unbind();
        activity.eventVenue = null;
        activity.eventStore = null;
        activity.eventDressCode = null;
        activity.eventDate = null;
        activity.eventInvitation = null;
        activity.eventOwnersWraper = null;
        activity.eventFirstOwner = null;
        activity.eventSecondOwner = null;
        activity.eventTypeWraper = null;
        activity.eventTypeLeft = null;
        activity.eventTypeRight = null;
        activity.eventTypeFinal = null;
        activity.eventNameLeft = null;
        activity.eventNameRight = null;
        activity.eventNameFinal = null;
        activity.eventNameET = null;
        activity.eventCamera = null;
        activity.eventCameraSmall = null;
        activity.eventImage = null;
        activity.nameIV = null;
        activity.ownersIV = null;
        activity.typeIV = null;
        activity.imageIV = null;
        activity.eventPicture = null;
        activity.createEventProgress = null;

        ((TextView) this.eventNameView).setOnEditorActionListener(null);
        this.eventNameView.setOnFocusChangeListener(null);
        this.eventNameView = null;

    }
}
