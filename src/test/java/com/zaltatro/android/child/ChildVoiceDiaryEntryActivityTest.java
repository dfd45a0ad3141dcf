/*
 * Checks the voice diary shortcut activity in both states of the static flag that KGSystemUtil
 * keeps for whether the main screen is alive. With the flag false, the activity starts the splash
 * screen; with it true, it starts the main screen. Both intents carry the "toViceDiary" extra. The
 * flag is shared across tests, so the second half resets it to false in a finally block.
 */
package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.common.utils.KGSystemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChildVoiceDiaryEntryActivityTest {

    /** The voice diary's desktop shortcut starts the app for the diary, or hands it to a main screen that is up. */
    @Test
    public void shortcutOpensTheDiaryThroughTheStartOrTheMainScreen() {
        // The target is chosen during setup(), because the started intent is read right after it,
        // so the flag has to be set before the activity is built.
        KGSystemUtil.setMediaActivityAlive(false);
        ChildVoiceDiaryEntryActivity cold = Robolectric.buildActivity(ChildVoiceDiaryEntryActivity.class).setup().get();
        Intent start = shadowOf(cold).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("toViceDiary", false));
        // After forwarding, the activity finishes itself rather than staying under the screen it
        // started.
        assertTrue(cold.isFinishing());

        KGSystemUtil.setMediaActivityAlive(true);
        try {
            ChildVoiceDiaryEntryActivity warm = Robolectric.buildActivity(ChildVoiceDiaryEntryActivity.class).setup().get();
            Intent main = shadowOf(warm).getNextStartedActivity();
            assertEquals(MediaActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(main.getBooleanExtra("toViceDiary", false));
        } finally {
            KGSystemUtil.setMediaActivityAlive(false);
        }
    }
}
