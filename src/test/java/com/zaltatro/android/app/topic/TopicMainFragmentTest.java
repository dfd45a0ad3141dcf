package com.zaltatro.android.app.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.ViewPagerFrameworkDelegateTest;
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

/** A song's comments page opens a comment's topic (#keyword#): the topic page lists the comments that carry it. */
@RunWith(RobolectricTestRunner.class)
public class TopicMainFragmentTest {

    @After
    public void releaseTheKidsModeManagerAndSignOut() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserData(new UserData());
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aCommentsTopicOpensThePageThatListsTheTopicsComments() throws Exception {
        UserData user = new UserData();
        user.setUserid(7);
        user.setNickName("Kiki");
        EnvironmentHelper.setUserData(user);
        StubServer.start();
        Robolectric.buildActivity(ViewPagerFrameworkDelegateTest.TabHost.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationUtils.startCommentRelated(null, new JSONObject()
                .put("request_hash", "T0P1C9").put("request_children_name", "Twinkle"), "web");
        ShadowLooper.idleMainLooper();
        final CommentsFragment comments = (CommentsFragment) ActivityLauncher.getCurrentFragment();
        await(() -> comments.getAdapter().getCount() >= 9);
        EditText input = (EditText) comments.getView().findViewById(R.id.comment_input_text);
        input.setText("#Bedtime# Sing it with me");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> comments.getAdapter().getCount() >= 10);

        // the comment's topic, opened the way the comment list opens it
        NavigationUtils.startTopicFragment(comments, "全部评论页进入", "Bedtime", "Twinkle", "T0P1C9", "",
                "fc4be23b4e972707f36b8a828a93ba8a", "", "");
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(page instanceof TopicMainFragment);
        final TopicMainFragment topic = (TopicMainFragment) page;
        await(() -> topic.getAdapter().getCount() >= 1);
        assertEquals(1, topic.getAdapter().getCount());
        assertEquals("#Bedtime# Sing it with me", topic.getAdapter().getItem(0).getContentStr());
        assertEquals("Kiki", topic.getAdapter().getItem(0).userName);
        assertEquals(View.VISIBLE, topic.getListView().getVisibility());

        // a comment sent from the topic page carries its tag, and shows first
        LinearLayout bar = (LinearLayout) ((View) topic.getView().findViewById(R.id.topic_comment_layout)
                .findViewById(R.id.topic_subject_text).getParent()).getParent();
        LinearLayout inputRow = (LinearLayout) bar.getChildAt(1);
        ((EditText) inputRow.getChildAt(0)).setText("#Bedtime# Goodnight");
        ((Button) inputRow.getChildAt(1)).performClick();
        await(() -> topic.getAdapter().getCount() >= 2);
        assertEquals("#Bedtime# Goodnight", topic.getAdapter().getItem(0).getContentStr());
    }
}
