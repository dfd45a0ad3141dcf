/*
 * Opens the page of comments that one user wrote, passing the user id and nickname as arguments,
 * against the stub server. It checks the loaded list and the layout of one comment row. The test
 * waits by polling the adapter, idling the main looper between tries, until the title row and the
 * three comments are in.
 */
package com.zaltatro.android.app.player.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.PostedCommentEntity;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserCommentFragmentTest {

    @Test
    public void aUsersPageListsTheCommentsTheUserWrote() throws Exception {
        StubServer.start();
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment opener = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, opener).commitNow();
        Bundle args = new Bundle();
        args.putLong("key_user_Id", 10001L);
        args.putString("key_nickname", "小星星");
        opener.startFragment(UserCommentFragment.class, args);
        activity.getSupportFragmentManager().executePendingTransactions();
        UserCommentFragment page = (UserCommentFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UserCommentFragment.class.getName());
        ListAdapter adapter = null;
        // Up to 50 tries 100 ms apart, about 5 s in all, stopping once four rows are bound: the
        // title plus three comments.
        for (int i = 0; i < 50 && (adapter == null || adapter.getCount() < 4); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            adapter = page.getAdapter();
        }
        // the title row, then the user's three comments, newest first, each with what it is on
        assertEquals(4, adapter.getCount());
        assertEquals("两只老虎", ((PostedCommentEntity) adapter.getItem(1)).getResourceName());
        // The title row's text is expected to carry the count of the user's comments, 3.
        assertTrue(String.valueOf(adapter.getItem(0)).contains("3"));
        // the row shows under the comment the bar of what it is on
        ViewGroup row = (ViewGroup) adapter.getView(1, null, page.getListView());
        // The row's second child holds the source bar, and that bar's first child is the text view
        // checked below. It shows a prefix followed by the same resource name read from item 1.
        TextView source = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertEquals("来自：两只老虎", source.getText().toString());
    }
}
