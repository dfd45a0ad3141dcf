/*
 * Checks ShareUtils against Robolectric's record of started activities. A text share starts the
 * system chooser around a send intent that carries the text, and returns true; an empty text or a
 * file that does not exist returns false.
 */
package com.zaltatro.framework.share.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    /** A shared text reaches the system share sheet; an empty one or a missing file opens nothing. */
    @Test
    public void textGoesToTheShareSheet() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ShareUtils.shareTextByIntent(app, "title https://example.org/game"));
        // The started intent is the chooser, and the send intent is nested in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("title https://example.org/game", send.getStringExtra(Intent.EXTRA_TEXT));

        assertFalse(ShareUtils.shareTextByIntent(app, ""));
        // none.png is never created, so the content share has no file to send.
        assertFalse(ShareUtils.shareContentByIntent(app, "qr", new File(app.getFilesDir(), "none.png")));
    }
}
