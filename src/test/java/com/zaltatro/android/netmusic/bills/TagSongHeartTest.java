/*
 * A Robolectric test that starts the full MediaActivity, opens a web page and calls the page's
 * JavaScript interface with command 704 to open a TagDetailFragment for a tag. It then waits for
 * the song tab's list to lay out a song row, checks that row's heart button is shown with an image
 * and not selected, taps it and reads the toast. The controller is kept in a field so that the
 * @After method closes it even when the test fails.
 */
package com.zaltatro.android.netmusic.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A tag's page that the web page opens (command 704): each song row shows its heart, and a tap on it favours the song. */
@RunWith(RobolectricTestRunner.class)
public class TagSongHeartTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        AppStart.close(main);
    }

    @Test
    public void aSongRowsHeartShowsAndFavoursTheSong() throws Exception {
        main = AppStart.withTheServer();
        // The web page is started from the container's current fragment with the given title and
        // address.
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "儿歌", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(704, "{\"tagId\":155,\"songTagId\":155,\"tagName\":\"Lullabies\"}");
        ShadowLooper.idleMainLooper();
        // The command leaves the tag page as the launcher's current fragment; the cast fails
        // otherwise.
        TagDetailFragment page = (TagDetailFragment) ActivityLauncher.getCurrentFragment();
        ImageView heart = null;
        // Up to 1500 rounds of 20 ms; each scans the page's child fragments and, once a song tab's
        // list has a child past its headers, takes the btn_fav view of the first song row.
        for (int i = 0; i < 1500 && heart == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                ListView list = tab instanceof TagDetailContentFragment ? ((TagDetailContentFragment) tab).getListDelegate().getListView() : null;
                if (list != null && list.getChildCount() > list.getHeaderViewsCount()) {
                    // getChildAt counts laid-out children, so skipping the header count gives the
                    // first song row while the list is at its top.
                    heart = list.getChildAt(list.getHeaderViewsCount()).findViewById(com.zaltatro.common.R.id.btn_fav);
                }
            }
        }
        assertTrue(heart.isShown());
        assertNotNull(heart.getDrawable());
        // Not selected before the tap, so the click below is the one that favours the song.
        assertFalse(heart.isSelected());
        heart.performClick();
        ShadowLooper.idleMainLooper();
        // The toast text must match the given message exactly.
        assertEquals("已添加到我喜欢", ShadowToast.getTextOfLatestToast());
        AppStart.pressBack(main.get());
        // Back must leave the tag page.
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof TagDetailFragment);
    }
}
