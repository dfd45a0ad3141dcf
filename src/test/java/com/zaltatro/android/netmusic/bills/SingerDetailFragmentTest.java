/*
 * Opens SingerDetailFragment against StubServer and checks its swipe tabs. It covers the song
 * tab's playback from a tapped row, the album tab opening AlbumDetailFragment, the detail tab's
 * introduction and its follow line that toggles the fans count, and the header's colours. Most
 * tests go through openSinger, which hosts the page in a fresh DelegateActivity, waits for the
 * swipe pages, and checks the title, the tab strip and the first page before handing the page
 * over. The header-colour test instead runs the full app launch through AppStart and opens the
 * page by broadcast.
 */
package com.zaltatro.android.netmusic.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.netmusic.bills.adapter.SongListAdapter;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailAlbumFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailIndexFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.ui.SingerDetailSongFragment;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.framework.service.SupportSideCase;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SingerDetailFragmentTest extends SupportSideCase {

    /**
     * Started once for the whole class, before any test opens a page.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void aPageOpensTheSingerWithItsTabsOnTheSongs() throws Exception {
        SingerDetailFragment page = openSinger();
        // Right after opening, the current swipe page is expected to be SingerDetailSongFragment,
        // and the cast fails otherwise. Once three songs are listed, position 2 (the list has no
        // headers) is the third song.
        SingerDetailSongFragment songs = (SingerDetailSongFragment) page.getSwipeDelegate().getPageAdapter()
                .getItem(page.getSwipeDelegate().getCurrentItem());
        // the song tab lists the singer's songs, and a tap plays them from that song
        for (int i = 0; i < 1500 && songs.getAdapter().getCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ((ListView) songs.getScrollableView()).performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        // The tap must queue all three songs with "Row Your Boat" current.
        assertEquals(3, PlaybackServiceUtil.getQueueSize());
        assertEquals("Row Your Boat", PlaybackServiceUtil.getCurKGSong().getSongName());
    }

    @Test
    public void aTapOnAnAlbumOfTheAlbumTabOpensTheAlbumsPageAsTheSingers() throws Exception {
        SingerDetailFragment page = openSinger();
        SingerDetailAlbumFragment albums = null;
        int albumTab = 0;
        // Finds the album tab by type among the swipe pages, together with its index. When several
        // match, the last match wins. When none matches, albums stays null.
        for (Object tab : page.getSwipeDelegate().getPages().getPages()) {
            if (tab instanceof SingerDetailAlbumFragment) {
                albums = (SingerDetailAlbumFragment) tab;
                albumTab = page.getSwipeDelegate().getPages().getPages().indexOf(tab);
            }
        }
        // the tab strip names the album tab, and a tap on it shows the albums
        TextView albumTitle = (TextView) page.getSwipeDelegate().getSwipeTabView().getChildAt(albumTab);
        // The tab strip child at the album tab's index must have a label. Clicking it must make
        // that page current, after which the album list is polled until it fills.
        assertTrue(albumTitle.getText().length() > 0);
        albumTitle.performClick();
        assertEquals(albumTab, page.getSwipeDelegate().getCurrentItem());
        ListView list = (ListView) albums.getScrollableView();
        for (int i = 0; i < 1500 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Little Stars", list.getItemAtPosition(0));
        // Tapping the first album opens AlbumDetailFragment, which is found by its class-name tag
        // after the pending transactions run. It must carry album id 960001 and the MODE_ALT list
        // mode, and then list three songs.
        list.performItemClick(null, 0, 0);
        page.getActivity().getSupportFragmentManager().executePendingTransactions();
        AlbumDetailFragment album = (AlbumDetailFragment) page.getActivity().getSupportFragmentManager()
                .findFragmentByTag(AlbumDetailFragment.class.getName());
        assertEquals(960001, album.getArguments().getInt("albumid"));
        assertEquals(SongListAdapter.MODE_ALT.shortValue(), album.getListMode());
        for (int i = 0; i < 1500 && (album.getAdapter() == null || album.getAdapter().getCount() < 3); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, album.getAdapter().getCount());
    }

    /** A signed-in viewer taps the detail tab's follow line: the singer's account is followed (shown when the page opens again), then no more. */
    @Test
    public void aTapOnTheFollowLineFollowsTheSingersAccountAndAnotherStops() throws Exception {
        // The user id is set before the page opens and reset to 0 in finally, because later tests
        // share it.
        EnvironmentHelper.setUserId(5101L);
        try {
            SingerDetailFragment page = openSinger();
            ListView detail = (ListView) page.getInfoFragment().getScrollableView();
            awaitFollowLine(detail, "关注TA");
            // The follow line is the detail list's last item. Clicking it must turn the label into
            // the followed one and raise the fans count from 1200 to 1201.
            detail.performItemClick(null, detail.getCount() - 1, 0);
            awaitFollowLine(detail, "已关注");
            assertEquals("1201", fans(detail));
            // the page opened again shows the follow
            awaitFollowLine((ListView) openSinger().getInfoFragment().getScrollableView(), "已关注");

            // A fresh openSinger builds a new activity and page, whose detail tab must show the
            // followed label loaded again. Clicking the first page's line again must restore the
            // unfollowed label and bring the fans count back to 1200.
            detail.performItemClick(null, detail.getCount() - 1, 0);
            awaitFollowLine(detail, "关注TA");
            assertEquals("1200", fans(detail));
        } finally {
            EnvironmentHelper.setUserId(0);
        }
    }

    /** The count on the fans row, among the tab's header rows. */
    private static String fans(ListView detail) {
        // Only the header rows are scanned, each built through getView, looking for one whose cu5
        // text equals the fans label. It returns that row's cua text, or null when no header
        // matches.
        for (int i = 0; i < detail.getHeaderViewsCount(); i++) {
            TextView title = (TextView) detail.getAdapter().getView(i, null, detail).findViewById(R.id.cu5);
            if (title != null && "粉丝".contentEquals(title.getText())) {
                return ((TextView) detail.getAdapter().getView(i, null, detail).findViewById(R.id.cua)).getText().toString();
            }
        }
        return null;
    }

    private static void awaitFollowLine(ListView detail, String line) throws InterruptedException {
        // Polls for about 30 seconds until the last item equals the wanted label, then asserts, so
        // a timeout fails showing both values.
        for (int i = 0; i < 1500 && !line.equals(detail.getItemAtPosition(detail.getCount() - 1)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(line, detail.getItemAtPosition(detail.getCount() - 1));
    }

    private static SingerDetailFragment openSinger() throws InterruptedException {
        // Each call builds a new DelegateActivity and host fragment, so two calls give two
        // independent pages.
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        // as a page (the listen tab's recommendations) opens a singer
        Bundle args = new Bundle();
        // title_key and singer_id are the arguments the page is opened with. The title is asserted
        // below to come from title_key.
        args.putString("title_key", "Kids Choir");
        args.putLong("singer_id", 7001);
        opener.startFragment(SingerDetailFragment.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        SingerDetailFragment page = (SingerDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SingerDetailFragment.class.getName());
        // Up to 250 polls, about 5 seconds, for the swipe delegate to exist and have pages,
        // because the assertions below read both.
        for (int i = 0; i < 250 && (page.getSwipeDelegate() == null || page.getSwipeDelegate().getPageCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Before returning, the title must be "Kids Choir", the tab strip must be visible, and the
        // first swipe page must be SingerDetailIndexFragment.
        assertEquals("Kids Choir", page.getTitleDelegate().getTitle());
        assertEquals(View.VISIBLE, page.getSwipeDelegate().getSwipeTabView().getVisibility());
        assertTrue(page.getSwipeDelegate().getPages().getPages().get(0) instanceof SingerDetailIndexFragment);
        return page;
    }

    /** A page opens a singer: the detail tab shows the singer's introduction block (SingerIntroHolder). */
    @Test
    public void theDetailTabShowsTheSingersIntroduction() throws Exception {
        SingerDetailFragment page = openSinger();
        String intro = null;
        // introText returns null until the detail tab and its header rows exist, so the loop polls
        // until text appears or about 30 seconds pass.
        for (int i = 0; i < 1500 && intro == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intro = introText(page);
        }
        assertEquals("歌手介绍：A choir of children singing nursery rhymes.", intro);
    }

    /** The main screen opens a singer on its broadcast: the header's white name, intro and title read before any picture loads; back leaves. */
    @Test
    public void theHeaderReadsOnItsOwnColourBeforeThePictureLoads() throws Exception {
        // Runs the full app launch. The page is opened by broadcasting the singer-open action with
        // the search name and id, then taken from ActivityLauncher.
        org.robolectric.android.controller.ActivityController<com.zaltatro.android.app.MediaActivity> main = com.zaltatro.android.app.AppStart.withTheServer();
        try {
            android.content.Intent open = new android.content.Intent("com.zaltatro.android.action_singer_detail_open");
            open.putExtra("singer_search", "Kids Choir");
            open.putExtra("singer_id_search", 7001);
            com.zaltatro.common.broadcast.BroadcastHelper.sendBroadcast(open);
            ShadowLooper.idleMainLooper();
            SingerDetailFragment page = (SingerDetailFragment) com.zaltatro.common.base.ActivityLauncher.getCurrentFragment();
            TextView name = page.getView().findViewById(R.id.singer_header_name);
            for (int i = 0; i < 1500 && !"Kids Choir".contentEquals(name.getText()); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // the name, intro and title lie on the header, which shows a colour of its own under its picture until one loads
            View picture = page.getView().findViewById(R.id.header_container);
            // The header container's background must be a ColorDrawable, and its colour is what
            // the texts are measured against.
            int under = ((android.graphics.drawable.ColorDrawable) picture.getBackground()).getColor();
            for (int id : new int[]{R.id.singer_header_name, R.id.singer_header_intro, R.id.common_title_bar_text}) {
                TextView text = page.getView().findViewById(id);
                android.graphics.Rect on = new android.graphics.Rect();
                android.graphics.Rect header = new android.graphics.Rect();
                // Each text must be visible, lie wholly inside the header's visible rectangle, and
                // reach a contrast ratio of at least 2 against that colour, as computed by
                // ColorUtils.calculateContrast.
                assertTrue(text.getGlobalVisibleRect(on) && picture.getGlobalVisibleRect(header) && header.contains(on));
                assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), under) >= 2);
            }
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(!(com.zaltatro.common.base.ActivityLauncher.getCurrentFragment() instanceof SingerDetailFragment));
        } finally {
            // Closing in finally shuts the main screen down even when an assertion fails.
            com.zaltatro.android.app.AppStart.close(main);
        }
    }

    /** The header scrolled partway: its colour behind the picture fades in with the scroll, between none and full. */
    @Test
    public void theHeadersColourFadesInAsTheHeaderScrollsPartway() throws Exception {
        SingerDetailFragment page = openSinger();
        com.zaltatro.ktv.android.common.widget.KtvScrollableLayout header = page.getView().findViewById(R.id.scrollable_layout);
        View colour = page.getView().findViewById(R.id.header_background);
        // At a quarter of the maximum scroll, the alpha of header_background must fall between 0.1
        // and 0.4. At three quarters it must fall between 0.6 and 0.9. These ranges bracket 0.25
        // and 0.75, and getMaxY must be positive for the scroll to mean anything.
        header.scrollTo(0, header.getMaxY() / 4);
        assertTrue(header.getMaxY() > 0 && colour.getAlpha() > 0.1f && colour.getAlpha() < 0.4f);
        header.scrollTo(0, header.getMaxY() * 3 / 4);
        assertTrue(colour.getAlpha() > 0.6f && colour.getAlpha() < 0.9f);
    }

    private static String introText(SingerDetailFragment page) {
        // Returns null while the info fragment or its list is missing, which keeps the caller
        // polling.
        if (page.getInfoFragment() == null || page.getInfoFragment().getScrollableView() == null) {
            return null;
        }
        ListView detail = (ListView) page.getInfoFragment().getScrollableView();
        // Builds each header row in turn and returns the text of the first one that holds a kaq
        // view, or null when none does.
        for (int i = 0; i < detail.getHeaderViewsCount(); i++) {
            TextView text = (TextView) detail.getAdapter().getView(i, null, detail).findViewById(R.id.kaq);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
