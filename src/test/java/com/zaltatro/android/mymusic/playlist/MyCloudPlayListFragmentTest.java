/*
 * Runs three flows on the my-playlists page of a main screen started with the server. Two tests
 * open the page through the invoke_for_subapp intent; one reaches it through the mine tab's
 * favourites. Tests that need an account set it through EnvironmentHelper, and the @After method
 * restores user id 0 and signed-out before closing the screen, so no test inherits another's
 * account. Two helpers serve all three tests: waitForRow polls the page's adapter for a playlist
 * id, and answer fills in and confirms the latest name dialog. Each test checks both what the page
 * shows and what the DAOs hold.
 */
package com.zaltatro.android.mymusic.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.common.delegate.RecyclerViewDelegate;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.FavMainFragment;
import com.zaltatro.android.mymusic.playlist.addmusictoplaylist.AddLocalToPlaylistFragment;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.LocalMusicDao;
import com.zaltatro.framework.database.PlaylistSongDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** My playlists, as another app of the family opens them on the main screen (invoke_for_subapp). */
@RunWith(RobolectricTestRunner.class)
public class MyCloudPlayListFragmentTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        // Resets the account the tests set, before the screen closes.
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        AppStart.close(main);
    }

    private void startTheMainScreen() {
        main = AppStart.withTheServer();
    }

    private MyCloudPlayListFragment openMyPlaylists() {
        // Delivers the intent to the running activity; after the looper idles, the playlists page
        // must be the current fragment, or the cast fails.
        main.newIntent(new Intent("com.zaltatro.android.action.invoke_for_subapp"));
        ShadowLooper.idleMainLooper();
        return (MyCloudPlayListFragment) ActivityLauncher.getCurrentFragment();
    }

    /** The row of the list on the page, once it is shown; -1 if it never is. */
    private static int waitForRow(MyCloudPlayListFragment page, int listId) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart (about five seconds), because rows may only show
        // after later looper passes.
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            // The adapter is read again on each pass rather than once before the loop.
            PlaylistAdapter2 lists = (PlaylistAdapter2) page.getRecyclerViewDelegate().getRecyclerView().getAdapter();
            for (int p = 0; p < lists.getItemCount(); p++) {
                // Rows with no playlist are skipped, and the first row whose id matches is
                // returned; for example, rows [null, id 7, id 9] with listId 9 give 2.
                if (lists.getPlaylist(p) != null && lists.getPlaylist(p).getId() == listId) {
                    return p;
                }
            }
        }
        // Reached only when every pass found no match; callers assert that the row is not
        // negative.
        return -1;
    }

    /**
     * Signed in with no list, the page shows its empty note and the create button, which makes a named list of the
     * account that the page shows (the note leaves, the button stays); its row menu renames it; back leaves the page.
     */
    @Test
    public void aSignedInUsersNewListShowsAndItsRowMenuRenamesIt() throws Exception {
        startTheMainScreen();
        EnvironmentHelper.setUserId(5L);
        // Signed in after the screen is up but before the page opens, so the page loads for user
        // 5.
        EnvironmentHelper.setLoggedIn(true);
        MyCloudPlayListFragment page = openMyPlaylists();
        // Runs the looper tasks due within the next second, so delayed layout and loading settle
        // and the views have sizes.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        android.view.View create = page.getView().findViewById(com.zaltatro.android.child.R.id.create_playlist);
        android.view.View note = page.getView().findViewById(com.zaltatro.android.child.R.id.empty_tips);
        // Width and height checks require a laid-out view, not only a visible one.
        assertTrue(create.isShown() && create.getWidth() > 0 && note.isShown() && note.getHeight() > 0);
        create.performClick();
        ShadowLooper.idleMainLooper();
        // The create button opens a dialog with a text field; answer types the name and confirms
        // it.
        answer("sea songs");
        // The new list is found by name in the store to learn its id, which the row search needs.
        Playlist made = KGPlayListDao.getPlaylist("sea songs", 2);
        int row = waitForRow(page, made.getId());
        assertTrue(row >= 0);
        // Once a list exists, the create view stays shown while the empty note goes away.
        assertTrue(create.isShown() && !note.isShown());

        ((RecyclerViewDelegate.OnItemActionListener) page.getRecyclerViewDelegate().getListener())
                .onMenuItemClick(new RoboMenuItem(com.zaltatro.common.R.id.pop_rightmenu_rename), row, null);
        // The rename item was handed straight to the page's row listener with the found row, as a
        // tap on the row menu would do; idling shows the name dialog that answer then fills in.
        ShadowLooper.idleMainLooper();
        answer("lake songs");
        // Kept so the delete wait below can tell the new confirm dialog from this rename dialog,
        // which getLatestDialog would otherwise still return.
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // A rename keeps the id, so the same list is read back by id.
        assertEquals("lake songs", KGPlayListDao.getPlaylistById(made.getId()).getName());
        android.widget.TextView count = page.getView().findViewById(com.zaltatro.android.child.R.id.playlist_count);
        assertTrue(count.isShown() && "1".equals(count.getText().toString()));
        // deleted in edit mode (row ticked, the bar's delete confirmed), the last list takes the count with it
        page.getView().findViewById(com.zaltatro.android.child.R.id.edit_mode_entry).performClick();
        ShadowLooper.idleMainLooper();
        com.zaltatro.common.widget.recyclerview.KGRecyclerView list = page.getRecyclerViewDelegate().getRecyclerView();
        // Measuring and laying out at 1080 by 1920 makes the recycler view create item views for
        // findItemViewById to return.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // In edit mode a tap ticks the row instead of opening the list.
        list.findItemViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // The floating widget's remove button is the edit bar's delete.
        main.get().getFloatingWidget().getRemoveButton().performClick();
        // Waits up to 250 passes while the latest dialog is still the rename dialog or a progress
        // dialog, so the click below lands on the delete's confirm dialog.
        for (int i = 0; i < 250 && (ShadowAlertDialog.getLatestDialog() == dialog
                || ShadowAlertDialog.getLatestDialog() instanceof android.app.ProgressDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The empty note returns once the last list is gone.
        for (int i = 0; i < 250 && !note.isShown(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(note.isShown() && !count.isShown());
        // The empty state has its own create button, separate from create_playlist.
        page.getView().findViewById(com.zaltatro.android.child.R.id.empty_create_button).performClick();
        ShadowLooper.idleMainLooper();
        answer("sea songs");
        // The deleted list's name is reused, and the store is asked again for the id of the list
        // made now.
        assertTrue(waitForRow(page, KGPlayListDao.getPlaylist("sea songs", 2).getId()) >= 0);
        assertTrue(count.isShown() && "1".equals(count.getText().toString()));
        // Back must leave the page, so the current fragment is then a different one.
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() != page);
    }

    /**
     * Expects the latest dialog to be an AlertDialog whose custom view is the EditText, or the
     * casts fail. It sets the text, presses the positive button, and idles so the page handles the
     * name.
     */
    private static void answer(String name) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A signed-in user makes a list on the playlists tab of the mine tab's favourites; its row menu "add songs" opens
     * the device's songs, and the two picked are in the list; its row then opens the list's page with both songs
     * (from the device: the list has no cloud or catalogue id), and the back key leaves it.
     */
    @Test
    public void aListMadeOnTheDeviceGetsTwoPickedSongsAndItsRowShowsThem() throws Exception {
        startTheMainScreen();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        // Two device songs go into the local store before the tabs open, so the add page has both
        // to list.
        for (String name : new String[]{"Road", "Hill"}) {
            LocalMusic song = new LocalMusic();
            // Road gives 4 * 1000 + 'R' (82) = 4082 and Hill gives 4000 + 'H' (72) = 4072, so the
            // two ids differ.
            song.setMixId(name.length() * 1000L + name.charAt(0)); // the add page tells songs apart by their mix id
            song.setDisplayName("Singer - " + name);
            song.setHashValue(name.toLowerCase() + "0001");
            song.setFileKey("/sdcard/Music/" + name + ".mp3");
            LocalMusicDao.insertLocalMusic(song);
        }
        MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        // a new clock each test: the mine tab's entries take a tap 500 ms after the last (a time of an earlier test)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // favorite_entry opens the favourites page, which then becomes the current fragment.
        tabs.getCurrentFragment().getView().findViewById(com.zaltatro.android.child.R.id.favorite_entry).performClick();
        ShadowLooper.idleMainLooper();
        FavMainFragment favourites = (FavMainFragment) ActivityLauncher.getCurrentFragment();
        ((SwipeViewPage) favourites.getView().findViewById(com.zaltatro.android.child.R.id.drf)).setCurrentItem(1); // a swipe
        // Moving the swipe pager to page 1 attaches the playlists tab, which the loop then finds
        // among the child fragments.
        ShadowLooper.idleMainLooper();
        MyCloudPlayListFragment page = null;
        // Keeps the last MyCloudPlayListFragment among the children; page stays null if none is
        // attached.
        for (Fragment tab : favourites.getChildFragmentManager().getFragments()) {
            page = tab instanceof MyCloudPlayListFragment ? (MyCloudPlayListFragment) tab : page;
        }
        page.getView().findViewById(com.zaltatro.android.child.R.id.create_playlist).performClick();
        ShadowLooper.idleMainLooper();
        answer("road songs");
        int listId = KGPlayListDao.getPlaylist("road songs", 2).getId();
        int row = waitForRow(page, listId);
        assertTrue(row >= 0);
        RecyclerViewDelegate.OnItemActionListener rows = (RecyclerViewDelegate.OnItemActionListener)
                page.getRecyclerViewDelegate().getListener();

        // The add-songs item opens AddLocalToPlaylistFragment as the current page.
        rows.onMenuItemClick(new RoboMenuItem(com.zaltatro.common.R.id.pop_rightmenu_addsong), row, null);
        ShadowLooper.idleMainLooper();
        AddLocalToPlaylistFragment add = (AddLocalToPlaylistFragment) ActivityLauncher.getCurrentFragment();
        // The add page's root view is the list itself.
        ListView songs = (ListView) add.getView();
        assertEquals(2, songs.getAdapter().getCount());
        for (int p = 0; p < 2; p++) {
            // Each row view is built straight from the adapter, without layout, and its gyg child
            // is clicked to pick that song; the two passes pick rows 0 and 1.
            songs.getAdapter().getView(p, null, songs).findViewById(com.zaltatro.android.child.R.id.gyg).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Finishing the add page returns to the playlists page, and by then the store must hold
        // both songs in the list.
        add.finish();
        ShadowLooper.idleMainLooper();
        assertEquals(2, PlaylistSongDao.getSongs(listId, "").size());

        // The row is looked up again rather than reusing the earlier position.
        row = waitForRow(page, listId);
        com.zaltatro.common.widget.recyclerview.KGRecyclerView list = page.getRecyclerViewDelegate().getRecyclerView();
        // Scrolls to the row before layout so that its view is among those laid out.
        list.scrollToPosition(row);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // the row counts the list's songs
        assertEquals("2首", ((android.widget.TextView) list.findItemViewById(row)
                .findViewById(com.zaltatro.android.child.R.id.cua)).getText().toString());
        // Outside edit mode, a tap opens the list's page.
        list.findItemViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        SpecialDetailFragment detail = (SpecialDetailFragment) ActivityLauncher.getCurrentFragment();
        // Songs load after the page opens, so this polls up to 250 times for two of them.
        for (int i = 0; i < 250 && detail.getSongCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, detail.getSongCount());
        // Compared as a set, since the test does not check the order of the two songs.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(detail.getSongList().get(i).getDisplayName());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Singer - Road", "Singer - Hill")), names);
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() != detail);
    }

    /**
     * In edit mode a tapped row is chosen (its box ticks, the edit bar counts it) instead of opening, a second tap lets
     * it go; the bar's delete, once confirmed, takes the chosen list off the page and out of the store.
     */
    @Test
    public void inEditModeTheChosenListIsDeleted() throws Exception {
        startTheMainScreen();
        // Two lists are stored through the DAO before the page opens: one to delete and one that
        // must survive.
        Playlist kept = new Playlist();
        kept.setName("hill songs");
        kept.setType(1);
        // addPlaylist returns a long id, narrowed here to the int that the page's playlist ids
        // use.
        int keptId = (int) KGPlayListDao.addPlaylist(kept, false);
        Playlist made = new Playlist();
        made.setName("vale songs");
        made.setType(1);
        int listId = (int) KGPlayListDao.addPlaylist(made, false);
        MyCloudPlayListFragment page = openMyPlaylists();
        int row = waitForRow(page, listId);
        assertTrue(row >= 0 && waitForRow(page, keptId) >= 0);
        page.getView().findViewById(com.zaltatro.android.child.R.id.edit_mode_entry).performClick();
        ShadowLooper.idleMainLooper();
        com.zaltatro.common.widget.recyclerview.KGRecyclerView list = page.getRecyclerViewDelegate().getRecyclerView();
        list.scrollToPosition(row);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Two taps tick and then untick the row, so the count returns to the bare label.
        list.findItemViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        list.findItemViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // The count text sits inside the remove button.
        android.widget.TextView count = (android.widget.TextView) main.get().getFloatingWidget().getRemoveButton()
                .findViewById(com.zaltatro.common.R.id.btn_remove_count_tv);
        assertEquals("删除", count.getText().toString());
        // A third tap ticks the row again.
        list.findItemViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // Laid out again so the row view shows its new state.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The tap did not open the list, so the page is still current.
        assertTrue(ActivityLauncher.getCurrentFragment() == page);
        assertTrue(((android.widget.CheckBox) list.findItemViewById(row).findViewById(com.zaltatro.android.child.R.id.py)).isChecked());
        assertTrue(list.findItemViewById(row).findViewById(com.zaltatro.android.child.R.id.py).isShown());
        assertEquals("删除 (1)", count.getText().toString());
        // 删除 lies whole on the screen, at its bottom
        android.view.View remove = main.get().getFloatingWidget().getRemoveButton();
        int[] at = new int[2];
        // getLocationOnScreen gives the top edge, and top plus height equals the display height
        // only when the button's bottom edge is the screen's bottom.
        remove.getLocationOnScreen(at);
        assertEquals(main.get().getResources().getDisplayMetrics().heightPixels, at[1] + remove.getHeight());
        // the bar of edit type 36 holds delete alone
        android.view.View bar = main.get().getFloatingWidget().getRemoveButton().getRootView();
        assertTrue(!bar.findViewById(com.zaltatro.common.R.id.btn_add_to).isShown() && !bar.findViewById(com.zaltatro.common.R.id.btn_download).isShown());

        main.get().getFloatingWidget().getRemoveButton().performClick();
        // the page loads the lists' songs (a progress dialog), then asks to confirm
        for (int i = 0; i < 250 && (!(ShadowAlertDialog.getLatestDialog() instanceof AlertDialog)
                || ShadowAlertDialog.getLatestDialog() instanceof android.app.ProgressDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The chosen list is gone from the store, while the other one remains.
        assertEquals(null, KGPlayListDao.getPlaylistById(listId));
        assertTrue(KGPlayListDao.getPlaylistById(keptId) != null);
        PlaylistAdapter2 lists = (PlaylistAdapter2) list.getAdapter();
        // No row may still hold the deleted id; rows with no playlist pass.
        for (int p = 0; p < lists.getItemCount(); p++) {
            assertTrue(lists.getPlaylist(p) == null || lists.getPlaylist(p).getId() != listId);
        }
        // A finished delete also ends edit mode.
        assertTrue(!page.getRecyclerEditModeDelegate().isEditMode());
        // back while editing leaves the page and its edit: no bar stays over the main screen
        page.getView().findViewById(com.zaltatro.android.child.R.id.edit_mode_entry).performClick();
        ShadowLooper.idleMainLooper();
        // Entering edit mode again shows the remove button, which back must then hide.
        assertTrue(main.get().getFloatingWidget().getRemoveButton().isShown());
        AppStart.pressBack(main.get());
        ShadowLooper.idleMainLooper();
        assertTrue(!main.get().getFloatingWidget().getRemoveButton().isShown());
    }
}
