/*
 * Builds a comment list adapter on a real fragment inside a Robolectric activity and feeds it one
 * hot and one latest comment parsed from JSON. It then checks both the flat item sequence the
 * adapter exposes (title, comment, title, comment) and the rows it inflates for those items. A
 * dynamic proxy stands in for the action listener so the test can record which comment each like
 * or report tap carried.
 */
package com.zaltatro.android.app.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** The comments page's list: the hot and the latest comments under their titles, each row its writer and text. */
@RunWith(RobolectricTestRunner.class)
public class CommentListAdapterTest {

    @Test
    public void listsHotAndLatestCommentsAndHandsLikeAndReportTapsOn() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        DelegateFragment page = new DelegateFragment();
        // commitNow attaches the fragment before the adapter is built, rather than on a later
        // main-looper pass as a plain commit would.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView listView = new ListView(activity);
        CommentListAdapter adapter = new CommentListAdapter(page, listView, null);
        final Object[] tapped = new Object[2];
        // The proxy implements every method of the listener interface; only two method names are
        // recorded, slot 0 for a like and slot 1 for a report, and every other call is ignored.
        adapter.setActionListener((CommentActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CommentActionListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onLikeClick")) {
                        tapped[0] = args[0];
                    } else if (method.getName().equals("onReportClick")) {
                        tapped[1] = args[0];
                    }
                    // A proxy handler must return something the declared return type accepts: null
                    // from a boolean method would throw on unboxing, so boolean methods get false
                    // and all others get null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        Gson gson = new Gson();
        // The comment text sits nested under content.content and the like count under like.count;
        // the latest comment has no like block at all.
        CommentEntity hot = gson.fromJson("{\"id\":\"1\",\"userId\":\"2001\",\"userName\":\"Mia\","
                + "\"content\":{\"content\":\"Lovely song\"},\"like\":{\"count\":36}}", CommentEntity.class);
        CommentEntity latest = gson.fromJson("{\"id\":\"2\",\"userId\":\"2002\",\"userName\":\"Leo\","
                + "\"content\":{\"content\":\"On repeat\"}}", CommentEntity.class);
        adapter.addHotList(Arrays.asList(hot));
        adapter.addLatestList(Arrays.asList(latest));
        adapter.setCommentCount(1);

        // Each list adds a title string followed by its entities, hot section first: 1 + 1 + 1 + 1
        // gives the four items.
        assertEquals(4, adapter.getCount());
        assertEquals("Popular comments (1)", adapter.getItem(0));
        assertSame(hot, adapter.getItem(1));
        assertEquals("All comments (1)", adapter.getItem(2));
        assertSame(latest, adapter.getItem(3));

        // A null convertView makes the adapter inflate a fresh view; position 2 gives a title row
        // and position 1 a comment row.
        View title = adapter.getView(2, null, listView);
        assertEquals("All comments (1)", ((TextView) title.findViewById(R.id.title_text)).getText().toString());
        View row = adapter.getView(1, null, listView);
        assertEquals("Mia", ((TextView) row.findViewById(R.id.e6j)).getText().toString());
        assertEquals("Lovely song", ((com.zaltatro.android.app.common.comment.widget.ExpandableTextViewLayout)
                row.findViewById(R.id.a_7)).getContentView().getText().toString());
        assertEquals("36", ((TextView) row.findViewById(R.id.vh)).getText().toString());
        // assertSame shows the entity bound to the row itself, not a copy, is what reaches
        // onLikeClick.
        row.findViewById(R.id.vg).performClick();
        assertSame(hot, tapped[0]);
        tapped[0] = null; // the like count takes the tap too
        row.findViewById(R.id.vh).performClick();
        assertSame(hot, tapped[0]);
        // the report switch is on (config) and the comment is another user's: its 举报 shows and hands the tap on
        assertEquals(View.VISIBLE, row.findViewById(R.id.vf).getVisibility());
        // The report tap fills slot 1 with the same hot entity.
        row.findViewById(R.id.vf).performClick();
        assertSame(hot, tapped[1]);
    }
}
