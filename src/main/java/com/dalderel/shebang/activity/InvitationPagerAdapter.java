/*
 * Builds the pages of the invitation viewer. Each position inflates the layout id at that index
 * and fills it from activity.event, using the binder chosen by template id and position. On the
 * last page it wires up or hides the RSVP and go-to-event controls. Templates 0-4 and 5-14 each
 * have their own set of page binders, and all of them use the activity's typeface.
 * LoadInvitationEventTask installs the adapter after parsing the event, and activity.event is read
 * afresh on every instantiateItem call.
 */
package com.dalderel.shebang.activity;

import android.support.v4.view.PagerAdapter;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;

import java.util.ArrayList;

class InvitationPagerAdapter extends PagerAdapter {

    final InvitationDisplayActivity activity;

    private LayoutInflater inflater;
    /**
     * Layout resource ids, one per page in order. The list's size is the page count, and its last
     * index marks the RSVP page.
     */
    private ArrayList<Integer> itemLayoutIds;

    /**
     * The raw ArrayList must hold only Integer layout ids, or unboxing fails with a
     * ClassCastException when that page is inflated.
     */
    InvitationPagerAdapter(InvitationDisplayActivity activity, ArrayList layoutIds) {
        this.activity = activity;
        this.itemLayoutIds = layoutIds;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills the full pager width.
        return 1f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return itemLayoutIds.size();
    }

    /**
     * Returns true for every event type except these three, including types not named here.
     * getEventType() must not be null.
     */
    public boolean isWeddingType(Event event) {
        return !event.getEventType().equals("bachelor_party") &&
               !event.getEventType().equals("bachelorette_party") &&
               !event.getEventType().equals("bridal_shower");
    }

    public void bindWeddingView(View view, Event event) {
        TextView type = (TextView) view.findViewById(R.id.floral_event_type);
        TextView partners = (TextView) view.findViewById(R.id.floral_partners);

        type.setTypeface(activity.typeface);
        partners.setTypeface(activity.typeface);

        StringBuilder builder = new StringBuilder();

        // The first owner is always named, so the owners list must not be empty. Example: owners A
        // and B on a wedding give "A & B's", but on a bachelor_party only "A's".
        builder.append(event.getOwners().get(0).getDisplayName());
        if (event.getOwners().size() > 1 && isWeddingType(event)) {
            builder.append(" & ");
            builder.append(event.getOwners().get(1).getDisplayName());
            builder.append("'s");
        } else {
            builder.append("'s");
        }

        type.setText(event.getEventTypeLabel());
        partners.setText(builder.toString());
    }

    public void bindEventTypeView(View view, Event event) {
        // Both floral views get the typeface, but only the type text is set, so the second line
        // keeps the text from its layout.
        TextView type = (TextView) view.findViewById(R.id.floral_event_type);
        TextView partners = (TextView) view.findViewById(R.id.floral_partners);

        type.setTypeface(activity.typeface);
        partners.setTypeface(activity.typeface);

        type.setText(event.getEventTypeLabel());
    }

    public void bindDateView(View view, Event event) {
        // Floral pages reuse the same two view ids, so the date goes into floral_event_type.
        TextView date = (TextView) view.findViewById(R.id.floral_event_type);
        TextView py = (TextView) view.findViewById(R.id.floral_partners);

        date.setTypeface(activity.typeface);
        py.setTypeface(activity.typeface);

        if (event.getStartsAt() != null) {
            // Shows a two-digit day, the full month name and a four-digit year; an event with no
            // start shows "Soon".
            date.setText(DateFormat.format("dd MMMM yyyy", event.getStartsAt()));
        } else {
            date.setText("Soon");
        }
    }

    public void bindLocationView(View view, Event event) {
        TextView loc = (TextView) view.findViewById(R.id.floral_event_type);
        TextView py = (TextView) view.findViewById(R.id.floral_partners);

        loc.setTypeface(activity.typeface);
        py.setTypeface(activity.typeface);

        // Without a venue the page reads "Soon".
        if (event.getVenue() != null) {
            loc.setText(event.getVenue().getName());
        } else {
            loc.setText("Soon");
        }
    }

    public void bindTimeView(View view, Event event) {
        TextView time = (TextView) view.findViewById(R.id.floral_event_type);
        TextView py = (TextView) view.findViewById(R.id.floral_partners);

        time.setTypeface(activity.typeface);
        py.setTypeface(activity.typeface);

        if (event.getStartsAt() != null) {
            // Uses a 12-hour clock with a leading zero plus an AM/PM marker.
            time.setText(DateFormat.format("hh:mm aa", event.getStartsAt()));
        } else {
            time.setText("Soon");
        }
    }

