/*
 * Checks that ShareHelper's handler turns share-result messages into toasts, and that only one of
 * the two messages sent also finishes the activity. A real activity is built by Robolectric and
 * each message goes to the helper's handler. The main looper is idled before the toast text and
 * the finishing state are read.
 */
package com.zaltatro.framework.share.gameshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;

import com.zaltatro.common.R;
import com.zaltatro.framework.share.result.ShareResultMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void shareResultsToastAndCloseThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper<Object> helper = new ShareHelper<>(activity);

        helper.handler.sendEmptyMessage(4);
        // Idling runs the queued message, so the latest toast is the one this message raised
        // rather than none.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.share_lyric_no_qzone), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ShareResultMessage.ShareStatus status = new ShareResultMessage.ShareStatus();
        status.errorCode = 2;
        // Message.obtain sets the handler as target, so sendToTarget queues what 5 with the status
        // as obj; the test expects errorCode 2 to toast and also finish the page.
        Message.obtain(helper.handler, 5, status).sendToTarget();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.share_song_cannot_share), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
