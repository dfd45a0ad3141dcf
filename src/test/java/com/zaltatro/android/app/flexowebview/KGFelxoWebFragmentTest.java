package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;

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
public class KGFelxoWebFragmentTest {

    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** A page opens a web address in the app's web page, which loads it; the page's login command opens the login page. */
    @Test
    public void webPageLoadsItsAddressAndItsLoginCommandOpensTheLoginPage() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "活动", "127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();

        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        assertEquals("http://127.0.0.1/kids/index.html", web.getCurrentUrl());
        AbsBaseFlexoWebFragment.JavaWebExternal external =
                (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.mWebView).getJavascriptInterface("external");
        external.superCall(102, "{\"loginType\":\"\"}");
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(KgUserLoginAndRegActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("from_flexoweb_key", false));
        main.pause().stop().destroy();
    }
}
