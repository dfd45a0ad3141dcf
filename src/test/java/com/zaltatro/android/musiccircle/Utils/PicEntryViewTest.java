/*
 * Puts a PicEntryView into a bare LinearLayout of a framework activity and sets a count, then
 * checks that the text view kli shows it. It then focuses the comment input and checks that the
 * listener heard true and that the views khj and b3l are gone.
 */
package com.zaltatro.android.musiccircle.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture entry of the comment bar: it shows its count, and hides while the user writes, telling its listener. */
@RunWith(RobolectricTestRunner.class)
public class PicEntryViewTest {

    @Test
    public void showsTheCountAndHidesWhileWriting() {
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        activity.setContentView(page);
        // A one-element array lets the lambda record the listener's value, since a lambda may only
        // capture effectively final locals.
        final boolean[] heard = new boolean[1];
        PicEntryView entry = new PicEntryView(activity, page, null).setListener(hidden -> heard[0] = hidden);
        entry.setCount(3);
        assertEquals("3", ((TextView) page.findViewById(R.id.kli)).getText().toString());

        // The hide is triggered by giving the input focus alone; no text is typed.
        page.findViewById(R.id.comment_input_text).requestFocus();
        assertTrue(heard[0]);
        assertEquals(View.GONE, page.findViewById(R.id.khj).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.b3l).getVisibility());
    }
}
