/*
 * Binds a god comment with no like state into GodCommentViewHolder, hosted by a DelegateFragment
 * inside a Robolectric DelegateActivity, then drives the holder's views by clicks. The like count
 * starts empty. A signed-in click sets it to one and leaves both like fields pointing at one
 * object. The writer entry opens the user center page, passing the writer's id as a long.
 */
package com.zaltatro.android.app.tabting.recommend.godcomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GodCommentViewHolderTest {

    /** A god comment that the service sends without its like state ("like": null) shows no likes, and a tap on like likes it; its writer's music zone opens. */
    @Test
    public void aCommentWithoutLikeStateShowsNoLikesAndTakesALike() {
        StubServer.start();
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        DelegateFragment host = new DelegateFragment();
        // commitNow attaches the host fragment at once, before the holder that takes it as its
        // host is built.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        GodCommentViewHolder holder = new GodCommentViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.b76, null), host, false);
        CommentEntity comment = new CommentEntity();
        comment.id = "7";
        comment.like = comment.likeInfo = null;

        holder.bindData(comment, 0);
        TextView likes = (TextView) holder.itemView.findViewById(R.id.ito);
        assertEquals("", likes.getText().toString());
        assertFalse(likes.isActivated());

        // The like click is made as a signed-in user; the finally block signs out again even if
        // the click throws, so later tests start signed out.
        EnvironmentHelper.setUserId(100000L);
        EnvironmentHelper.setLoggedIn(true);
        try {
            holder.itemView.findViewById(R.id.itm).performClick();
        } finally {
            EnvironmentHelper.setUserId(0);
            EnvironmentHelper.setLoggedIn(false);
        }
        assertEquals("1", likes.getText().toString());
        assertTrue(likes.isActivated() && comment.likeInfo == comment.like);

        // the music zone entry of a writer whose id is beyond an int opens that writer's page
        comment.userId = "3000000000";
        // The writer id 3000000000 exceeds Integer.MAX_VALUE (2147483647), so the page argument is
        // checked as a long.
        holder.itemView.findViewById(R.id.itu).performClick();
        // Runs the pending transaction so the opened page can be found by its class-name tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        android.support.v4.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag(
                com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment.class.getName());
        assertEquals(3000000000L, page.getArguments().getLong("guest_user_id"));
    }
}
