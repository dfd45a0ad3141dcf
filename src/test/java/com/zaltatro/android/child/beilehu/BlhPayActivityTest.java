/*
 * Builds the course purchase page from a "courseRes" extra, a string in the course object's
 * printed form. It checks the parsed courseId, the title and the original-price text, then taps
 * the buy button and expects the confirmation dialog to be showing, not a purchase.
 */
package com.zaltatro.android.child.beilehu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlhPayActivityTest {

    /** The course box's purchase page shows the course it is handed; buying only asks for confirmation. */
    @Test
    public void coursePageShowsTheCourseAndAsksBeforeBuying() {
        String course = "{courseId=10204, title='古诗课', description='三十首古诗', price=990, guidePrice=1990, "
                + "detailImages=[/c/1.jpg, /c/2.jpg]}";
        BlhPayActivity page = Robolectric.buildActivity(BlhPayActivity.class,
                new Intent().putExtra("courseRes", course)).setup().get();
        assertEquals("10204", page.courseId);
        assertEquals("古诗课", ((TextView) page.findViewById(R.id.ent)).getText().toString());
        // guidePrice=1990 shows as "原价:19", so the value is divided by 100 with the remainder
        // dropped, not rounded to 20.
        assertEquals("原价:19", ((TextView) page.findViewById(R.id.eo1)).getText().toString());

        // Clicking enz shows payConfirmDialog; the test asserts only that the dialog is showing.
        page.findViewById(R.id.enz).performClick();
        assertTrue(page.payConfirmDialog.isShowing());
    }
}
