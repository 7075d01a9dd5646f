package com.dalderel.shebang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.PhoneBook;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.ItemList;
import com.dalderel.shebang.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The people pickers: one owner (SingleContactsPicker3) and several guests (ContactsPicker3).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsPickerTest {
    private final TestData data = new TestData();
    private JSONObject me;
    private JSONObject friend;

    @Before
    public void setUp() throws Exception {
        PhoneBook.install();
        me = data.user("Mona", "Host");
        friend = data.user("Farid", "Friend");
        data.backend.befriend(me.getLong("id"), friend.getLong("id"));
        data.signIn(me);
    }

    /** Whether the row showing this name has its check mark. */
    private static boolean checked(AppDriver driver, String name) {
        View row = driver.text(name);
        while (row.findViewById(com.dalderel.shebang.R.id.check_mark_picker_item) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(com.dalderel.shebang.R.id.check_mark_picker_item).getVisibility() == View.VISIBLE;
    }

    private static List<String> names(Intent result, String extra) {
        List<String> names = new ArrayList<>();
        for (Object user : ((ItemList<?>) result.getSerializableExtra(extra)).getItems()) {
            names.add(((User) user).getUsername());
        }
        return names;
    }

    /**
     * The first owner's picker lists the friends and me, indexed by letter; its search finds
     * any user, and a tap fills the slot. The second owner's picker leaves me out, and Done
     * without a pick keeps the slot empty.
     */
    @Test
    public void choosesTheOwners() throws Exception {
        JSONObject stranger = data.user("Sami", "Stranger");
        AppDriver driver = AppDriver.start(EventCreateActivity.class);
        driver.click("event_owners_header");
        driver.click("create_event_first_owner_tv");
        driver.click("first_list_header");
        driver.text(friend.getString("name"));
        driver.text(me.getString("name") + "(me)");
        ViewGroup index = (ViewGroup) driver.view("sideIndex");
        assertEquals("F", ((TextView) index.getChildAt(0)).getText().toString());
        assertEquals("M", ((TextView) index.getChildAt(1)).getText().toString());

        driver.type("search_friends_field", stranger.getString("last_name"));
        assertEquals(stranger.getString("last_name"), data.backend.last("GET", "/users/search").query.get("q"));
        driver.tap(stranger.getString("name"));
        assertEquals(stranger.getString("name"), driver.textOf("create_event_first_owner_tv"));

        driver.click("create_event_second_owner_tv");
        driver.click("first_list_header");
        driver.text(friend.getString("name"));
        assertEquals(1, ((android.widget.ListView) ((ViewGroup) driver.view("listview")).getChildAt(0)).getCount());
        driver.menu("done");
        assertEquals("Second owner", driver.textOf("create_event_second_owner_tv"));
    }

    /**
     * People already invited show checked; unchecking one, checking a friend and a phone
     * contact, Done reports the new, the earlier and the dropped people of each list.
     */
    @Test
    public void picksGuestsAndReportsWhatChanged() throws Exception {
        JSONObject invited = data.user("Ali", "Invited");
        data.backend.befriend(me.getLong("id"), invited.getLong("id"));
        PhoneBook.add("Sara Phone", "+15550101");
        ArrayList<User> guests = new ArrayList<>();
        guests.add(User.fromJson(invited));
        AppDriver driver = AppDriver.start(new Intent(data.app, ContactsPicker3.class)
                .putExtra("already_selected_shebang", new ItemList<>(guests)).putExtra("show_mobile_and_email", true));
        Activity picker = driver.current();
        driver.click("first_list_header");
        assertTrue(checked(driver, invited.getString("name")));
        driver.tap(invited.getString("name"));
        driver.tap(friend.getString("name"));
        driver.click("second_list_header");
        driver.tap("Sara Phone");
        driver.menu("done");

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(List.of(friend.getString("name")), names(result, "selected_shebang"));
        assertEquals(List.of(invited.getString("name")), names(result, "already_selected_shebang"));
        assertEquals(List.of(invited.getString("name")), names(result, "un_selected_shebang"));
        assertEquals(List.of("Sara Phone"), names(result, "selected_mobile"));
        assertEquals(List.of(), names(result, "un_selected_mobile"));
    }

    /**
     * On the create screen the guests picked earlier, a friend and a user found by the search,
     * come back checked and stay picked; unchecking one drops them.
     */
    @Test
    public void keepsOrDropsTheGuestsPickedEarlierOnTheCreateScreen() throws Exception {
        JSONObject stranger = data.user("Sami", "Stranger");
        AppDriver driver = AppDriver.start(EventCreateActivity.class);
        // the guests step opens once a dress code is chosen, as its picker does
        ((EventCreateActivity) driver.current()).onSelected("Formal", "formal", false);
        driver.click("guests_text");
        driver.click("first_list_header");
        driver.tap(friend.getString("name"));
        driver.type("search_friends_field", stranger.getString("last_name"));
        driver.tap(stranger.getString("name"));
        driver.menu("done");
        assertEquals("2 Guests", driver.textOf("guests_text"));
        driver.click("guests_text");
        driver.click("first_list_header");
        assertTrue(checked(driver, stranger.getString("name")));
        driver.menu("done");
        assertEquals("2 Guests", driver.textOf("guests_text"));
        driver.click("guests_text");
        driver.click("first_list_header");
        assertTrue(checked(driver, friend.getString("name")));
        driver.tap(friend.getString("name"));
        driver.menu("done");
        assertEquals("1 Guests", driver.textOf("guests_text"));
    }

    /**
     * The owner's guest picker on the event page shows a guest invited by number checked among
     * the contacts; unchecking them removes them from the event.
     */
    @Test
    public void ownerRemovesAGuestInvitedByNumber() throws Exception {
        Events.Event party = data.event(me.getLong("id"), "Party", 5);
        party.mobileGuests.add(new JSONObject().put("first_name", "Sara").put("mobile_number", "+15550101"));
        PhoneBook.add("Sara Phone", "+15550101");
        AppDriver driver = data.open(EventActivity.class, party, me.getLong("id"));
        driver.click("guests_text");
        driver.click("second_list_header");
        assertTrue(checked(driver, "Sara Phone"));
        driver.tap("Sara Phone");
        driver.menu("done");

        assertEquals("Guests Invited Successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(party.mobileGuests.isEmpty());
    }
}
