package com.dalderel.shebang.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Events;

import com.dalderel.shebang.AppDriver;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.Photo;
import com.dalderel.shebang.model.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Photos: posting them to an event from the camera or from Facebook albums, the cover photo, the
 * albums and the full-screen viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private Backend backend;
    private Application app;
    private JSONObject owner;
    private JSONObject guest;
    private Events.Event party;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        owner = user("Ann", "Owner");
        guest = user("Gil", "Guest");
        party = backend.events.newEvent(owner.getLong("id"));
        party.owners.add(owner.getLong("id"));
        party.name = "Garden Party";
        party.eventType = "wedding";
        party.dressCode = "formal";
        party.startsAt = new Date(System.currentTimeMillis() + 5 * 24 * 3600 * 1000L);
        party.rsvp.put(guest.getLong("id"), "going");
        long comment = backend.nextId();
        backend.events.comments.put(comment, new JSONObject().put("id", comment).put("event_id", party.id)
                .put("commentor_id", owner.getLong("id")).put("content", "Welcome!"));
        backend.events.addFeedItem("comment_added", party, owner.getLong("id"), null, "comment_id", comment, null);
    }

    @After
    public void tearDown() {
        System.clearProperty("facebook.account");
    }

    /** J29: a guest takes a photo, captions it and posts it at half size; the owner hears of it. */
    @Test
    public void guestPostsACameraPhotoWithACaption() throws Exception {
        AppDriver driver = eventPage(guest);
        choosePhotoSource(driver, "Take Photo");
        driver.answer(driver.picture(), true);
        editText(driver.root()).setText("Cake!");
        driver.tap("Ok");
        driver.tap("Medium (50%)");

        List<Events.Image> images = backend.events.imagesOf(party);
        assertEquals(1, images.size());
        assertEquals("Cake!", images.get(0).caption);
        assertEquals(320, images.get(0).sizes.getJSONObject("original").getInt("width"));
        assertEquals("Photo posted successfully!", ((TextView) driver.view("message")).getText().toString());
        JSONObject notice = backend.events.notifications.get(backend.events.notifications.size() - 1);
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
        assertNull(find(driver.root(), EditText.class));
        assertNull(backend.last("POST", "/events/" + party.id + "/images"));
    }

    /**
     * J29: a guest picks a photo of a Facebook album; the backend adds the very picture to the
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

    /** J30: the owner takes a cover photo; it is cropped to 23:14 and becomes the event's cover. */
    @Test
    public void ownerChangesTheCoverPhoto() throws Exception {
        AppDriver driver = eventPage(owner);
        driver.click("event_camera_small");
        driver.answer(driver.picture(), true);

        JSONObject cover = party.coverPhoto.getJSONObject("original");
        assertEquals(640, cover.getInt("width"));
        assertEquals(390, cover.getInt("height"));
        assertEquals("Cover Photo uploaded successfully!", ((TextView) driver.view("message")).getText().toString());
    }

    /** J35: the albums list the guest's events; an album shows its photos, a tap opens one. */
    @Test
    public void albumsOpenAnEventsPhotos() throws Exception {
        photo("First", owner);
        photo("Second", owner);
        User.saveCurrent(app, guest);
        AppDriver driver = AppDriver.start(new Intent(app, PhotoAlbumsActivity.class));
        driver.tap("Garden Party");
        PhotoAlbumDetailsActivity album = (PhotoAlbumDetailsActivity) driver.current();
        assertEquals(2, album.photosAdapter.a());
        driver.click(album.photoAlbumsGrid.getRecyclerView().getChildAt(1));

        assertTrue(driver.current() instanceof PhotoAlbumViewPagerActivity);
        assertEquals("2 of 2", ((TextView) driver.view("image_order")).getText().toString());
        assertEquals("First", ((TextView) driver.view("caption_tv")).getText().toString());
        assertEquals(0, new JSONObject(backend.events.eventJson(party, guest.getLong("id")).toString())
                .getInt("unseen_event_images_count"));
    }

    /**
     * J36: opened from a post, the viewer shows that photo among the event's; the guest likes it,
     * tags the owner through the picker and saves it.
     */
    @Test
    public void viewerLikesTagsAndSavesAPhoto() throws Exception {
        Events.Image first = photo("First", owner);
        photo("Second", owner);
        User.saveCurrent(app, guest);
        Photo shown = Photo.fromJson(backend.events.imageJson(first, guest.getLong("id")));
        AppDriver driver = AppDriver.start(new Intent(app, PhotoAlbumViewPagerActivity.class)
                .putExtra("coming_from_photo_post_view", true).putExtra("image", shown).putExtra("event", party.id));
        assertEquals("2 of 2", ((TextView) driver.view("image_order")).getText().toString());

        driver.click("likes_count_photo_post");
        assertTrue(first.likes.contains(guest.getLong("id")));
        assertEquals("1", ((TextView) driver.view("likes_count_photo_post")).getText().toString());

        driver.click("tag_button");
        driver.click("first_list_header");
        driver.tap(owner.getString("name"));
        driver.menu("done");
        assertTrue(first.tagged.contains(owner.getLong("id")));
        assertEquals(owner.getString("name"), ((TextView) driver.view("tagged_friends_names")).getText().toString());
        assertEquals("Friends Tagged Successfully!", ShadowToast.getTextOfLatestToast());

        driver.menu("home");
        driver.tap("Save Photo");
        assertEquals("Image saved successfully!", ShadowToast.getTextOfLatestToast());
        String name = first.sizes.getJSONObject("original").getString("url").replaceAll(".*/|\\.jpg$", "");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Shebang/" + name + ".jpg").length() > 0);
    }

    /** A user the backend holds, with a name unique to this run. */
    private JSONObject user(String first, String last) throws Exception {
        long id = backend.nextId();
        JSONObject user = new JSONObject().put("id", id).put("first_name", first).put("last_name", last + id)
                .put("name", first + " " + last + id).put("auth_token", "token" + id);
        backend.users.put(id, user);
        return user;
    }

    private AppDriver eventPage(JSONObject viewer) throws Exception {
        User.saveCurrent(app, viewer);
        Event event = Event.fromJson(backend.events.eventJson(party, viewer.getLong("id")));
        return AppDriver.start(new Intent(app, EventActivity.class).putExtra("event", event));
    }

    /** The first bubble of the event's arc menu, then the source in the photo chooser. */
    private static void choosePhotoSource(AppDriver driver, String source) throws Exception {
        driver.tap("+");
        driver.item("arc_menu_2", 1);
        driver.tap(source);
    }

    /** A photo of the party, uploaded by that user, with a picture the backend serves. */
    private Events.Image photo(String caption, JSONObject uploader) throws Exception {
        Events.Image image = backend.events.newImage(party, uploader.getLong("id"));
        String url = "/uploads/photo" + image.id + ".jpg";
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        backend.uploads.put(url, jpeg.toByteArray());
        JSONObject size = new JSONObject().put("url", url).put("width", 640).put("height", 480);
        image.sizes = new JSONObject().put("original", size).put("thumb", size);
        image.caption = caption;
        return image;
    }

    private static EditText editText(View view) {
        return (EditText) find(view, EditText.class);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
