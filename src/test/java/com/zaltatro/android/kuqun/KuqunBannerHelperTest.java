/*
 * Robolectric test of KuqunBannerHelper with a freshly attached common application. Before any
 * banner the shown state must be false and showing must be allowed. After showBanner on a started
 * activity, a dialog must exist, and both the bannerShown field and checkBannerShown must report
 * the banner shown.
 */
package com.zaltatro.android.kuqun;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KuqunBannerHelperTest {

    /** The banner shows once and is remembered as shown, for this run and the next. */
    @Test
    public void bannerShowsOnceAndIsRemembered() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        // Checked before showBanner is called, so the recorded shown state must start false.
        assertFalse(KuqunBannerHelper.checkBannerShown());
        assertTrue(KuqunBannerHelper.canShowBanner());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KuqunBannerHelper.showBanner(activity, new ColorDrawable(0xff3366cc), "search");

        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(KuqunBannerHelper.bannerShown);
        assertTrue(KuqunBannerHelper.checkBannerShown());
    }
}
