/*
 * Shows a lyric font's detail dialog and checks its size text. It also checks that the download
 * button calls the listener once and closes the dialog.
 */
package com.zaltatro.android.app.player.domain.menu.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.google.gson.Gson;
import com.zaltatro.android.app.player.domain.menu.font.api.FontRequestResult;
import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lyric font's dialog shows its size and hands the download to its listener, then closes. */
@RunWith(RobolectricTestRunner.class)
public class FontDetailDialogTest {

    @Test
    public void showsSizeAndDownloadsOnTap() {
        // A size of 2560 shows as 2.50MB, which is 2560 / 1024, so the size is read as kilobytes.
        FontRequestResult.DataBean.FontsBean font = new Gson().fromJson(
                "{\"name\":\"Round\",\"img\":\"\",\"bid\":7,\"size\":2560}", FontRequestResult.DataBean.FontsBean.class);
        FontDetailDialog dialog = new FontDetailDialog(RuntimeEnvironment.getApplication(), font, 1, false);
        // A one-slot array serves as the counter, since the lambda can only capture effectively
        // final locals.
        final int[] downloads = {0};
        dialog.setListener(() -> downloads[0]++);
        dialog.show();

        assertEquals("(大小2.50MB)", ((TextView) dialog.findViewById(R.id.fgf)).getText().toString());
        dialog.findViewById(R.id.fgg).performClick();

        assertEquals(1, downloads[0]);
        assertFalse(dialog.isShowing());
    }
}
