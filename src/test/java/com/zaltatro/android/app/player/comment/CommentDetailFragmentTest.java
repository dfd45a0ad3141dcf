/*
 * Checks that a comment's detail page lists the replies to that comment. The test first posts one
 * reply to the stub server over HTTP. It then opens the detail page for the comment that reply
 * points to. Finally it polls the page's adapter, idling the main looper, until the server's
 * answer has been bound.
 */
package com.zaltatro.android.app.player.comment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailFragmentTest {
    static final String SONG = "fc4be23b4e972707f36b8a828a93ba8a";

    @Test
    public void aCommentsDetailListsTheRepliesToIt() throws Exception {
        StubServer.start();
        // The comment id is the song code, the parent id 3901 and a suffix. The reply's tid
        // carries this same id, which is how the detail page is expected to find the reply under
        // this comment.
        String first = SONG + "/3901#1";
        FormBody reply = new FormBody.Builder().add("code", SONG).add("childrenid", "3901").add("userid", "2009")
                .add("username", "Kim").add("content", "Me too").add("tid", first).build();
        try (Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("app.server.base") + "/v1/comment/add").post(reply).build()).execute()) {
            assertEquals(200, answer.code());
        }

        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        CommentEntity comment = new CommentEntity();
        comment.id = first;
        CommentDetailFragment.openDetail(SONG, opener, comment, 0, "", "两只老虎", "3901", new Bundle(), false);
        activity.getSupportFragmentManager().executePendingTransactions();
        // The lookup relies on the page being added under its class name as tag, after
        // executePendingTransactions has run the transaction that openDetail queued.
        CommentDetailFragment page = (CommentDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CommentDetailFragment.class.getName());
        ListAdapter adapter = null;
        // Polls at most 50 times, 100 ms apart, so about 5 s. Each pass idles the main looper so
        // the load's callbacks get delivered, and the loop stops as soon as two rows are there.
        for (int i = 0; i < 50 && (adapter == null || adapter.getCount() < 2); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            adapter = page.getAdapter();
        }
        // the title row, then the one reply (the object's own comments are not the detail's)
        assertEquals(2, adapter.getCount());
        assertEquals("Me too", ((CommentEntity) adapter.getItem(1)).getContentStr());
    }
}
