/*
 * Builds comment row holders inside a framework activity with a delegate fragment and binds rows
 * to Gson-parsed DynamicEntity objects. It checks which of hji and hjg shows, the text and like
 * line, and that a click on hjh hands the bound entity to the DynamicActionListener. The recycling
 * tests make a row, make a second for another position, then rebind the first row to a new entity.
 * A holder that kept the old or the latest entity fails the assertSame. The statically set user id
 * decides ownership.
 */
package com.zaltatro.android.musiccircle.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.player.comment.delegate.CommentDelegateBase;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dynamic's comment row: its owner gets the owner's button, others the other one, and a tap on the row's detail area goes to the listener. */
@RunWith(RobolectricTestRunner.class)
public class DynamicCommentHolderTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
    }

    @Test
    public void ownerButtonForTheOwnersDynamicAndDetailTapHandedOn() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        EnvironmentHelper.setUserId(9L);
        // userId "9" matches the signed-in id 9, so this dynamic is the owner's. Changing it to
        // "10" later makes it someone else's.
        DynamicEntity dynamic = new Gson().fromJson("{\"content\":{\"content\":\"New song out\"},\"userId\":\"9\"}",
                DynamicEntity.class);
        final DynamicEntity[] opened = new DynamicEntity[1];
        // The listener must be set before the tap for the click to reach the anonymous listener.
        DynamicCommentHolder holder = new DynamicCommentHolder(new CommentHost(), page);
        holder.setKtvListener(new DynamicActionListener() {
            public void onDetailClick(View view, DynamicEntity entity) {
                opened[0] = entity;
            }

            public void onOwnerClick(DynamicEntity entity) {
            }
        });

        // A null convert view makes the holder inflate a new row for position 0.
        View row = holder.getView(dynamic, 0, null);
        assertEquals("New song out", ((TextView) row.findViewById(R.id.dyo)).getText().toString());
        // For the owner's dynamic hji shows and hjg is gone. After the rebind with userId 10, the
        // two swap.
        assertEquals(View.VISIBLE, row.findViewById(R.id.hji).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.hjg).getVisibility());
        // The hjh click is the detail tap. assertSame requires the very entity that was bound, not
        // an equal one.
        row.findViewById(R.id.hjh).performClick();
        assertSame(dynamic, opened[0]);

        dynamic.userId = "10";
        // The asserts read the same row object, so they pass only if it was rebound in place.
        holder.getView(dynamic, 0, row);
        assertEquals(View.GONE, row.findViewById(R.id.hji).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.hjg).getVisibility());
    }

    /** A media comment row, recycled for another dynamic after a second row was made, hands that dynamic on. */
    @Test
    public void aRecycledMediaRowHandsOnItsNewDynamic() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        final DynamicEntity[] opened = new DynamicEntity[1];
        DynamicMediaCommentHolder holder = new DynamicMediaCommentHolder(new CommentHost(), page);
        holder.setKtvListener(new DynamicActionListener() {
            public void onDetailClick(View view, DynamicEntity entity) {
                opened[0] = entity;
            }

            public void onOwnerClick(DynamicEntity entity) {
            }
        });
        Gson gson = new Gson();
        View row = holder.getView(gson.fromJson("{\"content\":{\"content\":\"One\"},\"userId\":\"9\"}", DynamicEntity.class), 0, null);
        // The row for position 1 is made and dropped, so the holder's most recently made row is
        // not the one recycled below.
        holder.getView(gson.fromJson("{\"content\":{\"content\":\"Two\"},\"userId\":\"9\"}", DynamicEntity.class), 1, null);
        DynamicEntity third = gson.fromJson("{\"content\":{\"content\":\"Three\"},\"userId\":\"9\"}", DynamicEntity.class);
        // The first row is rebound at position 0, and the click must yield third, not One or Two.
        holder.getView(third, 0, row);
        row.findViewById(R.id.hjh).performClick();
        assertSame(third, opened[0]);
    }

    /**
     * A row of each kind with a dynamic's actions (image, text and forward rows), recycled for another dynamic after a
     * second row was made, shows that dynamic's button and likes and hands that dynamic on.
     */
    @Test
    public void aRecycledActionRowShowsAndHandsOnItsNewDynamic() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        EnvironmentHelper.setUserId(9L);
        final DynamicEntity[] opened = new DynamicEntity[1];
        DynamicActionListener listener = new DynamicActionListener() {
            public void onDetailClick(View view, DynamicEntity entity) {
                opened[0] = entity;
            }

            public void onOwnerClick(DynamicEntity entity) {
            }
        };
        Gson gson = new Gson();
        // JSON prefix with text and one image. Each use completes it with a userId and, for mine,
        // a likeInfo object.
        String content = "{\"content\":{\"content\":\"Song\",\"images\":[{\"url\":\"http://127.0.0.1/a.png\"}]},";
        // The same steps run for the action, plain and forward holders, each typed as
        // CommentDelegateBase, so setKtvListener and getView are called through that base.
        for (CommentDelegateBase rows : new CommentDelegateBase[]{new DynamicActionCommentHolder(new CommentHost(), page),
                new DynamicCommentHolder(new CommentHost(), page), new DynamicForwardCommentHolder(new CommentHost(), page)}) {
            rows.setKtvListener(listener);
            View row = rows.getView(gson.fromJson(content + "\"userId\":\"10\"}", DynamicEntity.class), 0, null);
            rows.getView(gson.fromJson(content + "\"userId\":\"10\"}", DynamicEntity.class), 1, null);
            // The entity rebound into the first row belongs to user 9 and has likeCount 3. So the
            // owner view hji must show, and the like line must carry the count 3.
            DynamicEntity mine = gson.fromJson(content + "\"userId\":\"9\",\"likeInfo\":{\"likeCount\":3}}", DynamicEntity.class);
            rows.getView(mine, 0, row);
            assertEquals(View.VISIBLE, row.findViewById(R.id.hji).getVisibility());
            assertEquals("3人赞了", ((TextView) row.findViewById(R.id.comment_like_line)).getText().toString());
            row.findViewById(R.id.hjh).performClick();
            assertSame(mine, opened[0]);
        }
    }
}
