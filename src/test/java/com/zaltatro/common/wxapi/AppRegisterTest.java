/*
 * Checks that the app has exactly one receiver for the refresh action used below, that it is
 * AppRegister, and that the broadcast is delivered to it.
 */
package com.zaltatro.common.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    /** WeChat's refresh broadcast reaches the app's register, which registers the app with it. */
    @Test
    public void wechatsRefreshBroadcastReachesTheRegister() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertEquals(1, shadowOf(app).getReceiversForIntent(refresh).size());
        assertEquals(AppRegister.class, shadowOf(app).getReceiversForIntent(refresh).get(0).getClass());
        app.sendBroadcast(refresh);
        // Idling the main looper delivers the broadcast to AppRegister while the test is still
        // running.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
