/*
 * Builds the singer detail tab on a bare activity with a host fragment that already holds the
 * guest account of user 88001, loaded first from the stub server. The tab reads what it shows from
 * that host, so the account must be in place before the tab is committed. The test then builds the
 * list's rows one by one through the adapter. It checks the level line, the fans and follows
 * counts, the works grid and the photo strip, and that a photo tap opens the image preview at that
 * photo.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailApi;
import com.zaltatro.android.netmusic.discovery.flow.zone.ui.ImgPreviewActivity;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import rx.functions.Action1;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SingerDetailIndexFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void theDetailTabShowsTheLevelFansFollowsWorksAndPhotosOfTheSingersAccount() throws Exception {
        final SingerDetailFragment host = new SingerDetailFragment();
        // The success callback stores the account on the host. The failure callback does nothing,
        // so on an error only the loop's bound below ends the wait.
        SingerDetailApi.requestGuestUserInfo(88001, new Action1<GuestUserInfoEntity>() {
            @Override
            public void call(GuestUserInfoEntity user) {
                host.guestUserInfo = user;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
            }
        });
        // Up to 250 × 20 ms = 5 s for the account to arrive.
        for (int i = 0; i < 250 && host.guestUserInfo == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        host.singerUserId = 88001;
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        SingerDetailIndexFragment tab = new SingerDetailIndexFragment();
        // The host is set before commitNow, which creates the tab's view at once.
        tab.setHostFragment(host);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        TextView level = (TextView) tab.getView().findViewById(R.id.br2);
        assertNotNull(level);
        assertEquals("主播等级：Lv.12", level.getText().toString());
        // The tab's root view is the list itself.
        ListView list = (ListView) tab.getView();
        // getView with a null convertView builds a fresh row for each position: 1 is fans, 2 is
        // follows, 3 is the works grid and 4 is the photos.
        View fans = list.getAdapter().getView(1, null, list);
        assertEquals("粉丝", ((TextView) fans.findViewById(R.id.cu5)).getText().toString());
        assertEquals("1200", ((TextView) fans.findViewById(R.id.cua)).getText().toString());
        View follows = list.getAdapter().getView(2, null, list);
        assertEquals("3", ((TextView) follows.findViewById(R.id.cua)).getText().toString());

        // the works: the hidden one takes no cell, the cell left over stays blank
        ViewGroup grid = (ViewGroup) list.getAdapter().getView(3, null, list).findViewById(R.id.imv);
        // The third cell turns INVISIBLE only once the works are bound, so waiting for that state
        // waits for the data.
        for (int i = 0; i < 250 && grid.getChildAt(2).getVisibility() != View.INVISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Twinkle sing-along", ((TextView) grid.getChildAt(0).findViewById(R.id.imz)).getText().toString());
        assertEquals("Two Tigers duet", ((TextView) grid.getChildAt(1).findViewById(R.id.imz)).getText().toString());
        // INVISIBLE rather than GONE keeps the blank cell's space in the grid.
        assertEquals(View.INVISIBLE, grid.getChildAt(2).getVisibility());

        // two photos, then the "more" cell (only the first cell shows until they come); a tap on a photo opens the image pager on it
        ViewGroup photos = (ViewGroup) list.getAdapter().getView(4, null, list);
        // The second cell becomes visible once the photos are bound.
        for (int i = 0; i < 250 && photos.getChildAt(1).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, photos.getChildAt(2).findViewById(R.id.aqu).getVisibility());
        // The fourth cell, past the two photos and the more cell, takes no space.
        assertEquals(View.GONE, photos.getChildAt(3).getVisibility());
        photos.getChildAt(1).performClick();
        // Robolectric records the started intent instead of launching the activity.
        Intent preview = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The position is the tapped cell's index, 1, and the image list holds both photos.
        assertEquals(1, preview.getIntExtra("extra_position", -1));
        assertEquals(2, preview.getStringArrayListExtra("extra_images").size());
    }
}
