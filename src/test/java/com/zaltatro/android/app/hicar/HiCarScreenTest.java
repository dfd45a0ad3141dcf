package com.zaltatro.android.app.hicar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The car host opens the app's car entry: after the privacy notice is agreed (storage granted) the
 * car player screen opens, shows that nothing plays, and its queue button opens the empty queue.
 */
@RunWith(RobolectricTestRunner.class)
public class HiCarScreenTest {

    @Test
    public void carEntryOpensThePlayerScreenAndItsQueue() {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        HiCarSplashActivity splash = Robolectric.buildActivity(HiCarSplashActivity.class).setup().get();

        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HiCarMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HiCarMainActivity screen = Robolectric.buildActivity(HiCarMainActivity.class, next).setup().get();
        assertEquals("暂无播放歌曲", ((TextView) screen.findViewById(R.id.dlx)).getText().toString());
        screen.findViewById(R.id.g3w).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.g3x).getVisibility());
        assertEquals("播放历史·0", ((TextView) screen.findViewById(R.id.g3o)).getText().toString());
    }
}
