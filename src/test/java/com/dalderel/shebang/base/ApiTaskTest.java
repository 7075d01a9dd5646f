package com.dalderel.shebang.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import backend.Backend;

import com.dalderel.shebang.R;
import com.dalderel.shebang.dialogs.JoinEventDialog;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.AuthStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiTaskTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /**
     * Joining by a code no event has: the session token goes as header and auth_token beside the
     * code, and the refusal reaches onError, so the dialog stays open and says why.
     */
    @Test
    public void signedInRequestCarriesTokenAndRefusalStaysOpen() throws Exception {
        long id = backend.nextId();
        backend.users.put(id, new JSONObject().put("id", id).put("auth_token", "token" + id));
        User.saveCurrent(app, new JSONObject().put("id", id).put("auth_token", "token" + id));

        JoinEventDialog dialog = join("NOSUCHCODE");

        Backend.Call call = backend.last("POST", "/events/join_request");
        assertEquals("Token token=\"token" + id + "\"", call.headers.getFirst("Authorization"));
        assertEquals("token" + id, call.query.get("auth_token"));
        assertEquals("NOSUCHCODE", call.query.get("invitation_code"));
        assertFalse(dialog.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    /** A token the server no longer knows: the session ends, "kickout" goes out, the reason shows. */
    @Test
    public void unauthorizedReplyEndsSessionAndKicksOut() throws Exception {
        User.saveCurrent(app, new JSONObject().put("id", 1).put("auth_token", "expired"));

        join("AB12CD");

        assertNull(AuthStore.getToken(app));
        assertNull(User.getCurrent(app));
        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("kickout", last.getAction());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sign in"));
    }

    private JoinEventDialog join(String code) {
        JoinEventDialog dialog = Robolectric.buildActivity(JoinEventDialog.class).setup().get();
        ((EditText) dialog.findViewById(R.id.invitation_code)).setText(code);
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
