/*
 * Binds a comment carrying three images through GifCommentDelegate with no row to reuse, and
 * checks which views of the new row show.
 */
package com.zaltatro.android.app.player.comment.delegate;

import static org.junit.Assert.assertEquals;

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

/** A picture comment's row shows its first still picture and counts the others on it. */
@RunWith(RobolectricTestRunner.class)
public class GifCommentDelegateTest {

    @Test
    public void showsFirstPictureAndCountsTheRest() {
        // The delegate works against a fragment attached to a running activity, so one is added
        // and committed at once before binding.
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The JSON holds three image urls. The row shows the first one, and g5n counts the other
        // two as +2 (3 - 1).
        CommentEntity comment = new Gson().fromJson("{\"content\":{\"content\":\"Look\",\"images\":"
                + "[{\"url\":\"http://127.0.0.1/1.png\"},{\"url\":\"http://127.0.0.1/2.png\"},{\"url\":\"http://127.0.0.1/3.png\"}]}}",
                CommentEntity.class);

        // With null in place of a row to reuse, the delegate builds a new row.
        View row = new GifCommentDelegate(new CommentHost(), page).getView(comment, 0, null);

        assertEquals(View.VISIBLE, row.findViewById(R.id.h7n).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.h7o).getVisibility());
        assertEquals("+2", ((TextView) row.findViewById(R.id.g5n)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.g5n).getVisibility());
    }
}
