/*
 * Picks the page layouts for an event's invitation template and shows them in a ViewPager.
 * onCreate reads the event and flags from the intent and maps the template id to an ordered list
 * of layout resources. Template ids it does not know show an UpdateDialog and leave the pager
 * without an adapter. onDestroy cancels both tasks that may have been started.
 */
package com.dalderel.shebang.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.dialogs.UpdateDialog;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

/**
 * Displays an event invitation. When opened from the invitation picker, or when the event
 * already has owners, the pages are shown directly without loading from the server.
 */

public class InvitationDisplayActivity extends ShebangBaseActivity {

    @BindView(R.id.invitation_display_pager)
    ViewPager pager;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    LoadInvitationEventTask loadImagesTask;
    /**
     * Cancelled in onDestroy if it has been set.
     */
    RsvpTask rsvpTask;
    Event event;
    /**
     * Both flags default to false when the intent lacks the extra.
     */
    boolean comingFromEventActivity = false;
    boolean comingFromPickerActivity = false;
    /**
     * createFromAsset throws if the font file is not in the app's assets, which would stop
     * onCreate.
     */
    Typeface typeface;
    /**
     * Layout resources in pager order, one per page.
     */
    ArrayList<Integer> layoutIds;

    @Override
    protected void setupViews() {
        // The progress bar starts hidden.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "event" extra is required. Without it event is null and the switch below throws
        // NullPointerException.
        event = (Event) getIntent().getSerializableExtra("event");
        comingFromEventActivity = getIntent().getBooleanExtra("coming_from_event_activity", false);
        comingFromPickerActivity = getIntent().getBooleanExtra("coming_from_invitation_picker_activity", false);
        layoutIds = new ArrayList<>();
        typeface = Typeface.createFromAsset(getAssets(), "baskerville-t-italic-1361520205.ttf");

        // The long template id is narrowed to int before matching. For example, 7 selects the five
        // cards_* pages.
        switch ((int)event.getTemplateId()) {

            // Ids 0 to 4 share the same six floral pages.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:

                layoutIds.add(R.layout.floral_1);
                layoutIds.add(R.layout.floral_2);
                layoutIds.add(R.layout.floral_3);
                layoutIds.add(R.layout.floral_4);
                layoutIds.add(R.layout.floral_5);
                layoutIds.add(R.layout.floral_6);
                break;

            // Ids 5 to 14 each get five pages in a fixed order: cover, place, day, time, going.
            case 5:

                layoutIds.add(R.layout.remal_coverpage);
                layoutIds.add(R.layout.remal_place);
                layoutIds.add(R.layout.remal_day);
                layoutIds.add(R.layout.remal_time);
                layoutIds.add(R.layout.remal_going);
                break;

            case 6:

                layoutIds.add(R.layout.mono_coverpage);
                layoutIds.add(R.layout.mono_place);
                layoutIds.add(R.layout.mono_day);
                layoutIds.add(R.layout.mono_time);
                layoutIds.add(R.layout.mono_going);
                break;

            case 7:

                layoutIds.add(R.layout.cards_coverpage);
                layoutIds.add(R.layout.cards_place);
                layoutIds.add(R.layout.cards_day);
                layoutIds.add(R.layout.cards_time);
                layoutIds.add(R.layout.cards_going);
                break;

            case 8:

                layoutIds.add(R.layout.jackinthebox_coverpage);
                layoutIds.add(R.layout.jackinthebox_place);
                layoutIds.add(R.layout.jackinthebox_day);
                layoutIds.add(R.layout.jackinthebox_time);
                layoutIds.add(R.layout.jackinthebox_going);
                break;

            case 9:

                layoutIds.add(R.layout.monopoly_coverpage);
                layoutIds.add(R.layout.monopoly_place);
                layoutIds.add(R.layout.monopoly_day);
                layoutIds.add(R.layout.monopoly_time);
                layoutIds.add(R.layout.monopoly_going);
                break;

            case 10:

                layoutIds.add(R.layout.kissy_coverpage);
                layoutIds.add(R.layout.kissy_place);
                layoutIds.add(R.layout.kissy_day);
                layoutIds.add(R.layout.kissy_time);
                layoutIds.add(R.layout.kissy_going);
                break;

            case 11:

                layoutIds.add(R.layout.venetian_coverpage);
                layoutIds.add(R.layout.venetian_place);
                layoutIds.add(R.layout.venetian_day);
                layoutIds.add(R.layout.venetian_time);
                layoutIds.add(R.layout.venetian_going);
                break;

            case 12:

                layoutIds.add(R.layout.bachelorette_coverpage);
                layoutIds.add(R.layout.bachelorette_place);
                layoutIds.add(R.layout.bachelorette_day);
                layoutIds.add(R.layout.bachelorette_time);
                layoutIds.add(R.layout.bachelorette_going);
                break;

            case 13:

                layoutIds.add(R.layout.brown_coverpage);
                layoutIds.add(R.layout.brown_place);
                layoutIds.add(R.layout.brown_day);
                layoutIds.add(R.layout.brown_time);
                layoutIds.add(R.layout.brown_going);
                break;

            case 14:

                layoutIds.add(R.layout.newblackbachelor_coverpage);
                layoutIds.add(R.layout.newblackbachelor_place);
                layoutIds.add(R.layout.newblackbachelor_day);
                layoutIds.add(R.layout.newblackbachelor_time);
                layoutIds.add(R.layout.newblackbachelor_going);
                break;

            default:

                // Any other id, such as 15 or a negative one, ends up here.
                final UpdateDialog updateDialog = UpdateDialog.newInstance(new OpenEventClickListener(InvitationDisplayActivity.this));
                updateDialog.show(getSupportFragmentManager(), "TAG");

                // Returning here skips both the pager setup and the load task.
                return;
        }

        // Owners that are null and owners that are empty both count as not yet loaded, which leads
        // to a server load.
        if (comingFromPickerActivity || (event.getOwners() != null && !event.getOwners().isEmpty())) {
            pager.setAdapter(new InvitationPagerAdapter(InvitationDisplayActivity.this, layoutIds));
        } else {
            // The load works from the event id alone.
            loadImagesTask = new LoadInvitationEventTask(InvitationDisplayActivity.this, InvitationDisplayActivity.this, event.getId());
            loadImagesTask.execute();
        }
    }


    @Override
    protected void onDestroy() {

        // Both tasks are cancelled so neither reports to a destroyed activity.
        if (rsvpTask != null) {
            rsvpTask.cancel(true);
        }

        if (loadImagesTask != null) {
            loadImagesTask.cancel(true);
        }

        Logger.logInfo("InvitationDisplayActivity", "onDestroy");

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // The log line is written after the base back handling has run.
        super.onBackPressed();

        Logger.logInfo("InvitationDisplayActivity", "onBackPressed");
    }
}
