package com.zaltatro.common.push.protocol;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CommonEndpoints;
import server.StubServer;

/** The push token that the push receiver gets is reported, signed, for its device. */
@RunWith(RobolectricTestRunner.class)
public class HwDeviceReportTest {

    @Before
    public void startServer() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        // a device reports signed out: an earlier test's user (signed in, or with no token) doesn't carry over
        EnvironmentHelper.clearUserInfo();
        StubServer.start();
    }

    @Test
    public void pushTokenIsRegisteredForTheDevice() {
        assertEquals(1, new HwDeviceReport("device-1", 0L, "hw-token-1").report());

        JsonObject report = CommonEndpoints.deviceReport("and211", "device-1");
        assertEquals("hw-token-1", report.get("hw_token").getAsString());
    }

    @Test
    public void reportOfNoDeviceIsRefused() {
        assertEquals(0, new HwDeviceReport("", 0L, "hw-token-2").report());
    }
}
