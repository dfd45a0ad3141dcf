package com.zaltatro.android.app.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.ViewPagerFrameworkDelegateTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A web page opens the comments of a song over the main screen; the page lists its hot and latest comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentsFragmentTest {

    @After
    public void releaseTheKidsModeManager() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
    }

    @Test
    public void theCommentsRouteOpensThePageThatListsTheSongsComments() throws Exception {
        StubServer.start();
        Robolectric.buildActivity(ViewPagerFrameworkDelegateTest.TabHost.class).setup().get();
        ShadowLooper.idleMainLooper();

        NavigationUtils.startCommentRelated(null, new JSONObject()
                .put("request_hash", "A1B2C3").put("request_children_name", "Twinkle"), "web");
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(page instanceof CommentsFragment);
        CommentListAdapter adapter = ((CommentsFragment) page).getAdapter();
        for (int i = 0; i < 50 && adapter.getCount() < 9; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // the hot title and the two most liked, then the all title and the five comments the song has
        assertEquals(9, adapter.getCount());
        assertEquals("Mia", ((CommentEntity) adapter.getItem(1)).userName);
        assertEquals("All comments (5)", adapter.getItem(3));
        assertEquals("Lovely song", ((CommentEntity) adapter.getItem(4)).getContentStr());
        assertEquals(36, ((CommentEntity) adapter.getItem(4)).likeInfo.count);
    }
}
