/*
 * Supplies the horizontal date strip on the calendar screen, one narrow page per event. The pager
 * asks getCount for the page total, and instantiateItem inflates a fresh page, fills its icon,
 * month and day from the event at that position, attaches a click listener that opens the event,
 * and returns the view itself as the page key. isViewFromObject and destroyItem rely on that key
 * being the view. Short lists are padded with blank pages so the strip always shows at least five
 * slots.
 */
package com.dalderel.shebang.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.DateFormatter;

import java.util.List;

class CalendarPagerAdapter extends PagerAdapter {
    final CalendarActivity activity;
    private List<Event> events;
    private LayoutInflater inflater;

    CalendarPagerAdapter(CalendarActivity activity, List events) {
        this.activity = activity;
        this.events = events;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public float getPageWidth(int position) {
        // The base width is the full pager width, so dividing by 5 makes each page a fifth of it
        // and five pages fit on screen at once.
        return super.getPageWidth(position) / 5.0f;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // At least five pages are reported: 3 events give 5 pages, with positions 3 and 4 blank,
        // while 7 events give 7 pages.
        return events.size() >= 5 ? events.size() : 5;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.calendar_view_pager_single_item, container, false);
        ImageView eventIcon = (ImageView) view.findViewById(R.id.calendar_event_icon);
        TextView eventMonth = (TextView) view.findViewById(R.id.calendar_event_month);
        TextView eventDay = (TextView) view.findViewById(R.id.calendar_event_day);

        // Displays empty item if there are not enough events.
        if (events.size() < 5 && position + 1 > events.size()) {
            // Position 3 with 3 events is past the last event, so its page is hidden and
            // transparent but still added, giving the pager a view for that slot.
            eventIcon.setVisibility(View.GONE);
            eventMonth.setVisibility(View.GONE);
            eventDay.setVisibility(View.GONE);
            view.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));

            container.addView(view, 0);

        } else {
            eventIcon.setVisibility(View.VISIBLE);
            eventMonth.setVisibility(View.VISIBLE);
            eventDay.setVisibility(View.VISIBLE);

            Event event;
            event = events.get(position);

            // Types outside these seven cases leave the icon as the layout supplies it.
            switch (event.getEventType()) {
                case "engagement":
                    eventIcon.setImageResource(R.drawable.engagement_icon_beige);
                    break;
                case "anniversary":
                    eventIcon.setImageResource(R.drawable.anniversary_icon_beige);
                    break;
                case "bachelorette_party":
                    eventIcon.setImageResource(R.drawable.bachelorette_icon_beige);
                    break;
                case "bachelor_party":
                    eventIcon.setImageResource(R.drawable.bachelors_icon_beige);
                    break;
                case "wedding":
                    eventIcon.setImageResource(R.drawable.wedding_icon_beige);
                    break;
                case "bridal_shower":
                    eventIcon.setImageResource(R.drawable.bridalshower_icon_beige);
                    break;
                case "ceremony":
                    eventIcon.setImageResource(R.drawable.ceremony_icon_beige);
                    break;
            }

            // With no start time both labels are blanked and no highlight is applied.
            if (event.getStartsAt() != null) {
                eventMonth.setText(
                        DateFormatter.format(
                                event.getStartsAt(),
                                container.getResources().getString(R.string.format_month_3_chars)
                        )
                );

                eventDay.setText(
                        DateFormatter.format(
                                event.getStartsAt(),
                                container.getResources().getString(R.string.format_day_of_month)
                        )
                );

                // highlight the background, month and day if the event
                // falls on the current day
                if (DateFormatter.isToday(event.getStartsAt())) {
                    // Pages are inflated fresh for each position and never reused, so pages that
                    // are not today need no colour reset.
                    view.setBackgroundResource(R.drawable.calendar_button_background);
                    eventMonth.setTextColor(ContextCompat.getColor(activity.getContext(), android.R.color.white));
                    eventDay.setTextColor(ContextCompat.getColor(activity.getContext(), android.R.color.white));
                }
            } else {
                eventMonth.setText("");
                eventDay.setText("");
            }
            // The listener is attached only to event pages, so tapping a blank filler page does
            // nothing.
            view.setOnClickListener(new CalendarItemClickListener(this, event));

            container.addView(view, 0);
        }

        // The returned view is the page key that isViewFromObject compares and destroyItem
        // removes.
        return view;
    }
}
