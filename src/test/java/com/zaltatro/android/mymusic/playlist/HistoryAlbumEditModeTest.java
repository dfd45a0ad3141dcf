/*
 * Deletes one album from the recently played albums tab through the main screen's edit flow and
 * checks that it leaves both the adapter and RecentPlaylistDao. Two albums are saved first, the
 * history page is launched, and tab index 2 is selected and polled until it has both albums. Then
 * the edit button, a row tap, the floating widget's remove button and the dialog's positive button
 * run in that order, each followed by a looper idle.
 */
package com.zaltatro.android.mymusic.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.framework.database.RecentPlaylistDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The recently played page's albums tab, as the mine tab's history entry opens the page on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAlbumEditModeTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        AppStart.close(main);
    }

    /**
     * Saves a recent album of DEFAULT_TYPE whose time is the current time plus the album id, so
     * 960102, saved straight after 960101, always gets the later time.
     */
    private static void played(int albumId, String name) {
        MusicListType album = new MusicListType();
        album.setListId(albumId);
        album.setListName(name);
        album.setSingerName("Kids Choir");
        album.setSongCount(3);
        album.setTime(System.currentTimeMillis() + albumId);
        album.setListType(MusicListType.DEFAULT_TYPE);
        RecentPlaylistDao.save(album, true);
    }

    /** The edit button, a tapped album, the floating bar's delete and the dialog's confirmation: it leaves the tab and the store. */
    @Test
    public void theChosenAlbumLeavesTheHistory() throws Exception {
        main = AppStart.withTheServer();
        played(960101, "Little Stars");
        played(960102, "Big Moon");

        // The page is launched directly through ActivityLauncher, not through the mine tab's
        // entry, and read back as the current fragment.
        ActivityLauncher.launch(HistoryMainFragment.class, null);
        ShadowLooper.idleMainLooper();
        HistoryMainFragment page = (HistoryMainFragment) ActivityLauncher.getCurrentFragment();
        page.selectTab(2);
        HistoryAlbumFragment albums = null;
        // Polls up to 500 × 20 ms, keeping the last HistoryAlbumFragment among the child fragments
        // on each pass, until it holds both albums.
        for (int i = 0; i < 500 && (albums == null || albums.getItemCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                albums = tab instanceof HistoryAlbumFragment ? (HistoryAlbumFragment) tab : albums;
            }
        }
        assertEquals(2, albums.getItemCount());
        albums.getView().findViewById(com.zaltatro.android.child.R.id.gob).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = albums.getView().findViewById(android.R.id.list);
        int heads = list.getHeaderViewsCount();
        // Adapter positions count header views, so the first album sits at heads; if that album is
        // 960102, the row is heads, otherwise heads + 1. For example, with no headers and 960101
        // first, the row is 1.
        int row = heads + (((MusicListType) list.getAdapter().getItem(heads)).getListId() == 960102 ? 0 : 1);
        // The click is made after gob has been clicked, so the tapped row becomes the chosen one
        // and the remove button shows.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        ShadowLooper.idleMainLooper();
        assertTrue(main.get().getFloatingWidget().getRemoveButton().isShown());
        main.get().getFloatingWidget().getRemoveButton().performClick();
        ShadowLooper.idleMainLooper();
        ((com.zaltatro.common.dialog8.PopDialog) ShadowDialog.getLatestDialog()).getPositiveBtn().performClick();
        ShadowLooper.idleMainLooper();

        // Only 960101 is left, both as the adapter's first item after the headers and among stored
        // albums of the three queried types; edit mode and the remove button are both off
        // afterwards.
        assertEquals(1, albums.getItemCount());
        assertEquals(960101, ((MusicListType) list.getAdapter().getItem(heads)).getListId());
        java.util.List<MusicListType> kept = RecentPlaylistDao.queryByTypes(
                new int[]{MusicListType.TYPE_ALBUM, MusicListType.TYPE_ALBUM_OTHER, MusicListType.DEFAULT_TYPE}, 0);
        assertEquals(1, kept.size());
        assertEquals(960101, kept.get(0).getListId());
        assertTrue(!albums.getEditModeDelegate().isEditMode());
        assertTrue(!main.get().getFloatingWidget().getRemoveButton().isShown());
    }
}
