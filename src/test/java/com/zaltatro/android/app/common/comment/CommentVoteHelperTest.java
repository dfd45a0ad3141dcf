/*
 * Builds a bare row holding a count TextView and an icon ImageView under the ids the helper looks
 * up. It then drives CommentVoteHelper's static like and oppose updates against a CommentEntity.
 * The first test shows a like adding one to the count, clearing the oppose flag and selecting the
 * icon, then an oppose undoing the like. The second shows that a row without those ids leaves the
 * entity untouched.
 */
package com.zaltatro.android.app.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A comment's like and oppose: the count, the icons and the entity move together, and the page hears of it. */
@RunWith(RobolectricTestRunner.class)
public class CommentVoteHelperTest {

    private LinearLayout row;
    private TextView count;
    private ImageView icon;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        row = new LinearLayout(app);
        count = new TextView(app);
        // The ids are set by hand so the helper's lookups find these views without inflating a
        // layout.
        count.setId(R.id.vh);
        icon = new ImageView(app);
        icon.setId(R.id.vi);
        row.addView(count);
        row.addView(icon);
    }

    @Test
    public void likeCountsUpClearsOpposeAndOpposeTakesTheLikeBack() {
        CommentEntity entity = new CommentEntity();
        entity.likeInfo.count = 10;
        entity.likeInfo.hasoppose = true;
        final CommentEntity[] heard = new CommentEntity[1];
        // Worked case: count 10 with oppose set; the like raises it to 11, clears hasoppose, and
        // hands the same entity to the listener.
        CommentVoteHelper.updateLikeState(false, entity, row, true, null, e -> heard[0] = e);
        assertSame(entity, heard[0]);
        assertEquals(11, entity.likeInfo.count);
        assertEquals("11", count.getText().toString());
        assertTrue(entity.likeInfo.liked);
        assertFalse(entity.likeInfo.hasoppose);
        assertTrue(icon.isSelected());

        // The oppose icon under gnn is added only now, so the like above ran against a row without
        // it.
        ImageView opposeIcon = new ImageView(row.getContext());
        opposeIcon.setId(R.id.gnn);
        row.addView(opposeIcon);
        // Oppose on the liked entity takes the count from 11 back to 10, clears liked and sets
        // hasoppose.
        CommentVoteHelper.updateOpposeState(entity, row, true, null);
        assertEquals(10, entity.likeInfo.count);
        assertFalse(entity.likeInfo.liked);
        assertTrue(entity.likeInfo.hasoppose);
        assertTrue(opposeIcon.isSelected());
    }

    @Test
    public void withoutItsViewsTheEntityStaysAsItWas() {
        CommentEntity entity = new CommentEntity();
        entity.likeInfo.count = 3;
        // A new LinearLayout has neither vh nor vi, so the count stays 3 and liked stays false;
        // the listener is null as well.
        CommentVoteHelper.updateLikeState(false, entity, new LinearLayout(row.getContext()), true, null, null);
        assertEquals(3, entity.likeInfo.count);
        assertFalse(entity.likeInfo.liked);
    }
}