    public void bindPartnersView(View view, Event event) {
        // Compact layouts use their own ids, type and partners, and the owner text follows the
        // same rule as bindWeddingView.
        TextView type = (TextView) view.findViewById(R.id.type);
        TextView partners = (TextView) view.findViewById(R.id.partners);

        type.setTypeface(activity.typeface);
        partners.setTypeface(activity.typeface);

        StringBuilder builder = new StringBuilder();

        builder.append(event.getOwners().get(0).getDisplayName());

        if (event.getOwners().size() > 1 && isWeddingType(event)) {
            builder.append(" & ");
            builder.append(event.getOwners().get(1).getDisplayName());
            builder.append("'s");
        } else {
            builder.append("'s");
        }

        type.setText(event.getEventTypeLabel());
        partners.setText(builder.toString());
    }

    public void bindCompactDateView(View view, Event event) {
        // The compact date, place and time binders each set a single view.
        TextView date = (TextView) view.findViewById(R.id.day);

        date.setTypeface(activity.typeface);

        if (event.getStartsAt() != null) {
            date.setText(DateFormat.format("dd MMMM yyyy", event.getStartsAt()));
        } else {
            date.setText("Soon");
        }
    }

    public void bindCompactLocationView(View view, Event event) {
        TextView loc = (TextView) view.findViewById(R.id.place);

        loc.setTypeface(activity.typeface);

        if (event.getVenue() != null) {
            loc.setText(event.getVenue().getName());
        } else {
            loc.setText("Soon");
        }
    }

    public void bindCompactTimeView(View view, Event event) {
        TextView time = (TextView) view.findViewById(R.id.time);

        time.setTypeface(activity.typeface);

        if (event.getStartsAt() != null) {
            time.setText(DateFormat.format("hh:mm aa", event.getStartsAt()));
        } else {
            time.setText("Soon");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it; it is added to the container further down.
        View view = inflater.inflate(itemLayoutIds.get(position), container, false);

        // Templates 0-4 use the floral pages, templates 5-14 the compact ones
        switch ((int) activity.event.getTemplateId()) {
            // The long id is cast to int, and ids outside 0-14 match no case, which leaves the
            // page exactly as inflated.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // Positions past 4 get no binding, and each of the positions 0-4 needs a layout
                // that contains the floral ids.
                switch (position) {
                    case 0:
                        bindWeddingView(view, activity.event);
                        break;
                    case 1:
                        bindEventTypeView(view, activity.event);
                        break;
                    case 2:
                        bindDateView(view, activity.event);
                        break;
                    case 3:
                        bindLocationView(view, activity.event);
                        break;
                    case 4:
                        bindTimeView(view, activity.event);
                        break;
                }
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // Only positions 0-3 are bound here, so any further compact pages stay as
                // inflated.
                switch (position) {
                    case 0:
                        bindPartnersView(view, activity.event);
                        break;
                    case 1:
                        bindCompactLocationView(view, activity.event);
                        break;
                    case 2:
                        bindCompactDateView(view, activity.event);
                        break;
                    case 3:
                        bindCompactTimeView(view, activity.event);
                        break;
                }
                break;
        }

        // Example: with five layouts, position 4 is the last page, and only for template 4 do its
        // yes, no and go-to-event labels get the custom typeface.
        if (position + 1 == itemLayoutIds.size()
            && activity.event.getTemplateId() == 4) {

            TextView yes = (TextView) view.findViewById(R.id.yes);
            TextView no = (TextView) view.findViewById(R.id.no);
            TextView goToEvent = (TextView) view.findViewById(R.id.go_to_event);

            no.setTypeface(activity.typeface);
            goToEvent.setTypeface(activity.typeface);
            yes.setTypeface(activity.typeface);
        }

        // The last page holds the RSVP and "go to event" controls
        if (position + 1 == itemLayoutIds.size()) {
            // Invitees get working yes, no and go-to-event buttons unless the screen was opened
            // from the picker. In that case yes and no are hidden and go-to-event gets no
            // listener.
            if (!activity.event.isOwnedByCurrentUser()) {
                if (!activity.comingFromPickerActivity) {
                    TextView textView = (TextView) view.findViewById(R.id.go_to_event);
                    textView.setOnClickListener(new GoToEventClickListener(this));

                    textView = (TextView) view.findViewById(R.id.yes);
                    textView.setOnClickListener(new RsvpGoingClickListener(this));

                    textView = (TextView) view.findViewById(R.id.no);
                    textView.setOnClickListener(new RsvpNotGoingClickListener(this));
                } else {
                    TextView yes = (TextView) view.findViewById(R.id.yes);
                    yes.setVisibility(View.GONE);

                    TextView no = (TextView) view.findViewById(R.id.no);
                    no.setVisibility(View.GONE);
                }
            } else {
                // Owners get no yes or no buttons, but go-to-event still works unless the screen
                // was opened from the picker.
                TextView yes = (TextView) view.findViewById(R.id.yes);
                yes.setVisibility(View.GONE);

                TextView no = (TextView) view.findViewById(R.id.no);
                no.setVisibility(View.GONE);

                if (!activity.comingFromPickerActivity) {
                    TextView textView = (TextView) view.findViewById(R.id.go_to_event);
                    textView.setOnClickListener(new GoToEventAfterRsvpClickListener(this));
                }
            }
        }

        // The page is added at child index 0 and is also returned as the key object that
        // isViewFromObject and destroyItem use.
        container.addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }
}
