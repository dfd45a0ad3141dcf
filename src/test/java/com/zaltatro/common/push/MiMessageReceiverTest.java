/*
 * Checks what happens when a push click broadcast carries a message with a JSON payload. The app
 * must start an activity with the push open action and the payload under params. That intent must
 * also resolve to the app's media activity.
 */
package com.zaltatro.common.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiMessageReceiverTest {

    @Test
    public void aTappedPushNotificationOpensTheMainScreenWithItsContent() {
        // The common application is set up before the broadcast, so it exists when the receiving
        // code runs.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        Intent clicked = new Intent("com.xiaomi.mipush.CLICKED");
        // The message content is the JSON string that must come back unchanged as the params
        // extra.
        clicked.putExtra("message", new MiPushMessage("{\"page\":\"song\"}"));
        RuntimeEnvironment.getApplication().sendBroadcast(clicked);
        // Robolectric delivers broadcasts on the main looper, so it is idled before looking for a
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zaltatro.android.child.action.push.open", open.getAction());
        assertEquals("{\"page\":\"song\"}", open.getStringExtra("params"));
        // Resolving through the package manager checks that an activity is registered to answer
        // the action, not just that an intent was built.
        assertEquals("com.zaltatro.android.app.MediaActivity", RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }
}
