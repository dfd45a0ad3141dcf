/*
 * Checks KGSlideLyricView's default message and that setPlayTime moves the current row along with
 * the row start times.
 */
package com.zaltatro.android.lyric.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zaltatro.android.child.R;
import com.zaltatro.framework.lyric.LyricData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KGSlideLyricViewTest {

    @Test
    public void followsThePlayTimeThroughTheSongsRows() {
        Context context = RuntimeEnvironment.getApplication();
        KGSlideLyricView view = new KGSlideLyricView(context, null);
        assertEquals(context.getString(R.string.bm4), view.getDefaultMsg());

        // Rows start at 0, 2000 and 4000 ms: play time 2500 falls in row 1 and 4100 in row 2.
        view.setLyricData(new LyricData(new String[]{"first", "second", "third"}, null,
                new long[]{0L, 2000L, 4000L}, LyricData.TYPE_LINE));
        view.setPlayTime(2500L);
        assertEquals(1, view.getCurrentRow());
        view.setPlayTime(4100L);
        assertEquals(2, view.getCurrentRow());
    }
}
