/*
 * Shows ChildGameIntroDialog in a bare FragmentActivity, passing the game's JSON as the show()
 * tag. It then checks that the name and description views show the JSON's appName and description,
 * and that the detail pager holds three pages.
 */
package com.zaltatro.android.child.game.yangyang;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.swipeTab.SwipeViewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChildGameIntroDialogTest {

    @Test
    public void introShowsTheGameFromItsTagWithThreeDetailPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChildGameIntroDialog dialog = new ChildGameIntroDialog();
        // The second argument of show() is the fragment tag; here it carries the game JSON, which
        // the dialog reads as its data.
        dialog.show(activity.getSupportFragmentManager(), "{\"packageName\":\"com.kids.lms.abc\",\"appName\":\"拼音乐园\","
                + "\"description\":\"学拼音\",\"moduleUrl\":\"http://127.0.0.1/m\"}");
        // executePendingTransactions attaches the dialog and creates its view now, and the idle
        // runs any posted work, so getView() is non-null when the assertions run.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        assertEquals("拼音乐园", ((TextView) dialog.getView().findViewById(R.id.f02)).getText().toString());
        assertEquals("学拼音", ((TextView) dialog.getView().findViewById(R.id.f03)).getText().toString());
        assertEquals(3, ((SwipeViewPage) dialog.getView().findViewById(R.id.drf)).getAdapter().getCount());
    }
}
