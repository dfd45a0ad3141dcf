/*
 * Opens the main screen with every permission granted and pushes a web page onto it. Then it calls
 * the page's JavaScript bridge as a script would, and checks that the privacy settings activity
 * starts and shows the expected title and on state. The after-method destroys the main screen and
 * releases the process-wide child mode state.
 */
package com.zaltatro.android.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
    }

    /** A web page's inner-tab command for tab 26 opens the privacy settings, which show the granted permissions as on. */
    @Test
    public void theWebPagesSettingsTabOpensThePrivacySettings() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The web page is started from whichever fragment the main screen's container shows once
        // startup has drained.
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "活动", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        // The WebView field is read by reflection and Robolectric's shadow returns the object
        // registered as "external". Calling superCall on it with 126 and a JSON tab of 26 runs as
        // if page script had made the call.
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf((android.webkit.WebView) org.robolectric.util.ReflectionHelpers.getField(web, "mWebView")).getJavascriptInterface("external"))
                .superCall(126, "{\"tab\":\"26\"}");
        ShadowLooper.idleMainLooper();

        // The settings page opens as a separate activity, so its intent is taken from the main
        // screen's record of started activities and built into a real activity to check its views.
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(PrivacySettingActivity.class.getName(), opened.getComponent().getClassName());
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class, opened).setup().get();
        assertEquals("隐私设置", privacy.getTitleDelegate().getTitle().toString());
        assertEquals("已开启", ((TextView) privacy.findViewById(R.id.k20)).getText().toString());
    }
}
