/*
 * Reaches commenter 2001's NewestUserCenterMainFragment by reusing
 * GuestUserinfoMainFragmentTest.openCommentersGuestPage and clicking its bsr view. Each test then
 * waits for one card section to show and reads its contents. awaitSection takes a view id but
 * watches that view's parent, so the wait is on the section container and not on the row group
 * inside it. One test checks the works card's count and titles. The other checks the programs card
 * and then follows the in4 entry into MineBookFragment and its list. The @After method undoes the
 * same state as the guest page test: ChildModeManager and the signed-in UserData.
 */
package com.zaltatro.android.userCenter.guesthead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.audiobook.minebook.MineBookFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.userCenter.GuestUserinfoMainFragmentTest;
import com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** A tap on a commenter's name opens the user's page, whose cards list what the server holds for them. */
@RunWith(RobolectricTestRunner.class)
public class GuestHeadCardsTest {

    @After
    public void releaseTheKidsModeManagerAndSignOut() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserData(new UserData());
    }

    /** Signs in, opens a song's comments, taps the first commenter's name (user 2001) and their page's entry. */
    private static AbsFrameworkFragment openCommentersPage() throws Exception {
        // The guest page helper already signs in, starts the stub server and opens the guest page.
        // Clicking bsr is what moves on from there to the user centre.
        GuestUserinfoMainFragmentTest.openCommentersGuestPage().getView().findViewById(R.id.bsr).performClick();
        ShadowLooper.idleMainLooper();

        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(page instanceof NewestUserCenterMainFragment);
        return page;
    }

    /** Waits until the card's section around the view shows. */
    private static View awaitSection(AbsFrameworkFragment page, int viewId) throws InterruptedException {
        // The loop waits on the parent of viewId and returns it whether or not it became visible,
        // so callers assert the visibility themselves.
        View section = (View) page.getView().findViewById(viewId).getParent();
        // This waits at most 250 × 20 ms = 5 s.
        for (int i = 0; i < 250 && section.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return section;
    }

    @Test
    public void aCommentersPageListsTheirWorks() throws Exception {
        AbsFrameworkFragment page = openCommentersPage();
        View section = awaitSection(page, R.id.ik3);
        assertEquals(View.VISIBLE, section.getVisibility());
        // ik1 shows the count as the text "3", while the cards at children 1 and 2 of ik3 hold the
        // titles.
        assertEquals("3", ((TextView) page.getView().findViewById(R.id.ik1)).getText().toString());
        ViewGroup cards = (ViewGroup) page.getView().findViewById(R.id.ik3);
        // no drafts here: the drafts card stays hidden, the first two works show
        assertEquals(View.GONE, cards.getChildAt(0).getVisibility());
        assertEquals("Little star", ((TextView) cards.getChildAt(1).findViewById(R.id.ikc)).getText().toString());
        assertEquals("Rain song", ((TextView) cards.getChildAt(2).findViewById(R.id.ikc)).getText().toString());
    }

    @Test
    public void aProgramMakersPageListsThreeOfTheirProgramsAndMoreOpensThemAll() throws Exception {
        AbsFrameworkFragment page = openCommentersPage();
        View section = awaitSection(page, R.id.in5);
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals("4", ((TextView) page.getView().findViewById(R.id.in3)).getText().toString());
        ViewGroup items = (ViewGroup) page.getView().findViewById(R.id.in5);
        // Children 0 and 2 are checked, the first and third items shown, while in3 reports a count
        // of 4.
        assertEquals("Bedtime stories", ((TextView) items.getChildAt(0).findViewById(R.id.ggp)).getText().toString());
        assertEquals("Sea songs", ((TextView) items.getChildAt(2).findViewById(R.id.ggp)).getText().toString());

        // a jump is taken a while after the last one (an earlier test's, on its own clock, is forgotten)
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.framework.musicfees.MusicFeeUtils.class, "lastActionTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        page.getView().findViewById(R.id.in4).performClick();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment books = ActivityLauncher.getCurrentFragment();
        assertTrue(books instanceof MineBookFragment);
        ListView list = null;
        // This polls at most 250 × 20 ms = 5 s for child 2 of the page's root to hold 4 items. The
        // list is fetched again each round because it may not be there at first.
        for (int i = 0; i < 250 && (list == null || list.getAdapter().getCount() < 4); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list = (ListView) ((ViewGroup) books.getView()).getChildAt(2);
        }
        assertEquals(4, list.getAdapter().getCount());
        // The item at index 3 is compared with a plain string, so the adapter's items are the
        // title strings themselves.
        assertEquals("Counting rhymes", list.getAdapter().getItem(3));
    }
}
