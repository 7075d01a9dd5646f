package com.dalderel.shebang.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.TestData;
import com.dalderel.shebang.model.Photo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Photos: posting them to an event from the camera or from Facebook albums, the cover photo, the
 * albums and the full-screen viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private final TestData data = new TestData();
    private final Backend backend = data.backend;
    private JSONObject owner;
    private JSONObject guest;
    private Events.Event party;

    @Before
    public void setUp() throws Exception {
        owner = data.user("Ann", "Owner");
        guest = data.user("Gil", "Guest");
        party = data.event(owner.getLong("id"), "Garden Party", 5);
        party.rsvp.put(guest.getLong("id"), "going");
        data.comment(party, owner.getLong("id"), "Welcome!");
    }

    @After
    public void tearDown() {
        System.clearProperty("facebook.account");
    }

    /** A guest takes a photo, captions it and posts it at half size; the owner hears of it. */
    @Test
    public void guestPostsACameraPhotoWithACaption() throws Exception {
        AppDriver driver = eventPage(guest);
        choosePhotoSource(driver, "Take Photo");
        driver.answer(driver.picture(), true);
        driver.field().setText("Cake!");
        driver.tap("Ok");
        driver.tap("Medium (50%)");

        List<Events.Image> images = backend.events.imagesOf(party);
        assertEquals(1, images.size());
        assertEquals("Cake!", images.get(0).caption);
        assertEquals(320, images.get(0).sizes.getJSONObject("original").getInt("width"));
        assertEquals("Photo posted successfully!", driver.textOf("message"));
        JSONObject notice = data.lastNotification();
        assertEquals(owner.getLong("id"), notice.getLong("user_id"));
        assertEquals("image_added", notice.getString("notification_type"));
    }

    /** A cancelled camera posts nothing: no caption is asked for. */
    @Test
    public void cancelledCameraPostsNothing() throws Exception {
        AppDriver driver = eventPage(guest);
        choosePhotoSource(driver, "Take Photo");
        driver.answer(null, false);

        assertTrue(driver.current() instanceof EventActivity);
        assertNull(driver.field());
        assertNull(backend.last("POST", "/events/" + party.id + "/images"));
    }

    /**
     * A guest picks a photo of a Facebook album; the backend adds the very picture to the
     * event.
     */
    @Test
    public void guestAddsAPhotoFromAFacebookAlbum() throws Exception {
        String account = guest.getString("name");
        System.setProperty("facebook.account", account);
        AppDriver driver = eventPage(guest);
        File picture = driver.picture();
        driver.facebookPhoto("Summer", picture);

        choosePhotoSource(driver, "From Facebook");
        driver.tap("Summer");
        FacebookAlbumDetailsActivity details = (FacebookAlbumDetailsActivity) driver.current();
        driver.click(details.mSuperRecyclerView.getRecyclerView().getChildAt(0));
        driver.menu("action_done");

        assertTrue(driver.current() instanceof EventActivity);
        List<Events.Image> images = backend.events.imagesOf(party);
        assertEquals(1, images.size());
        assertArrayEquals(Files.readAllBytes(picture.toPath()), backend.uploads.get(images.get(0).sizes.getJSONObject("original").getString("url")));
        assertEquals("Photo posted successfully!", ShadowToast.getTextOfLatestToast());
    }

    /** Without a Facebook account on the device the albums screen closes at once. */
    @Test
    public void facebookAlbumsCloseWhenSignInFails() throws Exception {
        AppDriver driver = eventPage(guest);
        choosePhotoSource(driver, "From Facebook");

        assertTrue(driver.current() instanceof EventActivity);
        assertNull(backend.last("POST", "/events/" + party.id + "/images/add_multiple"));
    }

    /** The owner takes a cover photo; it is cropped to 23:14 and becomes the event's cover. */
    @Test
    public void ownerChangesTheCoverPhoto() throws Exception {
        AppDriver driver = eventPage(owner);
        driver.click("event_camera_small");
        driver.answer(driver.picture(), true);

        JSONObject cover = party.coverPhoto.getJSONObject("original");
        assertEquals(640, cover.getInt("width"));
        assertEquals(390, cover.getInt("height"));
        assertEquals("Cover Photo uploaded successfully!", driver.textOf("message"));
    }

    /** The albums list the guest's events; an album shows its photos, a tap opens one. */
    @Test
    public void albumsOpenAnEventsPhotos() throws Exception {
        data.photo(party, owner.getLong("id"), "First");
        data.photo(party, owner.getLong("id"), "Second");
        data.signIn(guest);
        AppDriver driver = AppDriver.start(PhotoAlbumsActivity.class);
        driver.tap("Garden Party");
        PhotoAlbumDetailsActivity album = (PhotoAlbumDetailsActivity) driver.current();
        assertEquals(2, album.photosAdapter.getItemCount());
        driver.click(album.photoAlbumsGrid.getRecyclerView().getChildAt(1));

        assertTrue(driver.current() instanceof PhotoAlbumViewPagerActivity);
        assertEquals("2 of 2", driver.textOf("image_order"));
        assertEquals("First", driver.textOf("caption_tv"));
        assertEquals(0, new JSONObject(backend.events.eventJson(party, guest.getLong("id")).toString())
                .getInt("unseen_event_images_count"));
    }

    /**
     * Opened from a post, the viewer shows that photo among the event's; the guest likes it,
     * tags the owner through the picker and saves it.
     */
    @Test
    public void viewerLikesTagsAndSavesAPhoto() throws Exception {
        Events.Image first = data.photo(party, owner.getLong("id"), "First");
        data.photo(party, owner.getLong("id"), "Second");
        data.signIn(guest);
        Photo shown = Photo.fromJson(data.events.imageJson(first, guest.getLong("id")));
        AppDriver driver = AppDriver.start(new Intent(data.app, PhotoAlbumViewPagerActivity.class)
                .putExtra("coming_from_photo_post_view", true).putExtra("image", shown).putExtra("event", party.id));
        assertEquals("2 of 2", driver.textOf("image_order"));

        driver.click("likes_count_photo_post");
        assertTrue(first.likes.contains(guest.getLong("id")));
        assertEquals("1", driver.textOf("likes_count_photo_post"));

        driver.click("tag_button");
        driver.click("first_list_header");
        driver.tap(owner.getString("name"));
        driver.menu("done");
        assertTrue(first.tagged.contains(owner.getLong("id")));
        assertEquals(owner.getString("name"), driver.textOf("tagged_friends_names"));
        assertEquals("Friends Tagged Successfully!", ShadowToast.getTextOfLatestToast());

        driver.menu("home");
        driver.tap("Save Photo");
        assertEquals("Image saved successfully!", ShadowToast.getTextOfLatestToast());
        String name = first.sizes.getJSONObject("original").getString("url").replaceAll(".*/|\\.jpg$", "");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Shebang/" + name + ".jpg").length() > 0);
    }

    private AppDriver eventPage(JSONObject viewer) throws Exception {
        return data.open(EventActivity.class, party, viewer.getLong("id"));
    }

    /** The first bubble of the event's arc menu, then the source in the photo chooser. */
    private static void choosePhotoSource(AppDriver driver, String source) throws Exception {
        driver.tap("+");
        driver.item("arc_menu_2", 1);
        driver.tap(source);
    }
}
