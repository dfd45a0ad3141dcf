/*
 * Runs the download manager's edit mode end to end on the main screen started with the test
 * server, with a signed-in user. Finished tasks are written straight to the download store, the
 * page is opened through the launcher or from the mine tab, and the tests poll, sleeping 20 ms and
 * idling the main looper, until rows appear or vanish. deleteTheSecond holds the shared steps:
 * enter edit mode, tick one row and press the floating remove button, then check the results.
 */
package com.zaltatro.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.database.DownloadTaskDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The download page's edit mode, as the mine tab's download entry opens the page on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEditModeTest {

    /**
     * Set either by openTab or by a test itself, and closed after each test.
     */
    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        AppStart.close(main);
    }

    private <T extends Fragment> T openTab(Class<T> kind) throws InterruptedException {
        // Starts the main screen only when it is not yet set, so a test that started it itself
        // keeps its own screen and login.
        if (main == null) {
            main = AppStart.withTheServer();
            EnvironmentHelper.setUserId(5L);
            EnvironmentHelper.setLoggedIn(true);
        }
        ActivityLauncher.launch(DownloadManagerMainFragment.class, null);
        ShadowLooper.idleMainLooper();
        DownloadManagerMainFragment page = (DownloadManagerMainFragment) ActivityLauncher.getCurrentFragment();
        // Tries up to 500 times with 20 ms sleeps, about ten seconds, because the tab fragments
        // get their views only after looper work; returns null if the asked tab never gets a view.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (kind.isInstance(tab) && tab.getView() != null) {
                    return kind.cast(tab);
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Stores a task already in the finished state, with the file id reused as the song id; the
     * tests pass source 0 for songs and 1 for MVs.
     */
    private static DownloadTask finished(String key, long fileId, int source) {
        DownloadTask task = new DownloadTask();
        task.setKey(key);
        task.setFileId(fileId);
        task.setSongId(fileId);
        task.setSource(source);
        task.setDisplayName("Singer - " + key);
        task.setState(DownloadTaskDao.STATE_FINISHED);
        DownloadTaskDao.addDownloadTask(task);
        return task;
    }

    /** The row of the task with this file id on the tab's list, or -1. */
    private static int rowOf(KGRecyclerView list, long fileId) {
        AbstractKGRecyclerAdapter<?> rows = (AbstractKGRecyclerAdapter<?>) list.getAdapter();
        // The null check covers a list whose adapter is not set yet; items that are not tasks,
        // such as headers, are passed over.
        for (int p = 0; rows != null && p < rows.getCount(); p++) {
            if (rows.getItem(p) instanceof DownloadTask && ((DownloadTask) rows.getItem(p)).getFileId() == fileId) {
                return p;
            }
        }
        return -1;
    }

    /** The view of the page that shows this text, or null. */
    private static View withText(View view, String text) {
        // Depth-first search matching with contains, so a label with more text around the wanted
        // words also matches; the first match in child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * On the tab's list: the edit button (c2m of the list's header), a tap on the row of the second file and the
     * floating bar's delete take that row off the page and its task out of the store; the first stays.
     */
    private void deleteTheSecond(DelegateFragment tab, KGRecyclerView list, long kept, long deleted, String key)
            throws InterruptedException {
        // Waits up to about ten seconds until both tasks show on the list, since it fills in after
        // the test has started.
        for (int i = 0; i < 500 && (rowOf(list, kept) < 0 || rowOf(list, deleted) < 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        int row = rowOf(list, deleted);
        assertTrue(row >= 0);
        // Looking inside dx3 first picks that view's c2m rather than another view with the same id
        // elsewhere in the tab.
        tab.getView().findViewById(com.zaltatro.android.child.R.id.dx3).findViewById(com.zaltatro.android.child.R.id.c2m).performClick();
        ShadowLooper.idleMainLooper();
        // The row may lie off screen; scrolling to it and then measuring and laying out the list
        // at 1080 by 1920 makes the RecyclerView bind it, so findItemViewById can return its view.
        list.scrollToPosition(row);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findItemViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // While edit mode is on, the "全部上传" bar must be absent or hidden, and the floating remove
        // button shown.
        View backupBar = withText(tab.getView(), "全部上传");
        assertTrue(backupBar == null || !backupBar.isShown());
        assertTrue(main.get().getFloatingWidget().getRemoveButton().isShown());
        main.get().getFloatingWidget().getRemoveButton().performClick();
        // Waits up to about ten seconds for the deleted row to leave the list.
        for (int i = 0; i < 500 && rowOf(list, deleted) >= 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(-1, rowOf(list, deleted));
        assertTrue(rowOf(list, kept) >= 0);
        assertTrue(DownloadTaskDao.getDownloadTaskByKey(key) == null);
        assertTrue(!tab.getRecyclerEditModeDelegate().isEditMode());
    }

    @Test
    public void theChosenSongIsDeleted() throws Exception {
        finished("song-edit-1", 301, 0);
        finished("song-edit-2", 302, 0);
        DownloadManagerFragment songs = openTab(DownloadManagerFragment.class);
        // Checked before editing, so the hidden state during edit mode is a change and not the
        // tab's normal look.
        assertTrue(withText(songs.getView(), "全部上传").isShown());
        deleteTheSecond(songs, songs.getRecyclerViewDelegate().getRecyclerView(), 301, 302, "song-edit-2");
        // the cloud backup bar stands aside in edit mode, and comes back after it
        assertTrue(withText(songs.getView(), "全部上传").isShown());
    }

    @Test
    public void theChosenMvIsDeleted() throws Exception {
        finished("mv-edit-1", 401, 1);
        finished("mv-edit-2", 402, 1);
        DownloadedMVFragment mvs = openTab(DownloadedMVFragment.class);
        deleteTheSecond(mvs, mvs.getRecyclerViewDelegate().getRecyclerView(), 401, 402, "mv-edit-2");
        // the MV left is the first of the rows that choosing all takes, listed under the two headers
        KGRecyclerView list = mvs.getRecyclerViewDelegate().getRecyclerView();
        // Comparing with rowOf ties the pending position to the adapter's own row numbering,
        // headers included.
        assertEquals(rowOf(list, 401), ((SelectableListAdapter) list.getAdapter()).getPendingPositions()[0]);
    }

    /** Two songs downloaded from the search's song list finish (the songs tab lists them) and one is deleted there. */
    @Test
    public void twoSongsDownloadedFromTheSearchFinishAndOneIsDeleted() throws Exception {
        // Sets main itself, so openTab below finds it set and neither starts a second screen nor
        // signs in again.
        main = AppStart.withTheServer();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        com.zaltatro.android.common.utils.SongSearchHelper.searchKeyword("儿歌精选", main.get().getDelegate().getContainer().getCurrentFragment());
        ShadowLooper.idleMainLooper();
        com.zaltatro.android.netmusic.search.SearchMainFragment search = (com.zaltatro.android.netmusic.search.SearchMainFragment) ActivityLauncher.getCurrentFragment();
        android.widget.ListView found = (android.widget.ListView) search.getView().findViewById(com.zaltatro.android.child.R.id.search_song_list);
        // Waits up to 250 × 20 ms, five seconds, for at least two result rows, with footer views
        // taken out of the adapter count.
        for (int i = 0; i < 250 && (found.getAdapter() == null || found.getAdapter().getCount() - found.getFooterViewsCount() < 2); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        for (int row = 0; row < 2; row++) {
            // Each row view is built through the adapter and clicked; the popup menu this opens
            // has its cy4 item fired through its listener, as a tap on it would.
            found.getAdapter().getView(row, null, found).performClick();
            android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
            org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(com.zaltatro.android.child.R.id.cy4));
            ShadowLooper.idleMainLooper();
        }
        // both download at once and, once done, are listed on the songs tab, where one is deleted
        for (int i = 0; i < 500 && DownloadTaskDao.getDownloadedMusicCount(0) < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        DownloadManagerFragment songs = openTab(DownloadManagerFragment.class);
        // The two keys are those the test expects the search downloads to be stored under; their
        // file ids then locate the rows.
        long first = DownloadTaskDao.getDownloadTaskByKey("a1b2c3d4e5f60718293a4b5c6d7e8f90").getFileId();
        long second = DownloadTaskDao.getDownloadTaskByKey("b1c2d3e4f5a60718293a4b5c6d7e8f91").getFileId();
        deleteTheSecond(songs, songs.getRecyclerViewDelegate().getRecyclerView(), first, second, "b1c2d3e4f5a60718293a4b5c6d7e8f91");
        assertEquals(1, DownloadTaskDao.getDownloadedMusicCount(0));
        // Back from the downloads page must leave it, so another fragment is on top afterwards.
        AppStart.pressBack(main.get());
        assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof DownloadManagerMainFragment));
    }

    /**
     * From the mine tab's download entry: the songs' header shows 批量操作 (c2m), whose tap shows the rows' boxes, the
     * header's 全选 (x5) and, on the screen, the edit bar's 删除, which deletes the chosen song; back leaves the page.
     */
    @Test
    public void theMineTabsDownloadsOfferTheirEditMode() throws Exception {
        finished("song-mine-1", 311, 0);
        finished("song-mine-2", 312, 0);
        main = AppStart.withTheServer();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        com.zaltatro.common.base.MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        // Index 4 is taken as the mine tab, where download_entry is looked up below.
        tabs.switchTab(4);
        ShadowLooper.idleMainLooper();
        // sLastClickTime is reset to 0 before the tap, so the tap is not measured against a click
        // from earlier in the run.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        tabs.getCurrentFragment().getView().findViewById(com.zaltatro.android.child.R.id.download_entry).performClick();
        DownloadManagerFragment songs = null;
        // Polls until the downloads page is on top and its songs tab has a view; the conditional
        // leaves songs unchanged for other tabs, and an empty list is looped over while another
        // page is still on top.
        for (int i = 0; i < 500 && songs == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            Fragment page = ActivityLauncher.getCurrentFragment();
            for (Fragment tab : page instanceof DownloadManagerMainFragment ? page.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                songs = tab instanceof DownloadManagerFragment && tab.getView() != null ? (DownloadManagerFragment) tab : songs;
            }
        }
        KGRecyclerView list = songs.getRecyclerViewDelegate().getRecyclerView();
        for (int i = 0; i < 500 && (rowOf(list, 311) < 0 || rowOf(list, 312) < 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Runs the main-looper tasks due within the next second, so delayed posts finish before
        // the header's size is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The header row sits just above the first song, at position rowOf(311) - 1.
        View header = list.findItemViewById(rowOf(list, 311) - 1);
        View edit = header.findViewById(com.zaltatro.android.child.R.id.c2m);
        assertTrue(edit.isShown() && edit.getWidth() > 0);
        edit.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        TextView selectAll = list.findItemViewById(rowOf(list, 311) - 1).findViewById(com.zaltatro.android.child.R.id.x5);
        assertTrue(selectAll.isShown());
        assertEquals("全选", selectAll.getText().toString());
        View remove = main.get().getFloatingWidget().getRemoveButton();
        android.graphics.Rect drawn = new android.graphics.Rect();
        // getGlobalVisibleRect must return true with a drawn height equal to the full height, so
        // the remove button is not partly cut off on screen.
        assertTrue(remove.isShown() && remove.getGlobalVisibleRect(drawn) && drawn.height() == remove.getHeight() && remove.getHeight() > 0);
        list.scrollBy(0, 10000); // a swipe up to the list's end
        ShadowLooper.idleMainLooper();
        // The footer is the row just after the last song, at position rowOf(312) + 1.
        TextView end = list.findItemViewById(rowOf(list, 312) + 1).findViewById(com.zaltatro.android.child.R.id.a72);
        assertTrue(end.isShown() && end.getText().toString().startsWith("共2首")); // the end sums up the songs
        // With edit mode on, this click ticks the row that the remove button then deletes.
        list.findItemViewById(rowOf(list, 312)).performClick();
        ShadowLooper.idleMainLooper();
        remove.performClick();
        for (int i = 0; i < 500 && rowOf(list, 312) >= 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(-1, rowOf(list, 312));
        assertTrue(rowOf(list, 311) >= 0);
        AppStart.pressBack(main.get());
        assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof DownloadManagerMainFragment));
    }
}
