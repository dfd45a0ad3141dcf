package com.zaltatro.android.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    /** The about page's update check, with no newer version named, closes its progress dialog and says the version is the newest. */
    @Test
    public void theUpdateCheckSaysTheVersionIsTheNewest() {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        AboutFragment page = Robolectric.buildActivity(AboutFragment.class).setup().get();

        page.findViewById(R.id.a7).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isProgressDialogShowing());
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
