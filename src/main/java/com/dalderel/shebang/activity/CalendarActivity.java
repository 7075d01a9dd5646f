/*
 * Shows the user's event invitations on a sliding-menu screen, starting an EventsFetchTask as soon
 * as the views are set up and cancelling it in onDestroy. Events are held in attending, pending
 * and not-attending lists. buildSections walks the four tab titles in order and maps each title to
 * the upcoming events of its list, while every already-started event from those lists is appended
 * to pastEvents, which becomes the Past Events section. The done menu item opens
 * InvitationsActivity.
 */
package com.dalderel.shebang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CalendarActivity extends ShebangMenuBaseActivity
{

    @BindView(R.id.calendar_view_wrapper) RelativeLayout calendarViewWrapper;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.empty_text_view) TextView emptyText;
    @BindView(R.id.expandable_list) ExpandableListView expListView;

    /**
     * Started in setupViews and cancelled with interruption in onDestroy.
     */
    EventsFetchTask loadTask;


    List<Event> attendingList = new ArrayList<>();
    List<Event> pendingList = new ArrayList<>();
    List<Event> notAttendingList = new ArrayList<>();
    List<Event> allInvitations = new ArrayList<>();
    List<Event> pastEvents = new ArrayList<>();
    /**
     * Scratch slot: each filter method replaces it with a new list, and buildSections stores it
     * under the current title.
     */
    List<Event> currentInvitations;

    List<String> tabTitles;
    /**
     * A LinkedHashMap keeps sections in tab-title order: Attending, Pending, Not Attending, Past
     * Events.
     */
    Map<String, List<Event>> sectionMap;

    @Override
    protected void setupViews()
    {
        populateTabTitles();
        emptyText.setText("No Invitations");
        loadTask = new EventsFetchTask(this,getContext());
        loadTask.execute();

    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_calendar;
    }

    /**
     * Initializes the Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        slidingMenu.a(false);

    }

    @Override
    protected void onDestroy()
    {
        if (loadTask != null)
        {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calendar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.debug("onOptionsItemSelected","MAIN");

        switch (item.getItemId()) {
            case R.id.action_done:
                // Returning true here keeps the done item from also reaching the base menu
                // handling.
                startActivity(new Intent(getContext(), InvitationsActivity.class));
                return true;
            default:
                Logger.debug("onOptionsItemSelected","SUPER");


                return super.onOptionsItemSelected(item);


        }
    }


    private void populateTabTitles()
    {
        // This order sets the section order, and Past Events must come last so that the three
        // filters have filled pastEvents before it is stored.
        tabTitles = new ArrayList<>();
        tabTitles.add("Attending");
        tabTitles.add("Pending");
        tabTitles.add("Not Attending");
        tabTitles.add("Past Events");
    }

    final void buildSections() {

        sectionMap = new LinkedHashMap<>();


        for (String word : tabTitles) {

            if (word.equals("Attending"))
            {
                filterAttending(attendingList);
            }

            else if (word.equals("Pending"))
            {
                filterPending(pendingList);
            }
            else if (word.equals("Not Attending"))
            {
                filterNotAttending(notAttendingList);
            }
            else if (word.equals("Past Events"))
            {
                // Stores pastEvents itself, so the section holds every past event collected by the
                // filters so far.
                currentInvitations = pastEvents;
            }

            sectionMap.put(word, currentInvitations);

        }
    }

    private void filterAttending(List<Event> array)
    {
        // A fresh list per call gives each section its own list. An event for which
        // DateFormatter.isPast is true goes to pastEvents, any other event with a start time goes
        // here, and events with a null start time land in neither list.
        currentInvitations = new ArrayList<>();
        for (Event event: array)
        {

            if (event.getStartsAt() != null)
            {
                if (DateFormatter.isPast(event.getStartsAt()))
                {
                    pastEvents.add(event);
                }
                else
                {
                    currentInvitations.add(event);
                }
            }



        }
    }

    private void filterNotAttending(List<Event> array)
    {
        // Same split as filterAttending, applied to the not-attending list.
        currentInvitations = new ArrayList<>();
        for (Event event: array)
        {

            if (event.getStartsAt() != null)
            {
                if (DateFormatter.isPast(event.getStartsAt()))
                {
                    pastEvents.add(event);
                }
                else
                {
                    currentInvitations.add(event);
                }
            }



        }
    }

    private void filterPending(List<Event> array)
    {
        // Same split as filterAttending, applied to the pending list.
        currentInvitations = new ArrayList<>();
        for (Event event: array)
        {

            if (event.getStartsAt() != null)
            {
                if (DateFormatter.isPast(event.getStartsAt()))
                {
                    pastEvents.add(event);
                }
                else
                {
                    currentInvitations.add(event);
                }
            }



        }
    }
}
