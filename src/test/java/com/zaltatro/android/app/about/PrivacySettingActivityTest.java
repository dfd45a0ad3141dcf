package com.zaltatro.android.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.PlayerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Test
    public void theSettingPageShowsPermissionsFlipsAToggleAndOpensThePolicy() {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        NavigationMoreUtils.startSetting(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        PrivacySettingActivity page = Robolectric.buildActivity(PrivacySettingActivity.class, open).setup().get();

        assertEquals("去设置", ((TextView) page.findViewById(R.id.k26)).getText().toString());
        boolean before = PlayerConfig.getInstance().isSecondToggleOn();
        page.findViewById(R.id.k2d).performClick();
        assertEquals(!before, PlayerConfig.getInstance().isSecondToggleOn());

        page.findViewById(R.id.f63).performClick();
        Intent policy = shadowOf(page).getNextStartedActivity();
        assertEquals(AbsCopyrightFragment.class.getName(), policy.getComponent().getClassName());
        AbsCopyrightFragment policyPage = Robolectric.buildActivity(AbsCopyrightFragment.class, policy).setup().get();
        assertTrue(shadowOf((android.webkit.WebView) policyPage.findViewById(R.id.abs_copyright_web))
                .getLastLoadedUrl().contains("/privacy/"));
    }
}
