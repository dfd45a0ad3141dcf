/*
 * Checks how WXEntryActivity delivers a WeChat share response to a static error-code callback, and
 * how its parseExtInfo reads a launch URL's query.
 */
package com.zaltatro.android.child.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** WeChat's share answer reaches the page that shared, once, and the callback page closes. */
    @Test
    public void shareResultReachesTheSharingPageOnce() {
        final List<Integer> results = new ArrayList<>();
        // The callback is static and set before the activity is built, and each error code it
        // receives is recorded in results.
        WXEntryActivity.setErrCallback(new WXEntryActivity.ErrCodeCallback() {
            @Override
            public void onResult(int errCode) {
                results.add(errCode);
            }
        });
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = -2;
        activity.onResp(cancelled);
        // The same response is delivered twice, and the size check below allows only one delivery
        // to reach the callback.
        activity.onResp(cancelled);

        assertEquals(1, results.size());
        assertEquals(-2, (int) results.get(0));
        assertTrue(activity.isFinishing());
        // parseExtInfo returns the URL-decoded text after the question mark, here a JSON object. A
        // URL with no query part gives null.
        assertEquals("{\"h5\":0,\"url\":\"https://h5.example/a\"}",
                WXEntryActivity.parseExtInfo("kugouchild://start.h5?%7B%22h5%22%3A0%2C%22url%22%3A%22https%3A%2F%2Fh5.example%2Fa%22%7D"));
        assertNull(WXEntryActivity.parseExtInfo("kugouchild://start.h5"));
    }
}
