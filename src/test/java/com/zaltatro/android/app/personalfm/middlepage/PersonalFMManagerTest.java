/*
 * Checks the personal FM queue against the StubServer: a request for one mode, made with the hash
 * of the last song heard, fills the queue or reports that there are no songs. The shared manager
 * singleton is emptied before each test, and its listener writes each callback into one list. A
 * helper waits on that list until the request's end callback has come, running the main looper in
 * the meantime. The tests then check the order of the callbacks and the queue's current song.
 */
package com.zaltatro.android.app.personalfm.middlepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The personal FM asks the server for the songs of its mode and keeps them as its queue. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFMManagerTest {

    /**
     * Holds the callbacks in the order they came: "mode:count" for loaded songs, "none" for no
     * songs, and "end" when a request is finished.
     */
    private final List<String> told = new ArrayList<>();
    /**
     * A singleton, so state left by one test carries into the next unless setUp clears it.
     */
    private final PersonalFMManager manager = PersonalFMManager.getInstance();

    @Before
    public void setUp() {
        StubServer.start();
        // Empties the songs and the last hash first, so a song queued by an earlier test cannot
        // become this test's current song.
        manager.clearSongs();
        manager.getSongQueue().setLastHash(null);
        manager.setChannelStateListener(new PersonalFMManager.ChannelStateListener() {
            @Override
            public void onChannelSongsLoaded(KGSong[] songs, int channelMode, int channelType, Channel extra) {
                told.add(channelMode + ":" + songs.length);
            }

            @Override
            public void onChannelRequestStart() {
            }

            @Override
            public void onNoSong() {
                told.add("none");
            }

            @Override
            public void onChannelRequestEnd() {
                told.add("end");
            }
        });
    }

    @After
    public void tearDown() {
        manager.setChannelStateListener(null);
        manager.release();
    }

    /**
     * Waits up to 200 rounds of 25 ms, about 5 s, and runs the main looper each round so posted
     * callbacks can add to told. It returns as soon as "end" is in told, so told must not already
     * hold an "end" from an earlier request.
     */
    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && !told.contains("end"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsTheSongsOfTheModeAfterTheLastOneHeard() throws Exception {
        manager.getRequestParams().mode = 1281;
        assertTrue(manager.requestWithLastHash(Initiator.create(0L), true, "A1B2C3D4E5F60718293A4B5C6D7E8F90"));
        awaitAnswer();

        // The first callback says that mode 1281 loaded exactly one song.
        assertEquals("1281:1", told.get(0));
        assertEquals("Kids Choir - Two Tigers", manager.getCurrentSong().getDisplayName());
        assertTrue(manager.isLoaded());
    }

    /** Next on the last song, while the songs after it are on their way, plays the first of them once they come. */
    @Test
    public void nextWhileMoreSongsAreComingPlaysTheFirstOfThem() throws Exception {
        manager.getRequestParams().mode = 1281;
        manager.requestWithLastHash(Initiator.create(0L), true, "A1B2C3D4E5F60718293A4B5C6D7E8F90");
        awaitAnswer();
        // Removes the first request's "end" so that the next awaitAnswer waits for this request's
        // end.
        told.clear();
        // the last song's preload asks for more songs, and next comes before them
        PersonalFMManager.loadMode = 0;
        manager.getRequestParams().append = true;
        // The request for more songs is sent before next is marked and play is called, so the play
        // happens while those songs are still on their way.
        manager.requestMoreSongs(Initiator.create(0L), false, true, "preload");
        manager.markUserNext();
        manager.play(null, Initiator.create(0L));
        awaitAnswer();

        // The appended song makes two in the queue, and playing moves to it (index 1).
        assertEquals(2, manager.getSongQueue().getSongs().length);
        assertSame(manager.getSongQueue().getSongs()[1], manager.getCurrentSong());
    }

    @Test
    public void aModeWithNoNewSongsReportsNone() throws Exception {
        manager.getRequestParams().mode = 1284;
        manager.requestWithLastHash(Initiator.create(0L), true, "E5F60718293A4B5C6D7E8F90A1B2C3D4");
        awaitAnswer();

        // Mode 1284 with this hash loads nothing, so the first callback is "none" and no song
        // becomes current.
        assertEquals("none", told.get(0));
        assertEquals(null, manager.getCurrentSong());
    }
}
