package com.zaltatro.android.app.tabting.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.app.tabting.feed.module.data.pager.CommentPager;
import com.zaltatro.android.app.tabting.feed.module.data.pager.FxShowPager;
import com.zaltatro.android.app.tabting.feed.module.data.pager.NewSongPager;
import com.zaltatro.android.app.tabting.feed.module.data.pager.VideoPager;
import com.zaltatro.android.app.tabting.feed.module.data.response.SpecialPayload;
import com.zaltatro.android.app.tabting.feed.module.data.response.TabResponse;
import com.zaltatro.android.app.tabting.feed.module.data.response.TabResponseItem;
import com.zaltatro.android.app.tabting.feed.module.data.source.NewSongModule;
import com.zaltatro.android.app.tabting.feed.module.data.source.SpecialModule;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.PlaylistTab;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.netmusic.discovery.DiscoveryModel;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabModuleManagerTest {

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null);
        TabModuleManager.getInstance().reset();
    }

    private static KGSong song(String name) {
        KGSong song = new KGSong();
        song.setSongName(name);
        return song;
    }

    /** Strategy 2 replaces the new songs, 1 puts them in front, 5 after them; the feed gets one songs tab. */
    @Test
    public void loadSongsReplacesInsertsOrAppendsByStrategy() {
        TabModuleManager manager = TabModuleManager.getInstance();
        manager.loadSongs(Collections.singletonList(song("b")), 2, 0);
        manager.loadSongs(Collections.singletonList(song("a")), 1, 0);
        List<BaseTab> tabs = manager.loadSongs(Collections.singletonList(song("c")), 5, 0);

        List<KGSong> songs = ((NewSongModule) manager.getModule("newsong")).getSongs();
        assertEquals(3, songs.size());
        assertEquals("a", songs.get(0).getSongName());
        assertEquals("c", songs.get(2).getSongName());
        assertEquals(1, tabs.size());
    }

    /** A playlists reply with a next page gives a playlist card per playlist, in feed order, and moves the page on. */
    @Test
    public void loadAllBuildsPlaylistCardsAndAdvancesThePage() {
        DiscoveryModel.DiscoveryEntry first = new DiscoveryModel.DiscoveryEntry();
        first.specialId = 1;
        DiscoveryModel.DiscoveryEntry second = new DiscoveryModel.DiscoveryEntry();
        second.specialId = 2;
        SpecialPayload payload = new SpecialPayload();
        payload.moduleKey = "special";
        payload.data = new SpecialPayload.Data();
        payload.data.list = Arrays.asList(first, second);
        payload.data.has_next = 1;
        TabResponse response = new TabResponse();
        response.status = 1;
        response.items = Collections.<TabResponseItem>singletonList(payload);

        List<BaseTab> tabs = TabModuleManager.getInstance().loadAll(response, new NewSongPager(), new VideoPager(),
                new FxShowPager(), new CommentPager(), 2, 0, 3);

        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0) instanceof PlaylistTab);
        assertEquals(2, ((PlaylistTab) tabs.get(1)).playlists.get(0).specialId);
        assertEquals(4, tabs.get(0).getViewType());
        assertEquals(4 + 27, tabs.get(1).getViewType());
        assertEquals(2, TabModuleManager.getInstance().getModule("special").getPage());
    }
}
