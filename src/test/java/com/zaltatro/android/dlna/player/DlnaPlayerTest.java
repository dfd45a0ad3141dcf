/*
 * Drives the DLNA player against a control point and records every listener call by name through a
 * dynamic proxy. An empty url must return false and raise onError at once; a real url returns true
 * and later leads to onPrepared then onPlay, after which stop must clear isPlaying.
 */
package com.zaltatro.android.dlna.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.dlna.control.DlnaControlPoint;
import com.zaltatro.common.player.listener.PlayStateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A cast song is handed to the renderer, played there and reported; an empty url fails at once. */
@RunWith(RobolectricTestRunner.class)
public class DlnaPlayerTest {

    @Test
    public void castsPlaysReportsAndStops() throws Exception {
        final List<String> heard = new CopyOnWriteArrayList<>();
        // The proxy answers every listener method by logging its name and returning null, so the
        // test need not implement each method.
        PlayStateListener listener = (PlayStateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PlayStateListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                });
        DlnaControlPoint renderer = new DlnaControlPoint();
        DlnaPlayer player = new DlnaPlayer(renderer, RuntimeEnvironment.getApplication());
        player.setPlayStateListener(listener);

        assertFalse(player.loadDataSource("", true, 0));
        assertEquals("[onError]", heard.toString());

        assertTrue(player.loadDataSource("http://127.0.0.1/song.mp3", true, 0));
        // Polls up to 40 × 100 ms, four seconds, because play is reported later; the copy-on-write
        // list can be read here while another thread adds to it.
        for (int i = 0; i < 40 && !heard.contains("onPlay"); i++) {
            Thread.sleep(100);
        }
        assertEquals("[onError, onPrepared, onPlay]", heard.toString());
        assertTrue(player.isPlaying());

        player.stop();
        // Waits up to 40 × 50 ms, two seconds, for the stop to take effect.
        for (int i = 0; i < 40 && player.isPlaying(); i++) {
            Thread.sleep(50);
        }
        assertFalse(player.isPlaying());
        player.release();
    }
}
