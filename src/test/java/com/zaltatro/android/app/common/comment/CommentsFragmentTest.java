package com.zaltatro.android.app.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.ViewPagerFrameworkDelegateTest;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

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
    public void releaseTheKidsModeManagerAndSignOut() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserData(new UserData());
    }

    /** Opens the comments of the song hash over a main screen and waits until the page lists count rows. */
    private static CommentsFragment openComments(String hash, int count) throws Exception {
        StubServer.start();
        Robolectric.buildActivity(ViewPagerFrameworkDelegateTest.TabHost.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationUtils.startCommentRelated(null, new JSONObject()
                .put("request_hash", hash).put("request_children_name", "Twinkle"), "web");
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(page instanceof CommentsFragment);
        awaitRows((CommentsFragment) page, count);
        return (CommentsFragment) page;
    }

    private static void awaitRows(CommentsFragment page, int count) throws InterruptedException {
        for (int i = 0; i < 50 && page.getAdapter().getCount() < count; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theCommentsRouteOpensThePageThatListsTheSongsComments() throws Exception {
        CommentListAdapter adapter = openComments("A1B2C3", 9).getAdapter();
        // the hot title and the two most liked, then the all title and the five comments the song has
        assertEquals(9, adapter.getCount());
        assertEquals("Mia", ((CommentEntity) adapter.getItem(1)).userName);
        assertEquals("All comments (5)", adapter.getItem(3));
        assertEquals("Lovely song", ((CommentEntity) adapter.getItem(4)).getContentStr());
        assertEquals(36, ((CommentEntity) adapter.getItem(4)).likeInfo.count);
    }

    @Test
    public void aSignedInUsersSentCommentShowsFirstAmongTheLatest() throws Exception {
        UserData user = new UserData();
        user.setUserid(7);
        user.setNickName("Kiki");
        EnvironmentHelper.setUserData(user);
        CommentsFragment page = openComments("D4E5F6", 9);

        EditText input = (EditText) page.getView().findViewById(R.id.comment_input_text);
        input.setText("Sing it with me");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        awaitRows(page, 10);

        CommentEntity sent = page.getAdapter().getComments().get(0);
        assertEquals("Sing it with me", sent.getContentStr());
        assertEquals("Kiki", sent.userName);
        assertEquals(6, page.commentCount);
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aListTheServiceRefusesShowsTheErrorView() throws Exception {
        CommentsFragment page = openComments("", 1);
        View error = page.getView().findViewById(R.id.refresh_bar);
        for (int i = 0; i < 50 && error.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, page.getView().findViewById(R.id.load_more_content).getVisibility());
        assertEquals(0, page.getAdapter().getCount());
    }
}
