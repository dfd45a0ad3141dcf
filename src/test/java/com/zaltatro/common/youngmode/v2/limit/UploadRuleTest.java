/*
 * Runs LimitChain with only UploadRule against the local StubServer. Seconds recorded on a tracker
 * are reported for its family and child, and the server's total comes back into the tracker.
 * Results arrive asynchronously, so awaitUsed polls both sides; each test attaches the
 * application, starts the server and signs a user in, and the user is cleared afterwards.
 */
package com.zaltatro.common.youngmode.v2.limit;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.youngmode.v2.bean.LimitInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CommonEndpoints;
import server.StubServer;

/** A child's listening time is reported to the family service, and the family's total for the day comes back. */
@RunWith(RobolectricTestRunner.class)
public class UploadRuleTest {

    private static LimitChain chainFor(UsageTracker tracker) {
        LimitChain chain = new LimitChain(tracker);
        chain.addRule(new UploadRule());
        return chain;
    }

    /**
     * Each tracker has a 3600 s limit, the same family and the given child; separate child ids
     * keep the two tests' server counts apart.
     */
    private static UsageTracker tracker(String child) {
        LimitInfo info = new Gson().fromJson("{\"total_limit\":3600}", LimitInfo.class);
        info.setFamilyId("family-7");
        info.setChildId(child);
        return new UsageTracker(info);
    }

    /**
     * Polls up to 100 times every 50 ms, about five seconds, then asserts server and tracker so a
     * timeout shows which side differs.
     */
    private static void awaitUsed(UsageTracker tracker, int seconds) throws InterruptedException {
        String child = tracker.getChildId();
        for (int i = 0; i < 100 && (tracker.getUsedSeconds() != seconds
                || CommonEndpoints.usedSeconds("family-7", child) != seconds); i++) {
            Thread.sleep(50);
        }
        assertEquals(seconds, CommonEndpoints.usedSeconds("family-7", child));
        assertEquals(seconds, tracker.getUsedSeconds());
    }

    @After
    public void signOut() {
        EnvironmentHelper.clearUserInfo();
    }

    @Before
    public void signIn() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        StubServer.start();
        UserData user = new UserData();
        user.setUserid(1001L);
        EnvironmentHelper.setUserData(user);
    }

    @Test
    public void usedTimeAddsUpAcrossTheFamilysDevices() throws Exception {
        UsageTracker phone = tracker("child-3");
        chainFor(phone).recordUsage(90);
        awaitUsed(phone, 90);

        UsageTracker tablet = tracker("child-3");
        chainFor(tablet).recordUsage(60);
        // Two trackers for one child act as two devices: the tablet's 60 comes back as 90 + 60 =
        // 150.
        awaitUsed(tablet, 150);
    }

    /** A report that does not get through is sent with the next one: the time stays counted and reaches the family. */
    @Test
    public void failedReportIsSentWithTheNext() throws Exception {
        UsageTracker phone = tracker("child-4");
        LimitChain chain = chainFor(phone);
        // Binding port 0 and closing it at once gives a local port where nothing listens, so the
        // report cannot connect.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty(StubServer.BASE_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        try {
            chain.recordUsage(60);
            for (int i = 0; i < 100 && phone.getPendingSeconds() == 0; i++) {
                Thread.sleep(50);
            }
        } finally {
            // Runs even if the wait throws, so the requests after it go to the stub server again.
            StubServer.start();
        }
        chain.recordUsage(60);
        // The next report carries the pending 60 along with its own 60, so both sides reach 120.
        awaitUsed(phone, 120);
    }
}
