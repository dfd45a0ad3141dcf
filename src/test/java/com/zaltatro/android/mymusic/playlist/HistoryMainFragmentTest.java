package com.zaltatro.android.mymusic.playlist;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.framework.database.RecentPlaylistDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryMainFragmentTest {

    /** The recently played page (the mine tab's history entry): its albums tab lists the albums played lately. */
    @Test
    public void theAlbumsTabListsTheAlbumsPlayedLately() throws Exception {
        StubServer.start();
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        MusicListType album = new MusicListType();
        album.setListId(960001);
        album.setListName("Little Stars");
        album.setSingerName("Kids Choir");
        album.setSongCount(3);
        album.setTime(System.currentTimeMillis());
        album.setListType(MusicListType.DEFAULT_TYPE);
        RecentPlaylistDao.save(album, true);
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();

        // as the main screen opens the mine tab's history entry (with empty arguments)
        opener.startFragment(HistoryMainFragment.class, new Bundle());
        activity.getSupportFragmentManager().executePendingTransactions();
        HistoryMainFragment page = (HistoryMainFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryMainFragment.class.getName());
        page.getChildFragmentManager().executePendingTransactions();
        page.selectTab(2);
        HistoryAlbumFragment albums = null;
        for (int i = 0; i < 1500 && (albums == null || albums.getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof HistoryAlbumFragment) {
                    albums = (HistoryAlbumFragment) tab;
                }
            }
        }
        assertEquals(1, albums.getItemCount());
    }
}
