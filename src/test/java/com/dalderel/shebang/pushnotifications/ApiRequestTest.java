package com.dalderel.shebang.pushnotifications;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import backend.Backend;

import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.AuthStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /** Device registration as RegistrationIntentService sends it, with the stored session token. */
    @Test
    public void registersDeviceWithSessionToken() throws Exception {
        Backend backend = Backend.start();
        long id = backend.nextId();
        backend.users.put(id, new JSONObject().put("id", id).put("auth_token", "token" + id));
        Context context = RuntimeEnvironment.getApplication();
        User.saveCurrent(context, new JSONObject().put("id", id).put("auth_token", "token" + id));
        JSONObject body = new JSONObject().put("device", new JSONObject().put("platform", "android").put("token", "gcm-1"));

        ApiRequest request = new ApiRequest(context, AuthStore.getToken(context), body, HttpMethod.PATCH);
        request.execute();

        Backend.Call call = backend.last("PATCH", "/device");
        assertEquals("Token token=\"token" + id + "\"", call.headers.getFirst("Authorization"));
        assertEquals("token" + id, call.query.get("auth_token"));
        assertEquals("gcm-1", call.json().getJSONObject("device").getString("token"));
        assertEquals(200, request.statusCode);
    }
}
