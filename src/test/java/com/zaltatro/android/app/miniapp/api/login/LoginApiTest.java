/*
 * Checks that LoginApi lists "listenOpenLogin" as its only API. With no user signed in, calling it
 * is answered at once with a null success result, and an unknown API name gets no answer at all.
 */
package com.zaltatro.android.app.miniapp.api.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zaltatro.android.app.miniapp.engine.interfaces.IJSCallback;
import com.zaltatro.common.app.KGCommonApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {

    @Test
    public void loggedOutPageAskingForLoginIsAnsweredAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the common application only when its context is not already this test
        // application, so it is not attached twice within one run.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        final List<Object> answers = new ArrayList<>();
        IJSCallback callback = new IJSCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // A null result is stored as the text "null" so it can be told apart from no
                // answer.
                answers.add(result == null ? "null" : result.toString());
            }

            @Override
            public void onFail() {
                answers.add("fail");
            }

            @Override
            public void onFail(int errCode) {
                answers.add("fail");
            }

            @Override
            public void onFail(String errMsg, int errCode) {
                answers.add("fail");
            }
        };
        // Clears the stored user so the API sees a logged-out state.
        com.zaltatro.common.environment.EnvironmentHelper.clearUserInfo();
        LoginApi api = new LoginApi(app);
        assertArrayEquals(new String[]{"listenOpenLogin"}, api.apis());
        api.invoke("listenOpenLogin", new JSONObject(), callback);
        // The unknown name must not reach the callback: the list still holds exactly one answer
        // afterwards.
        api.invoke("unknown", new JSONObject(), callback);
        assertEquals(1, answers.size());
        assertEquals("null", answers.get(0));
    }
}
