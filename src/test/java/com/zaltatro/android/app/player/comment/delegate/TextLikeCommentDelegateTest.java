/*
 * Binds one text comment through TextLikeCommentDelegate and checks the texts the row shows for
 * replies and likes. It also checks that a row passed back in is reused. Last, it checks that a
 * tap on the like area reaches the listener's onLike with the very same comment object.
 */
package com.zaltatro.android.app.player.comment.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A comment row shows the text, replies and likes, and hands a tap on the likes to its listener. */
@RunWith(RobolectricTestRunner.class)
public class TextLikeCommentDelegateTest {

    @Test
    public void bindsCommentAndHandsLikeTapOn() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        CommentEntity comment = new Gson().fromJson("{\"content\":{\"content\":\"Lovely song\"},\"replyNum\":0,"
                + "\"likeInfo\":{\"likeCount\":12,\"liked\":true,\"show_like\":1,\"show_oppose\":0}}", CommentEntity.class);
        // A one-slot array lets the anonymous listener record the entity, since it can only
        // capture effectively final locals.
        final Object[] liked = new Object[1];
        TextLikeCommentDelegate delegate = new TextLikeCommentDelegate(new CommentHost(), page);
        delegate.setOnCommentActionListener(new CommentDelegateBase.OnCommentActionListener() {
            public void onReply(CommentEntity entity) {
            }

            public void onLike(View view, CommentEntity entity) {
                liked[0] = entity;
            }

            public void onOppose(View view, CommentEntity entity) {
            }
        });

        View row = delegate.getView(comment, 0, null);
        // Passing the row back as the view to reuse must return that same row rather than a new
        // one.
        assertSame(row, delegate.getView(comment, 0, row));

        assertEquals("Lovely song", ((TextView) row.findViewById(R.id.dyo)).getText().toString());
        // With replyNum 0, the reply label shows 回复 rather than a count.
        assertEquals("回复", ((TextView) row.findViewById(R.id.jsk)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.vh)).getText().toString());
        // likeCount 12 shows both as the bare number and, in the like line, as 12人赞了.
        assertEquals("12人赞了", ((TextView) row.findViewById(R.id.comment_like_line)).getText().toString());
        // show_oppose is 0 in the JSON, and gnn is expected to be gone.
        assertEquals(View.GONE, row.findViewById(R.id.gnn).getVisibility());
        row.findViewById(R.id.vg).performClick();
        // This uses assertSame rather than assertEquals, because the listener must get the bound
        // instance itself.
        assertSame(comment, liked[0]);
    }
}
