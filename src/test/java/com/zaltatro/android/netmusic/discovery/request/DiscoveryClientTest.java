/*
 * Loads the tag info for tag 101 through DiscoveryRequest, then passes its song, special and album
 * tags to DiscoveryClient's three page loaders, all against the stub server. Each loader is
 * checked on its first page. The special loader is also checked on an empty second page, and the
 * song loader on a tag that does not exist.
 */
package com.zaltatro.android.netmusic.discovery.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaltatro.android.netmusic.discovery.DiscoveryPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** A tag page reads its tabs' tags, then loads the tag's songs, playlists and albums page by page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryClientTest {

    @Test
    public void tagPageLoadsItsThreeTabs() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DiscoveryRequest.Result result = new DiscoveryRequest(activity, 101).load();
        // The tag info holds each tag as text, so it is parsed with Integer.valueOf before a
        // loader takes it; text that is not a number would throw NumberFormatException here.
        int tag = Integer.valueOf(result.info.getSongTag());
        assertEquals(101, tag);

        DiscoveryClient client = new DiscoveryClient(activity);
        DiscoveryClient.SongPage songs = client.loadSongs(activity, tag, 1, "tag");
        assertTrue(songs.success);
        assertEquals(3, songs.total);
        assertEquals("Two Tigers", songs.songs.get(1).getSongName());

        DiscoveryPage specials = client.loadSpecials(Integer.valueOf(result.info.getSpecialTag()), 1, 101);
        assertEquals(1, specials.status);
        assertEquals("Bedtime Songs", specials.entries.get(1).specialName);
        // Page 2 of the same tag comes back with no entries rather than failing, so an empty page
        // marks the end of paging.
        assertTrue(client.loadSpecials(tag, 2, 101).entries.isEmpty());

        DiscoveryClient.AlbumPage albums = client.loadAlbums(Integer.valueOf(result.info.getAlbumTag()), 1);
        assertEquals("Little Stars", albums.albums.get(0).getAlbumName());
        // An unknown tag, 999, gives a song page whose success flag is false instead of an
        // exception.
        assertFalse(client.loadSongs(activity, 999, 1, "tag").success);
    }
}
