/*
 * Registers the test itself on the default EventBus and collects the AiRadioSubscribeEvent posts
 * while the presenter subscribes and unsubscribes an opus against the stub server. A signed-out
 * user gets no event. A signed-in user gets one event and one toast per change, and a second
 * unsubscribe only toasts a failure. The After hook unregisters and resets the user so that no
 * state carries into other tests.
 */
package com.zaltatro.android.aiRead.detailpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.aiRead.event.AiRadioSubscribeEvent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AiRadioSubscribePresenterTest {

    private final List<AiRadioSubscribeEvent> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the main thread, so
     * the list grows only while the looper is idled.
     */
    public void onEventMainThread(AiRadioSubscribeEvent event) {
        events.add(event);
    }

    @After
    public void signOut() {
        EventBus.getDefault().unregister(this);
        EnvironmentHelper.setUserData(new UserData());
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, until at least count events have
     * arrived. Each pass idles the main looper so that queued deliveries run.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 250 && events.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aSignedInUserSubscribesAndDropsAnOpusAndIsTold() throws Exception {
        EventBus.getDefault().register(this);
        AiRadioSubscribePresenter presenter = AiRadioSubscribePresenter.getInstance();
        presenter.subscribe("88");
        // With no user signed in, the call ends without posting an event.
        ShadowLooper.idleMainLooper();
        assertTrue(events.isEmpty());

        UserData user = new UserData();
        user.setUserid(7);
        EnvironmentHelper.setUserData(user);
        presenter.subscribe("88");
        awaitEvents(1);
        assertEquals("88", events.get(0).opusId);
        assertTrue(events.get(0).subscribed);
        assertEquals("Subscribed", ShadowToast.getTextOfLatestToast());

        presenter.unsubscribe("88");
        awaitEvents(2);
        assertFalse(events.get(1).subscribed);
        assertEquals("Unsubscribed", ShadowToast.getTextOfLatestToast());
        // the user holds it no more: a second drop is refused
        presenter.unsubscribe("88");
        for (int i = 0; i < 250 && !"Unsubscribing failed, please try again".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Unsubscribing failed, please try again", ShadowToast.getTextOfLatestToast());
        // and its listeners are told nothing
        assertEquals(2, events.size());
    }
}
