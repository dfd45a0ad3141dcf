/*
 * Checks that a PlaybackCallback's binder, viewed through the PlayStateListener interface, turns
 * each listener call into the matching page hook. Each hook call is recorded in order in a list so
 * the whole sequence can be compared at once.
 */
package com.zaltatro.common.player.listener;

import static org.junit.Assert.assertEquals;

import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackCallbackTest {

    /** The playback service's events, sent through the listener's binder, reach the page's hooks. */
    @Test
    public void serviceEventsReachThePagesHooks() throws Exception {
        final List<String> seen = new ArrayList<>();
        PlaybackCallback page = new PlaybackCallback() {
            @Override
            public void onPlay() {
                seen.add("play");
            }

            @Override
            public void onPaused() {
                seen.add("paused");
            }

            @Override
            public void onCompleted() {
                seen.add("completed");
            }

            @Override
            public void onError(int what, int extra) {
                seen.add("error " + what + "," + extra);
            }
        };
        // The page's binder is all the service side gets; viewing it as a PlayStateListener is
        // what lets the service's calls reach the hooks.
        IBinder binder = page.asBinder();
        PlayStateListener service = PlayStateListener.PlayStateStub.asInterface(binder);
        service.onStart();
        service.onPause();
        service.onCompletion();
        // The third argument of onErrorReport is not carried into the hook: the expected entry
        // holds only 3 and 7.
        service.onErrorReport(3, 7, "io");
        // The list must match the call order, so each call has to be delivered before the next one
        // is made.
        assertEquals("[play, paused, completed, error 3,7]", seen.toString());
    }
}
