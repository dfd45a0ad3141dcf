/*
 * Checks the liked-music card that a user page shows for another user. Before binding, the title
 * already carries the user's name. Binding a playlist shows the song count, makes the card visible
 * and posts a GuestPlaylistEvent on the default EventBus carrying the user id. A tap passes the
 * bound playlist to the click listener. Binding null hides the card and posts nothing. A
 * registered subscriber records the last event's user id, and -1 means no event arrived.
 */
package com.zaltatro.android.userCenter.guesthead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.userCenter.newest.event.GuestPlaylistEvent;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;

/** A user page's liked-music card: bound to a playlist it shows the count and tells the page, and a tap hands it on. */
@RunWith(RobolectricTestRunner.class)
public class GuestPlaylistCardTest {

    /**
     * The class and its onEvent method are public so the bus can find and call the subscriber
     * method.
     */
    public static class PlaylistListener {
        /**
         * -1 is the sentinel for "no event seen"; the null-binding test relies on it staying
         * unchanged.
         */
        long userId = -1;

        public void onEvent(GuestPlaylistEvent event) {
            userId = event.userId;
        }
    }

    /**
     * One subscriber per test instance; it is registered in the set-up and removed in the
     * tear-down.
     */
    private final PlaylistListener listener = new PlaylistListener();

    @Before
    public void attachApp() {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // The default bus is a process-wide singleton, so each registration here is paired with
        // the unregister below; otherwise subscribers would pile up across tests.
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void anotherUsersPlaylistShowsTheirNameAndTheSongCount() {
        // The card is built for user 42 named "Mia", and its title comes from that name before any
        // playlist is bound.
        GuestPlaylistCard card = new GuestPlaylistCard(RuntimeEnvironment.getApplication(), 42L, "Mia");
        TextView title = card.getContentView().findViewById(R.id.e27);
        assertEquals("Mia喜欢的音乐", title.getText().toString());

        Playlist playlist = new Playlist();
        playlist.setName("Favourites");
        playlist.setSongCount(12);
        // A one-element array lets the anonymous listener hand the clicked playlist back to the
        // test.
        final Playlist[] clicked = new Playlist[1];
        card.setListener(new GuestPlaylistCard.PlaylistClickListener() {
            @Override
            public void onPlaylistClick(Playlist p) {
                clicked[0] = p;
            }
        });
        card.bindPlaylist(playlist, 42L);
        // The main looper is idled after binding so that any work the binding queued runs before
        // the view is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, card.getContentView().getVisibility());
        assertEquals("12首", ((TextView) card.getContentView().findViewById(R.id.dyx)).getText().toString());
        // The title still shows the user's name after binding, not the playlist's name
        // "Favourites".
        assertEquals("Mia喜欢的音乐", title.getText().toString());
        assertEquals(42L, listener.userId);
        // The click goes to the card's root view, and assertSame requires the very instance that
        // was bound.
        card.getContentView().performClick();
        assertSame(playlist, clicked[0]);
    }

    @Test
    public void noPlaylistHidesTheCard() {
        GuestPlaylistCard card = new GuestPlaylistCard(RuntimeEnvironment.getApplication(), 42L, "Mia");
        // The card is forced visible first, so the GONE result below proves that binding null hid
        // it.
        card.getContentView().setVisibility(View.VISIBLE);
        card.bindPlaylist(null, 42L);
        assertEquals(View.GONE, card.getContentView().getVisibility());
        assertEquals(-1L, listener.userId);
    }
}
